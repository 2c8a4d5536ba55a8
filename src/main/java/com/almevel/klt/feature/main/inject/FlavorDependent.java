package com.almevel.klt.feature.main.inject;

import android.app.Activity;

import com.almevel.klt.feature.entertainment.module.CustomAttachParser;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 渠道包依赖方法的实现（单例）
 */
public class FlavorDependent implements IFlavorDependent {

    public static FlavorDependent getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final FlavorDependent instance = new FlavorDependent();
    }

    private FlavorDependent() {
    }

    @Override
    public String getFlavorName() {
        return "klt";
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return MainActivity.class;
    }

    @Override
    public MsgAttachmentParser getMsgAttachmentParser() {
        return new CustomAttachParser();
    }

    @Override
    public void onApplicationCreate() {
    }

    @Override
    public void onLogout() {
    }
}
