/*
 * Adapts View.OnClickListener to one TimePickerUtil: lambdaFactory$ binds it, and onClick hands
 * each clicked View to _lambda$null$46.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$34 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$34(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$34(timePickerUtil);
    }

    /**
     * Builds a new listener on each call, so setting it on two views gives them separate objects
     * that share only the TimePickerUtil.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$34(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$46(view);
    }
}
