/*
 * Adapts clicks to one TimePickerUtil: lambdaFactory$ wraps it, and each onClick hands the clicked
 * View to its _lambda$null$10.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$52 implements View.OnClickListener {
    /**
     * Final and set only in the constructor, so clicks always reach the same TimePickerUtil.
     */
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$52(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$52(timePickerUtil);
    }

    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$52(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        arg$1._lambda$null$10(view);
    }
}
