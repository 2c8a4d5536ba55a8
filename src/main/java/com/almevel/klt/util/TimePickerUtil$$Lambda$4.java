/*
 * Ties a TimePickerUtil into the picker's custom-layout callback: lambdaFactory$ binds the
 * instance, and customLayout hands the View it receives to that instance's
 * _lambda$initCustomTimePicker$7.
 */
package com.almevel.klt.util;

import android.view.View;

import com.almevel.klt.widget.pickerview.listener.CustomListener;

final class TimePickerUtil$$Lambda$4 implements CustomListener {
    private final TimePickerUtil arg$1;

    private TimePickerUtil$$Lambda$4(TimePickerUtil timePickerUtil) {
        arg$1 = timePickerUtil;
    }

    private static CustomListener get$Lambda(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$4(timePickerUtil);
    }

    public static CustomListener lambdaFactory$(TimePickerUtil timePickerUtil) {
        return new TimePickerUtil$$Lambda$4(timePickerUtil);
    }

    @Override
    public void customLayout(View view) {
        // The View is forwarded unchanged; a null bound TimePickerUtil makes this throw
        // NullPointerException.
        arg$1._lambda$initCustomTimePicker$7(view);
    }
}
