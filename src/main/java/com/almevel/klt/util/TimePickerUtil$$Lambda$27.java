/*
 * Forwards the picker's time selection to a static TimePickerUtil method, together with the
 * Context stored when the listener was built. No TimePickerUtil instance is held, because the
 * target method is static.
 */
package com.almevel.klt.util;

import android.content.Context;
import android.view.View;

import com.almevel.klt.widget.pickerview.TimePickerView;

import java.util.Date;

final class TimePickerUtil$$Lambda$27 implements TimePickerView.OnTimeSelectListener {
    private final Context arg$1;

    private TimePickerUtil$$Lambda$27(Context context) {
        this.arg$1 = context;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(Context context) {
        return new TimePickerUtil$$Lambda$27(context);
    }

    /**
     * Makes a new listener per Context, so each picker keeps its own.
     */
    public static TimePickerView.OnTimeSelectListener lambdaFactory$(Context context) {
        return new TimePickerUtil$$Lambda$27(context);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The Context is passed first, followed by the picked Date and the view.
        TimePickerUtil._lambda$initYearMonthDayPicker$52(this.arg$1, date, view);
    }
}
