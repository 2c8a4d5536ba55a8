package com.almevel.klt.widget.popmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度：水面高度为 progress/max，水面为流动的正弦波。
 * mode 为 "rect"(填满矩形) 或 "circle"(圆内)；setRefresh(true) 开始流动，false 停止。
 */
public class WaveView extends View {
    public static final int SPEED_SLOW = 2;
    private static final String MODE_CIRCLE = "circle";
    private static final long FRAME_DELAY = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mMode = "rect";
    private int mSpeed = SPEED_SLOW;
    private int mMax = 100;
    private int mProgress;
    private int mOffset;
    private boolean mRefresh;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mOffset += mSpeed;
            invalidate();
            if (mRefresh) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLUE);
        mPaint.setAlpha(120);
    }

    public void setMode(String mode) {
        mMode = mode;
        invalidate();
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setWaveColor(int color) {
        mPaint.setColor(color);
        mPaint.setAlpha(120);
        invalidate();
    }

    public void setMax(int max) {
        mMax = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setRefresh(boolean refresh) {
        removeCallbacks(mFrame);
        mRefresh = refresh;
        if (refresh) {
            post(mFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int saveCount = canvas.save();
        if (MODE_CIRCLE.equals(mMode)) {
            Path clip = new Path();
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        float level = h - h * mProgress / (float) mMax;
        float amplitude = h / 20f;
        mPath.reset();
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * (x + mOffset) / w;
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        canvas.restoreToCount(saveCount);
    }
}
