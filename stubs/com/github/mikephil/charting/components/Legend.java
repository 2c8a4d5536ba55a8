package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart legend. */
public class Legend extends ComponentBase {
}
