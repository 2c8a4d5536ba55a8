package com.almevel.klt.nimmodule.im.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 左边带图标、有内容时右边显示清除按钮的输入框，点清除按钮清空内容
 */
public class ClearableEditTextWithIcon extends AppCompatEditText implements TextWatcher {
    private Drawable iconDrawable;
    private final Drawable clearDrawable;

    public ClearableEditTextWithIcon(Context context) {
        this(context, null);
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(this);
        refreshDrawables();
    }

    public void setIconResource(int resId) {
        iconDrawable = ContextCompat.getDrawable(getContext(), resId);
        refreshDrawables();
    }

    private void refreshDrawables() {
        Drawable right = length() > 0 ? clearDrawable : null;
        setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, right, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshDrawables();
    }
}
