package com.netease.nimlib.sdk.avchat;

/**
 * Stand-in for NetEase AVChat's request callback; called on the main thread.
 */
public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
