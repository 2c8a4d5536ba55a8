package com.almevel.klt.nimmodule.base.ui;

import android.view.View;

/**
 * List回收页面监听
 */
public interface IViewReclaimer {
    // 回收
    public void reclaimView(View view);
}
