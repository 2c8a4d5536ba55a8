/*
 * Turns clicks into calls on one TimePickerUtil: lambdaFactory$ binds it, and onClick forwards
 * each clicked View to its _lambda$null$22.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$46 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$46(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$46(timePickerUtil);
    }

    /**
     * Returns a new listener each time; nothing is cached between calls.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$46(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$22(view);
    }
}
