package com.almevel.klt.feature.safeaccident.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按数值占总数的比例画出扇形；总数为 0 时画一个灰色的空圆
 */
public class PieChartView extends View {

    private final List<PieceDataHolder> pieceDataHolders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<PieceDataHolder> data) {
        pieceDataHolders.clear();
        if (data != null) {
            pieceDataHolders.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        float total = 0;
        for (PieceDataHolder holder : pieceDataHolders) {
            total += Math.max(holder.value, 0);
        }
        if (total == 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(oval, paint);
            return;
        }
        float start = -90;
        for (PieceDataHolder holder : pieceDataHolders) {
            float sweep = Math.max(holder.value, 0) * 360f / total;
            paint.setColor(holder.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    /**
     * 一块扇形：数值、颜色、说明文字
     */
    public static class PieceDataHolder {
        private final int value;
        private final int color;
        private final String marker;

        public PieceDataHolder(int value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }
}
