/*
 * Routes clicks to one TimePickerUtil: lambdaFactory$ captures it, and onClick calls its
 * _lambda$null$14 with the clicked View.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$50 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$50(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$50(timePickerUtil);
    }

    /**
     * Builds a new listener per call, so no two registrations share one object.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$50(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$14(view);
    }
}
