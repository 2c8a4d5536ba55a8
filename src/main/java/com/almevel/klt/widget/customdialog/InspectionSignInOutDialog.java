/*
 * Shows a sign-in/out confirmation dialog with title, time and position texts and yes/no buttons
 * whose clicks go to listeners supplied by the caller. The text setters only store strings.
 * onCreate copies them onto the views once, running initView, initData and initEvent in that
 * order, so texts must be set before the dialog is first created. The click handlers instead read
 * the listener fields at click time, so a listener set later still takes effect.
 */
package com.almevel.klt.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.util.StringUtil;

public class InspectionSignInOutDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView timeTv;
    private TextView positionTv;

    private String titleStr;
    private String timeStr;
    private String positionStr;

    private String yesStr;// 确定按钮的显示内容
    private String noStr;// 取消按钮的显示内容
    private InspectionSignInOutDialog.onNoOnclickListener noOnclickListener;// 取消按钮被点击了的监听器
    private InspectionSignInOutDialog.onYesOnclickListener yesOnclickListener;// 确定按钮被点击了的监听器

    /**
     * A null content keeps the earlier button text. The listener is replaced even when it is null,
     * and a click then does nothing.
     */
    public void setNoOnclickListener(String content, InspectionSignInOutDialog.onNoOnclickListener onNoOnclickListener) {
        if (content != null) {
            noStr = content;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String content, InspectionSignInOutDialog.onYesOnclickListener onYesOnclickListener) {
        if (content != null) {
            yesStr = content;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public InspectionSignInOutDialog(Context context) {
        super(context, R.style.dialog_inputphone_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inputphone);
        // Views must be looked up before initData writes to them and before initEvent attaches
        // handlers to them.
        initView();
        initData();
        initEvent();
    }
    private void initEvent() {
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        // Each text is applied only if it passes StringUtil.isNotEmpty; otherwise the layout's own
        // text stays.
        if (StringUtil.isNotEmpty(titleStr)) {
            titleTv.setText(titleStr);
        }

        if (StringUtil.isNotEmpty(yesStr)) {
            //如果设置按钮的文字
            yes.setText(yesStr);
        }
        if (StringUtil.isNotEmpty(noStr)) {
            no.setText(noStr);
        }
        if (StringUtil.isNotEmpty(timeStr)) {
            timeTv.setText(timeStr);
        }

        if (StringUtil.isNotEmpty(positionStr)) {
            positionTv.setText(positionStr);
        }
    }

    private void initView() {

        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        timeTv = (TextView) findViewById(R.id.tv_time);
        positionTv = (TextView) findViewById(R.id.tv_position);
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }
    public interface onYesOnclickListener {
        public void onYesClick();
    }


    /**
     * Only initData reads this, during onCreate, so a value set after the dialog is created does
     * not reach the title view.
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }
}
