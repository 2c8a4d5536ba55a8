package com.almevel.klt.data.bean;

import android.view.View;

/**
 * 页面顶部的自定义通知：内容、显示时长（毫秒）、点击事件
 */
public class CustomToast {
    private String content;
    private long delay;
    private View.OnClickListener listener;

    public CustomToast(String content, long delay, View.OnClickListener listener) {
        this.content = content;
        this.delay = delay;
        this.listener = listener;
    }

    public String getContent() {
        return content;
    }

    public long getDelay() {
        return delay;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
