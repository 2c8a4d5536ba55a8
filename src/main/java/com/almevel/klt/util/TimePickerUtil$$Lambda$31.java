/*
 * Routes click events to a TimePickerUtil: lambdaFactory$ captures the instance, and each onClick
 * forwards the clicked View to its _lambda$null$49.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$31 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$31(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$31(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$31(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // If the bound TimePickerUtil was null, this throws NullPointerException when the click
        // arrives, not when the listener is built.
        arg$1._lambda$null$49(view);
    }
}
