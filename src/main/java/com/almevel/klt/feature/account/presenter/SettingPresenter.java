package com.almevel.klt.feature.account.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.almevel.klt.feature.account.SettingContract;

/**
 * 设置：打开系统的权限、通知和自启动设置页面
 */
public class SettingPresenter extends SettingContract.APresenter {

    public SettingPresenter(Context context) {
        super(context);
    }

    @Override
    public void gotPermissionSetting() {
        mContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mContext.getPackageName(), null)));
    }

    @Override
    public void gotoNotificationAccessSetting() {
        mContext.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void jumpStartInterface() {
        // 自启动设置因厂商而异，统一进入本应用的详情页
        gotPermissionSetting();
    }
}
