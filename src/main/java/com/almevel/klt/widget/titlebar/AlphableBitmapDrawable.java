package com.almevel.klt.widget.titlebar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 按下或不可用时半透明的图标
 */
public class AlphableBitmapDrawable extends BitmapDrawable {

    public AlphableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean pressed = false;
        boolean enabled = false;
        for (int state : states) {
            if (state == android.R.attr.state_pressed) {
                pressed = true;
            } else if (state == android.R.attr.state_enabled) {
                enabled = true;
            }
        }
        int alpha = pressed || !enabled ? 128 : 255;
        if (alpha != getAlpha()) {
            setAlpha(alpha);
            return true;
        }
        return super.onStateChange(states);
    }
}
