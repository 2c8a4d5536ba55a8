/*
 * Bridges clicks to a TimePickerUtil: lambdaFactory$ wraps the instance, and each onClick passes
 * the clicked View on to its _lambda$null$37.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$37 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    /**
     * Private constructor; code outside the class gets instances only through lambdaFactory$.
     */
    private TimePickerUtil$$Lambda$37(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$37(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$37(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$37(view);
    }
}
