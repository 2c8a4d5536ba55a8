/*
 * A filled hump drawn with one quadratic curve across the middle third of the view, in a colour
 * read from the ArcView styleable, or white when none is given.
 */
package com.almevel.klt.feature.attendanceNew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.almevel.klt.R;

public class ArcUpView extends View {

    public static final int default_background =Color.parseColor("#ffffff");
    private int backgroundColor;
    private Paint mPaint;
    private Path mPath;
    public ArcUpView(Context context) {
        super( context );
        initParas(context,null);
    }

    public ArcUpView(Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        initParas(context,attrs);
    }

    public ArcUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initParas(context,attrs);
    }

    public void initParas(Context context,AttributeSet attributeSet){

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ArcView);

        // Index 0 of R.styleable.ArcView is read as the fill colour, with default_background as
        // the fallback.
        backgroundColor = typedArray.getColor(0, default_background);

        mPaint = new Paint();
        mPath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();

        mPaint.setStyle( Paint.Style.FILL );
        mPaint.setColor( backgroundColor );
        // For a 300×90 view, the curve runs from (100,90) to (200,90) with its control point at
        // (150,0). Its top lies at y = (90+2·0+90)/4 = 45, half the height. The end x is
        // width/3*2, so with integer division a 301-wide view also ends at 200.
        mPath.moveTo( width/3,height );
        mPath.quadTo( width/2,0,width/3*2,height );
        canvas.drawPath( mPath,mPaint );

    }
}
