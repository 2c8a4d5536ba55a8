/*
 * Sends clicks on a View to a TimePickerUtil: lambdaFactory$ captures the instance, and onClick
 * calls its _lambda$null$41 with the clicked View.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$35 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$35(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$35(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$35(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        // With a null TimePickerUtil bound, this line throws NullPointerException at click time;
        // the factory itself does not check.
        arg$1._lambda$null$41(view);
    }
}
