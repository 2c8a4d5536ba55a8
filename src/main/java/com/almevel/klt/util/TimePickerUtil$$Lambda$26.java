/*
 * Sends a picker's custom layout view to _lambda$initYearMonthPicker$51 on the TimePickerUtil
 * instance captured at construction. The view is forwarded as is, so the layout's setup lives in
 * that method.
 */
package com.almevel.klt.util;

import android.view.View;

import com.almevel.klt.widget.pickerview.listener.CustomListener;

final class TimePickerUtil$$Lambda$26 implements CustomListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$26(TimePickerUtil timePickerUtil) {
        this.arg$1 = timePickerUtil;
    }

    private static CustomListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$26(timePickerUtil);
    }

    /**
     * Each call returns a new listener bound to the instance.
     */
    public static CustomListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$26(timePickerUtil);
    }

    @Override
    public void customLayout(View view) {
        this.arg$1._lambda$initYearMonthPicker$51(view);
    }
}
