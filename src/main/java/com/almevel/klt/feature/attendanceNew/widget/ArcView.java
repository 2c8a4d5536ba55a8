/*
 * A filled blue header whose bottom edge bows downward. Short views get only a curved shape, and
 * taller views get a rectangle with a curved bottom strip DEFAULT_ARC_HEIGHT tall.
 */
package com.almevel.klt.feature.attendanceNew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.almevel.klt.R;
import com.almevel.klt.util.ScreenUtil;

public class ArcView extends View {

    public static final int default_background =Color.parseColor("#008ff3");
    /**
     * Computed once, when the class loads, by ScreenUtil.dip2px(100.0F). onDraw compares the view
     * height with it.
     */
    public static final int DEFAULT_ARC_HEIGHT =ScreenUtil.dip2px( 100.0F);
    private int backgroundColor;
    private Paint mPaint;
    private Path mPath;
    public ArcView(Context context) {
        super( context );
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        initParas(context,attrs);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initParas(context,attrs);
    }

    public void initParas(Context context,AttributeSet attributeSet){

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ArcView);

        backgroundColor = typedArray.getColor(0, default_background);

        mPaint = new Paint();
        mPath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        // New Paint and Path objects are made on every draw, so curves from earlier frames do not
        // build up.
        mPaint = new Paint();
        mPath = new Path();

        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();

        mPaint.setStyle( Paint.Style.FILL );
        mPaint.setColor( backgroundColor );

        // Below the threshold, the curve from (0,0) to (width,0) has its control point at
        // (width/2, height). Its deepest point is therefore height/2, not the full height.
        if (height<DEFAULT_ARC_HEIGHT) {

            mPath.moveTo( 0,0 );
            mPath.quadTo( width/2, height,width, 0 );

            canvas.drawPath( mPath,mPaint );
        }else {
            Rect rect=new Rect();
            rect.top=0;
            rect.left=0;
            // If DEFAULT_ARC_HEIGHT is, say, 300 and the height is 400, the rectangle ends at 100.
            // The curve then dips from y=100 to (100+2·400+100)/4 = 250 at the centre.
            rect.bottom = height-DEFAULT_ARC_HEIGHT;
            rect.right=width;
            canvas.drawRect( rect,mPaint);

            mPath.moveTo( 0, rect.bottom );
            mPath.quadTo( width/2, height,width, rect.bottom );
            canvas.drawPath( mPath,mPaint );
        }




    }
}
