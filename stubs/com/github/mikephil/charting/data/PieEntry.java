package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's pie slice value. */
public class PieEntry {

    private final float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
