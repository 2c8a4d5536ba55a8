/*
 * Shows a one-button dialog in a custom style. Title, message and button text are kept in fields
 * set by the constructors and setters, then copied into the views found in onCreate. Text set
 * after onCreate has run changes only the fields, because the views are filled only there. A
 * button click calls the current listener.
 */
package com.almevel.klt.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.util.StringUtil;

public class OneButtonDialog extends Dialog{
    private String titleStr;//标题
    private String messageStr;//内容
    private String noStr; //按钮名称
    private Button no;
    private TextView titleTv;//标题
    private TextView messageTv;//内容
    private OneButtonDialog.onNoOnclickListener noOnclickListener;//按钮监听事件

    /**
     * A null label keeps the current button text, but the listener is always replaced, so passing
     * null makes clicks do nothing.
     */
    public void setNoOnclickListener(String str, OneButtonDialog.onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public OneButtonDialog(Context context) {
        super(context, R.style.dialog_inputphone_style);
    }

    public OneButtonDialog(Context context, String title, String message, String onlSure) {
        super(context, R.style.dialog_inputphone_style);
        this.titleStr = title;
        this.messageStr = message;
        this.noStr = onlSure;
        // By default the button dismisses the dialog unless setNoOnclickListener replaces this.
        this.noOnclickListener = () -> OneButtonDialog.this.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_onebutton);
        // Views must be looked up before initData and initEvent use them, or those calls would
        // fail on null fields.
        initView();
        initData();
        initEvent();
    }


    private void initEvent() {
        no.setOnClickListener(v -> {
            // The listener is read when the click happens, so a listener set after onCreate still
            // takes effect.
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        // An empty message keeps the layout's text, while the title is skipped only when null.
        if (StringUtil.isNotEmpty(messageStr)) {
            messageTv.setText(messageStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        no = this.findViewById(R.id.no);
        titleTv = this.findViewById(R.id.title);
        messageTv = this.findViewById(R.id.tv_content);
    }

    /**
     * Returns this for chaining, unlike setMessage.
     */
    public OneButtonDialog setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

}
