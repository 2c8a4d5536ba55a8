/*
 * Turns a View's clicks into calls on one TimePickerUtil: lambdaFactory$ binds it, and onClick
 * forwards the clicked View to _lambda$null$6.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$54 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$54(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$54(timePickerUtil);
    }

    /**
     * Each call returns a fresh listener; none is cached or shared.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$54(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$6(view);
    }
}
