package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for NetEase NIM's entry point: its services are answered in-process by
 * {@link NimServer}. Notification settings and the attachment parser are kept, not used.
 */
public class NIMClient {

    private static boolean notificationToggle = true;
    private static StatusBarNotificationConfig statusBarNotificationConfig;
    private static MsgAttachmentParser attachmentParser;

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return NimServer.login(info);
        }

        @Override
        public void logout() {
            NimServer.logout();
        }
    };

    private static final AuthServiceObserver AUTH_OBSERVER = NimServer::observeStatus;

    private static final MsgService MSG = new MsgService() {
        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            return NimServer.send(notification);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            attachmentParser = parser;
        }
    };

    private static final MsgServiceObserve MSG_OBSERVER = NimServer::observeNotifications;

    private static final UserService USER = account -> NimServer.knows(account) ? () -> account : null;

    /**
     * Starts the in-process service afresh (it lives with the app's process). With a saved
     * account, that account is signed in again, as the SDK's auto-login does.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimServer.reset();
        if (info != null) {
            NimServer.login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = clazz == AuthService.class ? AUTH
                : clazz == AuthServiceObserver.class ? AUTH_OBSERVER
                : clazz == MsgService.class ? MSG
                : clazz == MsgServiceObserve.class ? MSG_OBSERVER
                : clazz == UserService.class ? USER : null;
        if (service == null) {
            throw new IllegalArgumentException("No such service: " + clazz.getName());
        }
        return (T) service;
    }

    public static void toggleNotification(boolean on) {
        notificationToggle = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
