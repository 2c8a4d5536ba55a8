/*
 * Acts as a click handler that sends each clicked view to _lambda$null$53 on the TimePickerUtil
 * instance captured at construction. Each click is forwarded with no filtering, so the handling of
 * the click lies in that method.
 */
package com.almevel.klt.util;

import android.view.View;

final class TimePickerUtil$$Lambda$29 implements View.OnClickListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$29(TimePickerUtil timePickerUtil) {
        this.arg$1 = timePickerUtil;
    }

    private static View.OnClickListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$29(timePickerUtil);
    }

    /**
     * Returns a new handler on each call; none is shared.
     */
    public static View.OnClickListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$29(timePickerUtil);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$null$53(view);
    }
}
