/*
 * Forwards clicks to a TimePickerUtil: lambdaFactory$ binds the instance, and onClick passes the
 * clicked View to its _lambda$null$13.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$49 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    /**
     * Private, so code outside the class obtains instances only through lambdaFactory$.
     */
    private TimePickerUtil$$Lambda$49(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$49(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$49(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$13(view);
    }
}
