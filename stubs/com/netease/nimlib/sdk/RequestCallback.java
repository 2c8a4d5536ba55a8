package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM's request callback; called on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
