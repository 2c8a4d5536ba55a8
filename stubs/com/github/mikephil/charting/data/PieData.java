package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's pie chart data: one data set and its value text style. */
public class PieData {

    private final PieDataSet dataSet;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Sum of the slices' values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : dataSet.getValues()) sum += entry.getValue();
        return sum;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }
}
