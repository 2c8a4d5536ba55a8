package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for NetEase NIM's event observer; called on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
