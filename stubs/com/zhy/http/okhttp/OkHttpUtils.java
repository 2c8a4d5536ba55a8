package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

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

    /**
     * The client for one call (timeouts in ms, 0 = OkHttp's). The JVM proxy setting, when there is
     * one, is the only route: OkHttp 2 would otherwise retry a failed proxy with a direct connection.
     */
    OkHttpClient client(long connTimeOut, long readTimeOut, long writeTimeOut) {
        // the clone shares the dispatcher and pool, so cancelTag still reaches the call
        OkHttpClient c = client.clone();
        if (connTimeOut > 0) c.setConnectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (readTimeOut > 0) c.setReadTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) c.setWriteTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && !proxyHost.isEmpty()) {
            c.setProxy(new Proxy(Proxy.Type.HTTP,
                    InetSocketAddress.createUnresolved(proxyHost, Integer.getInteger("http.proxyPort", 80))));
        }
        return c;
    }

    /** Cancels the requests built with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        client.cancel(tag);
    }
}
