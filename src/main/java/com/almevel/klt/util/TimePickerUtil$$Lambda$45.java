/*
 * Bridges a View's clicks to a TimePickerUtil: lambdaFactory$ captures it, and onClick hands the
 * clicked View to _lambda$null$21.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$45 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    /**
     * Private constructor; from outside the class instances come only from lambdaFactory$.
     */
    private TimePickerUtil$$Lambda$45(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$45(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$45(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$21(view);
    }
}
