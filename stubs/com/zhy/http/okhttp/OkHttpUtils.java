package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

/**
 * Stand-in for okhttputils (com.zhy:okhttputils, not served by any registry): the entry point of
 * the request builders. The real work is done by the served OkHttp 2.7.5; callbacks are delivered
 * on the Android main thread.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    final OkHttpClient client = new OkHttpClient();
    final Handler delivery = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** GET: params go into the query string. */
    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.GET);
    }

    /** POST: params as a form, or multipart once a file is added. */
    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.POST);
    }

    /** POST with a string body (content). */
    public static OkHttpRequestBuilder postString() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.POST_STRING);
    }

    /** Cancels the requests built with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        client.cancel(tag);
    }
}
