/*
 * Forwards a View's clicks to a TimePickerUtil: lambdaFactory$ binds it, and onClick calls
 * _lambda$null$29 with the clicked View.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$41 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    /**
     * Private, so outside this class the only way to get an instance is lambdaFactory$.
     */
    private TimePickerUtil$$Lambda$41(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$41(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$41(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$29(view);
    }
}
