/*
 * Routes the picker's time selection to a static TimePickerUtil method, together with the
 * TimePickerUtil.CallBack captured at construction. No TimePickerUtil instance is held, and the
 * CallBack is the only state kept.
 */
package com.almevel.klt.util;

import android.view.View;

import com.almevel.klt.widget.pickerview.TimePickerView;

import java.util.Date;

final class TimePickerUtil$$Lambda$19 implements TimePickerView.OnTimeSelectListener {
    private final TimePickerUtil.CallBack arg$1;

    private TimePickerUtil$$Lambda$19(TimePickerUtil.CallBack callBack) {
        this.arg$1 = callBack;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(TimePickerUtil.CallBack callBack) {
        return new TimePickerUtil$$Lambda$19(callBack);
    }

    /**
     * Returns a new listener for every CallBack given, so each picker reports to its own CallBack.
     */
    public static TimePickerView.OnTimeSelectListener lambdaFactory$(TimePickerUtil.CallBack callBack) {
        return new TimePickerUtil$$Lambda$19(callBack);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The CallBack goes first, followed by the selected Date and the view.
        TimePickerUtil._lambda$initHMTimePicker$36(this.arg$1, date, view);
    }
}
