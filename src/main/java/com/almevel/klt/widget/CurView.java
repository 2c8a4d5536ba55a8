/*
 * Fills one S-shaped wave in a fixed blue using two quadratic curves across the width. Both curves
 * start and end on the vertical midline; the first bows toward the bottom and the second toward
 * the top. Filling closes the path along that midline, so the left lobe sits below it and the
 * right lobe above.
 */
package com.almevel.klt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CurView extends View{
    private Paint mPaint;
    private Path mPath;
    public CurView(Context context) {
        super(context);
    }

    public CurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CurView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#008ff3"));

        // Quarter width places the control points and the joint: width 400 gives controls at x 100
        // and 300 and the joint at 200.
        int dv = getWidth() / 4;

        mPath.moveTo(0, getHeight()/2);
        mPath.quadTo(dv, getHeight(), 2*dv,getHeight()/2);
        mPath.quadTo(3*dv, 0, getWidth(),getHeight()/2);

        canvas.drawPath(mPath, mPaint);
    }
}
