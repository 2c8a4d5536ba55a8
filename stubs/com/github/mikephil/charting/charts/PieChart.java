package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for MPAndroidChart's pie chart: a plain View that keeps its data and centre text and
 * reports them (getData, getCenterText, getPercentages); it draws no slices.
 */
public class PieChart extends View {

    private PieData mData;
    private CharSequence mCenterText = "";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /** Each slice's share of the whole, in percent (0 for all when the slices sum to 0). */
    public float[] getPercentages() {
        if (mData == null) return new float[0];
        float sum = mData.getYValueSum();
        float[] out = new float[mData.getDataSet().getValues().size()];
        int i = 0;
        for (PieEntry entry : mData.getDataSet().getValues()) {
            out[i++] = sum == 0f ? 0f : entry.getValue() / sum * 100f;
        }
        return out;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Drawing and touch settings: the stand-in draws nothing, so they change nothing shown. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }
}
