package com.almevel.klt.widget.customdialog;

import android.content.Context;
import android.view.View;

import com.almevel.klt.R;

/**
 * 常用提示框的创建：确定/取消、单按钮、输入框
 */
public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        return createOkCancelDiolag(context, title, message, context.getString(R.string.ok),
                context.getString(R.string.cancel), cancelable, listener);
    }

    /**
     * 按钮点击先关闭提示框再回调
     */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       CharSequence okStr, CharSequence cancelStr, boolean cancelable,
                                                       final OnDialogActionListener listener) {
        final EasyAlertDialog dialog = createCancelDiolag(context, title, message, cancelable);
        dialog.addPositiveButton(okStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.doOkAction();
                }
            }
        });
        dialog.addNegativeButton(cancelStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.doCancelAction();
                }
            }
        });
        return dialog;
    }

    /**
     * 只有标题和内容，按钮由调用方添加
     */
    public static EasyAlertDialog createCancelDiolag(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static EasyAlertDialog createOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                        CharSequence btnStr, boolean cancelable,
                                                        final View.OnClickListener listener) {
        final EasyAlertDialog dialog = createCancelDiolag(context, title, message, cancelable);
        dialog.addPositiveButton(btnStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return dialog;
    }

    public static void showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                           CharSequence btnStr, boolean cancelable, View.OnClickListener listener) {
        createOneButtonDiolag(context, title, message, btnStr, cancelable, listener).show();
    }

    public static EasyInputDialog createEasyInputDialog(Context context, String title, int inputType,
                                                        View.OnClickListener okListener) {
        final EasyInputDialog dialog = new EasyInputDialog(context, title, inputType, okListener);
        // 取消按钮关闭输入框
        dialog.setNegBtn(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
