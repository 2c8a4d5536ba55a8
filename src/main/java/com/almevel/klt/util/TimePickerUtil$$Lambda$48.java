/*
 * Connects clicks to one TimePickerUtil: lambdaFactory$ wraps it, and each onClick hands the
 * clicked View to _lambda$null$18.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$48 implements View.OnClickListener {
    /**
     * Assigned once in the constructor and never changed, so the listener keeps its TimePickerUtil
     * for its whole life.
     */
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$48(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$48(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$48(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$18(view);
    }
}
