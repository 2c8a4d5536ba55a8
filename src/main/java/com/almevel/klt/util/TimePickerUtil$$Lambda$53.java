/*
 * Bridges clicks to a TimePickerUtil: lambdaFactory$ captures the instance, and onClick passes the
 * clicked View to its _lambda$null$5.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$53 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    /**
     * Private constructor; from outside the class, lambdaFactory$ is the only way to get an
     * instance.
     */
    private TimePickerUtil$$Lambda$53(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$53(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$53(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$5(view);
    }
}
