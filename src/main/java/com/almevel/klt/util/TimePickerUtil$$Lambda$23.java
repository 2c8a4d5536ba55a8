/*
 * Links the picker's time selection to _lambda$initCustomTimeNyPicker$44 on a TimePickerUtil
 * instance, with a primitive boolean, two Strings and a Context fixed at construction. These
 * values are final and reused on every selection, so changing them needs a new listener.
 */
package com.almevel.klt.util;

import android.content.Context;
import android.view.View;

import com.almevel.klt.widget.pickerview.TimePickerView;

import java.util.Date;

final class TimePickerUtil$$Lambda$23 implements TimePickerView.OnTimeSelectListener {
    private final boolean arg$1;
    private final String arg$2;
    private final Context arg$3;
    private final String arg$4;
    private final TimePickerUtil arg$5;

    private TimePickerUtil$$Lambda$23(TimePickerUtil timePickerUtil, boolean z, String str, Context context, String str2) {
        this.arg$5 = timePickerUtil;
        this.arg$1 = z;
        this.arg$2 = str;
        this.arg$3 = context;
        this.arg$4 = str2;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(TimePickerUtil timePickerUtil, boolean z, String str, Context context, String str2) {
        return new TimePickerUtil$$Lambda$23(timePickerUtil, z, str, context, str2);
    }

    /**
     * Returns a new listener on each call; pickers never share one.
     */
    public static TimePickerView.OnTimeSelectListener lambdaFactory$(TimePickerUtil timePickerUtil, boolean z, String str, Context context, String str2) {
        return new TimePickerUtil$$Lambda$23(timePickerUtil, z, str, context, str2);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The order is boolean, String, Context, String, then the Date and View from the picker,
        // with the call made on the instance in arg$5.
        this.arg$5._lambda$initCustomTimeNyPicker$44(this.arg$1, this.arg$2, this.arg$3, this.arg$4, date, view);
    }
}
