/*
 * Declares what each build flavor supplies: its name, main screen class and message attachment
 * parser, plus hooks run at application start and on logout.
 */
package com.almevel.klt.feature.main.inject;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 提供渠道包依赖方法的接口
 */
public interface IFlavorDependent {


    // 获取渠道名称
    String getFlavorName();

    // 获取渠道MainActivity的class
    Class<? extends Activity> getMainClass();

    // 获取渠道MsgAttachmentParser
    MsgAttachmentParser getMsgAttachmentParser();

    void onApplicationCreate();

    void onLogout();


}
