/*
 * Routes clicks to one TimePickerUtil: lambdaFactory$ wraps it, and onClick calls its
 * _lambda$null$26 with the View that was clicked.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$44 implements View.OnClickListener {
    /**
     * Final and set only in the constructor, so every click goes to the same TimePickerUtil.
     */
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$44(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$44(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$44(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$26(view);
    }
}
