/*
 * Turns clicks into calls on one TimePickerUtil: lambdaFactory$ binds the instance, and onClick
 * hands each clicked View to its _lambda$null$54.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$30 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$30(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$30(timePickerUtil);
    }

    /**
     * Every call returns a fresh listener and nothing is cached, so each registration holds its
     * own reference.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$30(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$54(view);
    }
}
