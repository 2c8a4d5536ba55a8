package com.almevel.klt.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框：转圈加文字
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
