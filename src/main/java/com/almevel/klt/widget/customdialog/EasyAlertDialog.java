package com.almevel.klt.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.almevel.klt.R;

/**
 * 标题、内容、左右两个按钮的提示框；标题或按钮文字为空时不显示
 */
public class EasyAlertDialog extends Dialog {
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveStr;
    private CharSequence negativeStr;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private TextView titleView;
    private TextView messageView;
    private Button positiveBtn;
    private Button negativeBtn;
    private View divideView;

    public EasyAlertDialog(Context context) {
        super(context, R.style.dialog_default_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_alert_dialog_default_layout);
        titleView = (TextView) findViewById(R.id.easy_dialog_title_text_view);
        messageView = (TextView) findViewById(R.id.easy_dialog_message_text_view);
        positiveBtn = (Button) findViewById(R.id.easy_dialog_positive_btn);
        negativeBtn = (Button) findViewById(R.id.easy_dialog_negative_btn);
        divideView = findViewById(R.id.easy_dialog_btn_divide_view);
        refresh();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        refresh();
    }

    public void addPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveStr = text;
        positiveListener = listener;
        refresh();
    }

    public void addNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeStr = text;
        negativeListener = listener;
        refresh();
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        messageView.setText(message);
        bindButton(positiveBtn, positiveStr, positiveListener);
        bindButton(negativeBtn, negativeStr, negativeListener);
        boolean both = positiveBtn.getVisibility() == View.VISIBLE && negativeBtn.getVisibility() == View.VISIBLE;
        divideView.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    private void bindButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
