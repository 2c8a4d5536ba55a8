/*
 * Adapts clicks to calls on one TimePickerUtil: lambdaFactory$ captures it, and onClick passes the
 * clicked View to its _lambda$null$30.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$42 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$42(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$42(timePickerUtil);
    }

    /**
     * Each call creates a new listener; separate registrations never share a listener object.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$42(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$30(view);
    }
}
