package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/** Stand-in for BGAQRCode's scan frame: a plain view holding the tip text shown under the frame. */
public class ScanBoxView extends View {

    private String mTipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText == null ? "" : tipText;
        invalidate();
    }
}
