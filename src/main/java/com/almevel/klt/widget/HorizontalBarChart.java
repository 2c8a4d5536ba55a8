/*
 * Shows a pill-shaped horizontal bar built from two child views of a ConstraintLayout: a full-size
 * background and a progress view on top. The progress view's width is percentage percent of the
 * layout's measured width. Each measure pass recomputes that width and posts a LayoutParams change
 * to the progress view, and setPercentage starts this by requesting a layout. Colors come from XML
 * attributes with defaults and can be replaced through the two color setters.
 */
package com.almevel.klt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Constraints;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;

public class HorizontalBarChart extends ConstraintLayout {
    private Context mContext;
    private int percentage;
    private float textSize;

    private int colorBackGround;
    private int colorProgress;

    View viewProgress;
    View viewBackground;

    TextView tvCount;

    public HorizontalBarChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HorizontalBarChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index 0 to 3; percentage defaults to 0, which hides the
        // progress view.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.HorizontalBarChart);
        percentage = ta.getInt(3, 0);
        textSize = ta.getDimensionPixelSize(2,0);
        colorBackGround = ta.getColor(0,Color.parseColor("#E5E5E5"));
        colorProgress = ta.getColor(1,Color.parseColor("#008ff3"));

        mContext = context;

        // initViews creates the child views before calling the color setters, which use them, so
        // it must run after the colors are read.
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initProgressSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    private void initViews(){

        viewProgress = new View(mContext);
        viewProgress.setId(R.id.view_progress);
        viewBackground = new View(mContext);
        viewBackground.setId(R.id.view_background);
        tvCount = new TextView(mContext);
        tvCount.setId(R.id.tv_count);

        ConstraintLayout.LayoutParams paramsBG = new ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT
        );

        ConstraintLayout.LayoutParams paramsProgress = new ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT
        );

        viewProgress.setLayoutParams(paramsProgress);
        viewBackground.setLayoutParams(paramsBG);

        setBgColor(colorBackGround);

        setProgressColor(colorProgress);

        // The background is added first so that the progress view is drawn over it.
        addView(viewBackground);
        addView(viewProgress);

    }

    private void initProgressSize(){
        // Integer math: a 400 px layout at 35 percent gives 140; with no clamping, 150 percent
        // asks for 600.
        final int width = getMeasuredWidth()*percentage/100;
        // A zero width, from percentage 0 or an unmeasured layout, sets the view GONE so its
        // rounded background is not drawn.
        if(width==0)
            viewProgress.setVisibility(GONE);
        else
            viewProgress.setVisibility(VISIBLE);

        // Posted instead of applied during measurement; the runnable recomputes the width when it
        // runs.
        viewProgress.post(new Runnable() {
            @Override
            public void run() {
                // The width of the last measure, set only when it changed: new params start
                // another measure pass, which posts this again.
                int barWidth = getMeasuredWidth()*percentage/100;
                if (viewProgress.getLayoutParams() != null && viewProgress.getLayoutParams().width == barWidth) {
                    return;
                }
                viewProgress.setLayoutParams(new Constraints.LayoutParams(
                        barWidth,LayoutParams.MATCH_PARENT
                ));
            }
        });

    }

    public float getPercentage() {
        return this.percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
        requestLayout();
    }
    
    public void setProgressColor(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // A radius far above any bar height gives fully rounded ends, because GradientDrawable
        // limits the radius to half the shorter side.
        gradientDrawable.setCornerRadius(9999);
        viewProgress.setBackground(gradientDrawable);
    }
    
    public void setBgColor(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(9999);
        viewBackground.setBackground(gradientDrawable);
    }
}
