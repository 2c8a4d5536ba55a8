/*
 * Sends clicks to a TimePickerUtil: lambdaFactory$ binds the instance, and each onClick forwards
 * the clicked View to its _lambda$null$25.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$43 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$43(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$43(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$43(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException here, at click time, if the bound TimePickerUtil was null.
        arg$1._lambda$null$25(view);
    }
}
