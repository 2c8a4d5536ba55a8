package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Stand-in for MPAndroidChart's percent formatter: a slice's percentage with one decimal and " %". */
public class PercentFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float percent) {
        return mFormat.format(percent) + " %";
    }
}
