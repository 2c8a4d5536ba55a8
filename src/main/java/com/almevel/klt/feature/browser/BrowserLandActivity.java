package com.almevel.klt.feature.browser;

import android.content.Context;

/**
 * 横屏的 H5 页面（组态图），屏幕方向在清单中设为 landscape
 */
public class BrowserLandActivity extends BrowserActivity {

    public static void start(Context context, int mode, String url, String title) {
        start(context, BrowserLandActivity.class, mode, url, "", title, "");
    }
}
