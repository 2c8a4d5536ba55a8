package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Stand-in for okhttputils' Callback: parseNetworkResponse runs on OkHttp's thread, the others
 * on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /** Upload or download progress, 0 to 1. */
    public void inProgress(float progress) {
    }
}
