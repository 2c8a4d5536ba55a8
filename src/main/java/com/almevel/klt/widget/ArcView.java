/*
 * Fills a shape whose bottom edge is a downward-bulging curve, in one solid color or a
 * left-to-right gradient taken from XML attributes. Below the height given by DEFAULT_ARC_HEIGHT
 * the whole view is the arc; at or above it, a rectangle fills the top and the arc hangs under it.
 * Colors are read once at construction; the one-argument constructor skips that read, so colors
 * stay 0 and the gradient is off.
 */
package com.almevel.klt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.almevel.klt.R;
import com.almevel.klt.util.ScreenUtil;

public class ArcView extends View{
    private Paint mPaint;
    private Path mPath;

    private LinearGradient shaderBg = null;

    public static final int default_background = Color.parseColor("#008ff3");
    public static final int DEFAULT_ARC_HEIGHT = ScreenUtil.dip2px(60);

    private int backgroundColor,startColor,endColor;

    private boolean isGradient;

    public ArcView(Context context) {
        super(context);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initParas(context,attrs);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParas(context,attrs);
    }

    public void initParas(Context context, AttributeSet attrs){
        // Attributes are read by index, so indices 0 to 3 must match the order of the ArcView
        // styleable entries; missing gradient colors default to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        backgroundColor= typedArray.getColor(0, default_background);
        startColor= typedArray.getColor(3, 0);
        endColor= typedArray.getColor(1, 0);
        isGradient= typedArray.getBoolean(2, false);

        mPaint = new Paint();
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPath = new Path();

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        mPaint.setStyle(Paint.Style.FILL);
        if(isGradient) {
            // Horizontal gradient across the full width, with startColor at x = 0 and endColor at
            // the right edge, clamped beyond them.
            shaderBg = new LinearGradient(0.0f,0.0f, getWidth(),0.0f,startColor,endColor, Shader.TileMode.CLAMP);
            mPaint.setShader(shaderBg);
        }else {
            mPaint.setColor(backgroundColor);
        }

        // A quadratic curve's middle lies halfway to its control point, so with height 100 the arc
        // dips to y = 50 at the center; filling closes the path along the top edge.
        if(height<DEFAULT_ARC_HEIGHT) {
            mPath.moveTo(0,0);
            mPath.quadTo(width/2,height,width,0);
            canvas.drawPath(mPath, mPaint);
        }else {
            Rect rect = new Rect();
            rect.top = 0;
            rect.left = 0;
            // The rectangle leaves DEFAULT_ARC_HEIGHT at the bottom for the arc: with height 300
            // and an arc height of 180 it ends at 120, and the curve dips to 210.
            rect.bottom = height-DEFAULT_ARC_HEIGHT;
            rect.right = width;
            canvas.drawRect(rect,mPaint);
            mPath.moveTo(0,rect.bottom);
            mPath.quadTo(width/2,height,width,rect.bottom);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
