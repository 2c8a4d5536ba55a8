package com.almevel.klt.widget.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco图片控件：网络地址、本地资源、本地文件三种来源
 */
public class KSimpleDraweeView extends SimpleDraweeView {

    public KSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public KSimpleDraweeView(Context context) {
        super(context);
    }

    public KSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDraweeViewUrl(String url) {
        setImageURI(Uri.parse(url == null ? "" : url));
    }

    public void setDraweeViewResId(int resId) {
        setImageURI(Uri.parse("res:///" + resId));
    }

    public void setDraweeViewFilePath(String filePath) {
        setImageURI(Uri.parse("file://" + filePath));
    }
}
