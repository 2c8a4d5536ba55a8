package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM's pending request: the callback hears the result on the main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
