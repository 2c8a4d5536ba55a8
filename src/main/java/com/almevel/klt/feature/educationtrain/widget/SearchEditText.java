/*
 * Search input whose text is centred while the field is unfocused and start-aligned while it is
 * focused. When a left compound drawable is present, the whole drawing is shifted right before the
 * normal EditText drawing runs.
 */
package com.almevel.klt.feature.educationtrain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

/**
 * @FileName :com.almevel.klt.feature.educationtrain.widget.SearchEditText.java
 */
public class SearchEditText extends AppCompatEditText {

    private Drawable searchDrawable;
    private int searchWidth;
    private int width;
    private int offset;
    private int flag = 0;
    private String hintString;
    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so each instance gets the focus listener and starts centred.
     */
    private void init() {
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }
        });
        //初始化是居中的才能和drawableLeft组成整体
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns four slots in the order left, top, right, bottom, so index
        // 0 is the left drawable, or null when none is set.
        final Drawable[] drawables = getCompoundDrawables();
        Drawable left=null;
        if(drawables!=null)
            left= drawables[0];

        if(left!=null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();


            int drawableWidth = left.getIntrinsicWidth();

            // Example: a 500 px wide view with 100 px of text, a 40 px icon and 10 px padding
            // gives bodyWidth 150 and a shift of (500 - 150) / 10 = 35 px.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;


            // The translate runs before super.onDraw, so the icon and the text move together.
            canvas.translate((getWidth() - bodyWidth)/10, 0);
        }
        super.onDraw(canvas);
    }
}
