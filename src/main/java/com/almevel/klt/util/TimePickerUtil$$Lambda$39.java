/*
 * Passes clicks to a TimePickerUtil: lambdaFactory$ captures the instance, and onClick forwards
 * the clicked View to its _lambda$null$33.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$39 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$39(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$39(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$39(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // If the captured TimePickerUtil is null, this throws NullPointerException only once a
        // click happens.
        arg$1._lambda$null$33(view);
    }
}
