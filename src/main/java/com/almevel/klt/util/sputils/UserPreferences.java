package com.almevel.klt.util.sputils;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信消息提醒设置
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";

    /**
     * 消息提醒开关，默认开
     */
    public static boolean getNotificationToggle() {
        return AuthPreferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * 状态栏提醒配置：没有另存的配置，用默认配置
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        return new StatusBarNotificationConfig();
    }
}
