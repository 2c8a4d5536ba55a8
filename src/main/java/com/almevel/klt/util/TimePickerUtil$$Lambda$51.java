/*
 * Sends a View's clicks to a TimePickerUtil: lambdaFactory$ binds it, and onClick forwards the
 * clicked View to _lambda$null$9.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$51 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$51(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$51(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$51(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // If the bound TimePickerUtil is null, this throws NullPointerException when the click
        // arrives.
        arg$1._lambda$null$9(view);
    }
}
