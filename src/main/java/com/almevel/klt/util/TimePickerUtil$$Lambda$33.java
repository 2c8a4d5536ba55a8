/*
 * Forwards clicks to a TimePickerUtil: lambdaFactory$ binds the instance, and each onClick calls
 * its _lambda$null$45 with the View that was clicked.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$33 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    /**
     * Private, so from outside this class a listener can only be obtained through lambdaFactory$.
     */
    private TimePickerUtil$$Lambda$33(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$33(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$33(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$45(view);
    }
}
