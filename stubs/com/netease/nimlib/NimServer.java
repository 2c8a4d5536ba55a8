package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the NetEase NIM stand-in: the sign-in, notification and room service, answered
 * in-process instead of by NetEase's servers. One account at a time is signed in on this
 * client; an observer belongs to the account signed in when it was registered, so two
 * accounts used one after the other in the same JVM act as two devices. Every answer and event
 * reaches the app on the main thread. The service lives as long as the app's process: it starts
 * afresh when NIMClient.init() is called.
 */
public final class NimServer {

    /** An observer and the account it listens for (null: whoever is signed in). */
    private static final class Bound<T> {
        final T observer;
        final String account;

        Bound(T observer, String account) {
            this.observer = observer;
            this.account = account;
        }
    }

    /** A request's outcome, told to the callback set on it. */
    private static final class Result<T> implements AbortableFuture<T> {
        private final T value;
        private final int code;

        Result(T value, int code) {
            this.value = value;
            this.code = code;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback != null) {
                post(() -> {
                    if (code == 200) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(code);
                    }
                });
            }
        }
    }

    private static Handler main;
    private static String account;
    private static final Set<String> accounts = new HashSet<>();
    private static final List<Bound<Observer<StatusCode>>> statusObservers = new ArrayList<>();
    private static final List<Bound<Observer<CustomNotification>>> notificationObservers = new ArrayList<>();
    private static final List<Bound<AVChatStateObserver>> avChatObservers = new ArrayList<>();
    private static final Map<String, List<CustomNotification>> offline = new HashMap<>();
    /** Room name to the accounts in it, in joining order. */
    private static final Map<String, Set<String>> rooms = new HashMap<>();

    private NimServer() {
    }

    public static synchronized void reset() {
        main = null;
        account = null;
        accounts.clear();
        statusObservers.clear();
        notificationObservers.clear();
        avChatObservers.clear();
        offline.clear();
        rooms.clear();
    }

    public static synchronized void post(Runnable runnable) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(runnable);
    }

    public static synchronized String account() {
        return account;
    }

    public static synchronized boolean knows(String name) {
        return accounts.contains(name);
    }

    /** Signs the account in with the token it was given (tokens are the app server's business). */
    public static synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return new Result<>(info, 302);
        }
        account = info.getAccount();
        accounts.add(account);
        for (Bound<Observer<StatusCode>> bound : observersOf(statusObservers, account)) {
            post(() -> bound.observer.onEvent(StatusCode.LOGINED));
        }
        return new Result<>(info, 200);
    }

    public static synchronized void logout() {
        if (account != null) {
            for (Bound<Observer<StatusCode>> bound : observersOf(statusObservers, account)) {
                post(() -> bound.observer.onEvent(StatusCode.UNLOGIN));
            }
            account = null;
        }
    }

    public static synchronized void observeStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    public static synchronized void observeNotifications(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
        List<CustomNotification> waiting = register && account != null ? offline.remove(account) : null;
        if (waiting != null) {
            for (CustomNotification notification : waiting) {
                post(() -> observer.onEvent(notification));
            }
        }
    }

    /**
     * Delivers the notification to the observers of its session account. When none listen, it
     * waits for that account's next observer, unless it was for online users only.
     */
    public static synchronized InvocationFuture<Void> send(CustomNotification notification) {
        if (account == null) {
            // not signed in: refused
            return new Result<>(null, 1000);
        }
        CustomNotification received = new CustomNotification();
        received.setSessionId(account);
        received.setSessionType(SessionTypeEnum.P2P);
        received.setFromAccount(account);
        received.setContent(notification.getContent());
        received.setSendToOnlineUserOnly(notification.isSendToOnlineUserOnly());
        String to = notification.getSessionId();
        List<Bound<Observer<CustomNotification>>> listening = observersOf(notificationObservers, to);
        for (Bound<Observer<CustomNotification>> bound : listening) {
            post(() -> bound.observer.onEvent(received));
        }
        if (listening.isEmpty() && !notification.isSendToOnlineUserOnly()) {
            List<CustomNotification> waiting = offline.get(to);
            if (waiting == null) {
                waiting = new ArrayList<>();
                offline.put(to, waiting);
            }
            waiting.add(received);
        }
        return new Result<>(null, 200);
    }

    /** 200 when created, 417 when a room of that name exists. */
    public static synchronized int createRoom(String name) {
        if (rooms.containsKey(name)) {
            return 417;
        }
        rooms.put(name, new LinkedHashSet<>());
        return 200;
    }

    /** Adds the signed-in account; returns the accounts already there, or null when there is no such room. */
    public static synchronized List<String> joinRoom(String name) {
        Set<String> members = rooms.get(name);
        if (members == null) {
            return null;
        }
        List<String> others = new ArrayList<>(members);
        others.remove(account);
        members.add(account);
        return others;
    }

    /** Removes the signed-in account; returns the accounts left, or null when it was not in the room. */
    public static synchronized List<String> leaveRoom(String name) {
        Set<String> members = rooms.get(name);
        if (members == null || !members.remove(account)) {
            return null;
        }
        if (members.isEmpty()) {
            rooms.remove(name);
        }
        return new ArrayList<>(members);
    }

    public static synchronized void observeAVChat(AVChatStateObserver observer, boolean register) {
        observe(avChatObservers, observer, register);
    }

    /** The room-event observers of the account. */
    public static synchronized List<AVChatStateObserver> avChatObserversOf(String name) {
        List<AVChatStateObserver> result = new ArrayList<>();
        for (Bound<AVChatStateObserver> bound : observersOf(avChatObservers, name)) {
            result.add(bound.observer);
        }
        return result;
    }

    private static <T> void observe(List<Bound<T>> list, T observer, boolean register) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).observer == observer) {
                list.remove(i);
            }
        }
        if (register) {
            list.add(new Bound<>(observer, account));
        }
    }

    /** The observers that listen for the account. */
    private static <T> List<Bound<T>> observersOf(List<Bound<T>> list, String name) {
        List<Bound<T>> result = new ArrayList<>();
        for (Bound<T> bound : list) {
            String owner = bound.account != null ? bound.account : account;
            if (owner != null && owner.equals(name)) {
                result.add(bound);
            }
        }
        return result;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
