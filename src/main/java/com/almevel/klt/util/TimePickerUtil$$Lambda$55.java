/*
 * Passes clicks to a TimePickerUtil: lambdaFactory$ wraps the instance, and each onClick calls its
 * _lambda$null$1 with the View that was clicked.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$55 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$55(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$55(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$55(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // With a null TimePickerUtil bound, this throws NullPointerException at click time rather
        // than at construction.
        arg$1._lambda$null$1(view);
    }
}
