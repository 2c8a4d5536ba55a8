/*
 * Connects clicks to one TimePickerUtil: lambdaFactory$ wraps it, and onClick hands each clicked
 * View to its _lambda$null$34.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$40 implements View.OnClickListener {
    /**
     * Assigned once in the constructor and final, so the target instance cannot change after
     * creation.
     */
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$40(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$40(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$40(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$34(view);
    }
}
