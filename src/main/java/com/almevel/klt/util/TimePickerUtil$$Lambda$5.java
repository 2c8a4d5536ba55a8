/*
 * Carries a TimePickerUtil, a flag, two strings and a Context into a time-selection callback:
 * lambdaFactory$ captures them once, and each onTimeSelect passes them, followed by the chosen
 * Date and View, to _lambda$initCustomTimePicker$8.
 */
package com.almevel.klt.util;

import android.content.Context;
import android.view.View;

import com.almevel.klt.widget.pickerview.TimePickerView;

import java.util.Date;

final class TimePickerUtil$$Lambda$5 implements TimePickerView.OnTimeSelectListener {
    /**
     * The fields are declared out of numeric order, but the constructor fills them by number,
     * arg$1 through arg$5, matching the factory's parameter order.
     */
    private final Context arg$4;
    private final String arg$5;
    private final TimePickerUtil arg$1;
    private final boolean arg$2;
    private final String arg$3;

    private TimePickerUtil$$Lambda$5(TimePickerUtil timePickerUtil, boolean flag, String text, Context context, String otherText) {
        arg$1 = timePickerUtil;
        arg$2 = flag;
        arg$3 = text;
        arg$4 = context;
        arg$5 = otherText;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(TimePickerUtil timePickerUtil, boolean flag, String text, Context context, String otherText) {
        return new TimePickerUtil$$Lambda$5(timePickerUtil, flag, text, context, otherText);
    }

    public static TimePickerView.OnTimeSelectListener lambdaFactory$(TimePickerUtil timePickerUtil, boolean flag, String text, Context context, String otherText) {
        return new TimePickerUtil$$Lambda$5(timePickerUtil, flag, text, context, otherText);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The captured values go first in arg$2 to arg$5 order, then the Date and View from the
        // picker; the same values are reused on every selection.
        arg$1._lambda$initCustomTimePicker$8(arg$2, arg$3, arg$4, arg$5, date, view);
    }
}
