/*
 * Routes each click to one TimePickerUtil: lambdaFactory$ binds it, and onClick calls its
 * _lambda$null$38 with the View that was clicked.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$38 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$38(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$38(timePickerUtil);
    }

    /**
     * Returns a fresh instance per call; no listener is reused between registrations.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$38(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$38(view);
    }
}
