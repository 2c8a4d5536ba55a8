/*
 * A dialog built on the default dialog theme whose content is the fixed layout
 * layout_vehicle_fun_dialog. The only constructor stores the context and sets that view.
 */
package com.almevel.klt.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.almevel.klt.R;

public class VehicleFunctionDialog extends Dialog{
    private Context     mContext;       //上下文对象

    public VehicleFunctionDialog(@NonNull Context context) {
        super(context);
        this.mContext       = context;
        initDialog();
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        initView();

        initAnimate();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setContentView(R.layout.layout_vehicle_fun_dialog);
    }

    /**
     * 动画
     */
    private void initAnimate() {

    }

}
