package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM's abortable request (login).
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
