/*
 * Passes clicks to a TimePickerUtil: lambdaFactory$ captures the instance, and onClick calls its
 * _lambda$null$17 with the clicked View.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$47 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$47(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$47(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$47(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // A null bound TimePickerUtil surfaces here as NullPointerException once a click arrives.
        arg$1._lambda$null$17(view);
    }
}
