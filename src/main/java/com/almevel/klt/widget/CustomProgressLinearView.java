/*
 * Draws a horizontal progress track from two bitmaps. It paints a rounded background track, then a
 * progress image stretched over it, whose right part is covered by a rounded rect in progressColor
 * that starts under the marker's center. A marker image goes on top, with its right edge at the
 * progress point. Progress is a percentage of the view width, set directly with setProgress or
 * animated up from 0 with startAnim, and both paths end in a redraw. Without exact measure specs,
 * the view sizes itself to the progress image's width and the marker image's height.
 */
package com.almevel.klt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.almevel.klt.R;

public class CustomProgressLinearView extends View{
    private int currentColor;
    private int progressColor;
    private int backgroundColor;

    /**
     * bPaint fills the background track; paint fills the progress-color rect and also draws both
     * bitmaps.
     */
    private Paint paint, bPaint, cPaint;

    private Bitmap circleBitmap;
    private Bitmap progressBitmap;

    /**
     * Percentage of viewWidth, used as given by setProgress or the animator.
     */
    private float progress = 0;

    /**
     * Set in onMeasure and used by onDraw for every horizontal position.
     */
    private int viewWidth, viewHeight;

    private RectF rectf_b,rectf_p,rectf_c;

    private float x;
    private float y;
    public ProgressListener progressListener;

    /**
     * Uses the default colors and the same bitmaps as the XML constructors.
     */
    public CustomProgressLinearView(Context context) {
        this(context, null);
    }

    public CustomProgressLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initPaint();
    }

    public CustomProgressLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {

        bPaint = new Paint();
        bPaint.setAntiAlias(true);
        bPaint.setColor(backgroundColor);
        bPaint.setStyle(Paint.Style.FILL);
        bPaint.setStrokeCap(Paint.Cap.ROUND);

        cPaint = new Paint();
        cPaint.setAntiAlias(true);
        cPaint.setColor(currentColor);
        cPaint.setStyle(Paint.Style.FILL);
        cPaint.setStrokeCap(Paint.Cap.ROUND);

        paint = new Paint();
        paint.setAntiAlias(true);
        // Filtering smooths the bitmaps when drawBitmap scales them into their destination rects.
        paint.setFilterBitmap(true);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void init(Context context, AttributeSet attrs) {

        // With null attrs the default colors are used; the bitmaps are always loaded.
        if (attrs != null) {
            // Colors are read by styleable index 0 to 2 and fall back to the same resources used
            // when attrs is null.
            TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressLinearView);
            backgroundColor = ty.getColor(0, getResources().getColor(R.color.color_ffdedede));
            currentColor = ty.getColor(1, getResources().getColor(R.color.color_ff32a3fa));
            progressColor = ty.getColor(2, getResources().getColor(R.color.color_ffdedede));


            ty.recycle();
        } else {
            backgroundColor = getResources().getColor(R.color.color_ffdedede);
            currentColor = getResources().getColor(R.color.color_ff32a3fa);
            progressColor = getResources().getColor(R.color.color_ffdedede);
        }
        circleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.up_icon_plan_nor);
        progressBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.up_icon_jdl_nor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mwidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mwidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mheightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mheightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = mwidthSize;
        int height = mheightSize;

        // AT_MOST and UNSPECIFIED both ignore the given size and take the bitmap sizes instead.
        if (mwidthMode != MeasureSpec.EXACTLY) {
            width = progressBitmap.getWidth();
        }
        if (mheightMode != MeasureSpec.EXACTLY) {
            height = circleBitmap.getHeight();
        }

        viewWidth = width;
        viewHeight = height;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears no flags and adds anti-aliasing and bitmap filtering to each draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        //画背景
        canvas.translate(0, (circleBitmap.getHeight()-progressBitmap.getHeight())/2);

        // The canvas is now shifted down by half the height difference of the two bitmaps,
        // centering the track on the marker: a 40 px marker and a 20 px track give a 10 px shift.
        // The rect is built on the first draw only and keeps the width measured by then.
        if (rectf_b == null) {
            rectf_b = new RectF(0, 0, viewWidth, progressBitmap.getHeight());
        }
        canvas.drawRoundRect(rectf_b, 10, 10, bPaint);

        //画进度条
        if (progress > 0) {
            // Stretched over the whole track; the rect drawn next hides its part to the right of
            // the marker's center.
            canvas.drawBitmap(progressBitmap,null,rectf_b,paint);
        }

        if (progress > 0) {
            // Starts half a marker width left of the progress point: width 500, progress 40 and a
            // 30 px marker give 185 to 500.
            rectf_p = new RectF(progress*viewWidth/100-circleBitmap.getWidth()/2,
                    0,
                    viewWidth,
                    progressBitmap.getHeight());
        }else {
            // Zero-width rect, so nothing shows at progress 0 or below.
            rectf_p = new RectF(0,
                    0,
                    0,
                    viewHeight);
        }
        canvas.drawRoundRect(rectf_p, 10, 10, paint);

        // Undoes the shift so that the marker is drawn from the view's top.
        canvas.translate(0, -(circleBitmap.getHeight() - progressBitmap.getHeight())/2);
        //画当前位置 progress点的位置
        if (progress>0) {
            // Square of the marker's width ending at the progress point; the same numbers give 170
            // to 200, and at progress 0 it sits at the left edge.
            rectf_c = new RectF(progress*viewWidth/100-circleBitmap.getWidth(),
                    0,
                    progress*viewWidth/100,
                    circleBitmap.getWidth());
        }else {
            rectf_c = new RectF(0,
                    0,
                    circleBitmap.getWidth(),
                    circleBitmap.getWidth());
        }
        canvas.drawBitmap(circleBitmap,null,rectf_c,paint);
    }

    public void startAnim(int p) {
        // Always animates from 0 up to p over 2000 ms at constant speed, whatever the current
        // progress; each frame stores the value and redraws.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, p);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float)animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    public void setProgress(int p) {
        this.progress = p;
        // invalidate must run on the UI thread, so other threads post the redraw instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void getProgress(float progress);
    }
}
