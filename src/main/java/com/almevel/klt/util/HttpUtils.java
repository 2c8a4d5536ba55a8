/*
 * A lazily created singleton that wraps OkHttpUtils request builders for GET, form POST, file
 * upload, raw-string POST and tagged download calls. Each method builds the request, sets a 10000
 * ms connect timeout and 20000 ms read and write timeouts, and hands the response to the caller's
 * Callback. Apart from the singleton, the class holds no state of its own. Requests made with
 * requestForFile carry the Context as a tag, so cancel(Context) can stop them later.
 */
package com.almevel.klt.util;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;

/**
 * Http获取数据
 */

public class HttpUtils {

    /**
     * The private constructor makes getInstance the only way to get an instance.
     */
    private HttpUtils() {

    }

    public static final HttpUtils getInstance() {
        return HttpUtilsHolder.INSTANCE;
    }

    /**
     * The JVM loads this holder class on the first getInstance call, so INSTANCE is created lazily
     * and exactly once, with no explicit locking.
     */
    private static class HttpUtilsHolder {
        private static final HttpUtils INSTANCE = new HttpUtils();
    }

    /**
     * 多个参数的get请求
     */
    public void requestForGetMultiParams(String url, HashMap<String, String> params, Callback callback) {
        // Every entry in params becomes a query parameter of the GET URL.
        OkHttpUtils.get()//
                .url(url)
                .params(params)
                .build()//
                .connTimeOut(10000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }

    /**
     * 多个header,多个参数的get请求
     */
    public void requestForGetHaredMultiParams(String url, HashMap<String, String> header,
                                              HashMap<String, String> params, Callback callback) {
        // Unlike requestForGetMultiParams, the header map here goes to headers, so its entries are
        // sent as HTTP request headers and not as query parameters.
        OkHttpUtils.get()//
                .url(url)
                .params(params)
                .headers(header)
                .build()//
                .connTimeOut(10000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }

    /**
     * get请求
     *
     * @param url
     * @param callback
     */
    public void requestForGet(String url, Callback callback) {
        OkHttpUtils.get().url(url).build().connTimeOut(10000).readTimeOut(20000).writeTimeOut(20000).execute(callback);
    }


    /**
     * post请求
     *
     * @param url
     * @param callback
     */
    public void requsetForPost(String url, Callback callback) {
        // No parameters are added, so the POST carries no form fields.
        OkHttpUtils.post().url(url).build().connTimeOut(10000).readTimeOut(20000).writeTimeOut(20000).execute(callback);
    }

    /**
     * get请求带参数
     */
    public void requestForGetOneParams(String url, String params_key, String params_value, Callback callback) {

        // Only one key/value pair is appended, through addParams, and not a map.
        OkHttpUtils.get()
                .url(url)
                .addParams(params_key, params_value)
                .build()
                .connTimeOut(10000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);



    }

    /**
     * 请求数据多个参数
     *
     * @param url
     * @param callback
     */
    public void requestForPostMultiParams(String url, HashMap<String, String> params, Callback callback) {
        // The map entries are sent as form fields of the POST body.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .connTimeOut(10000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }

    /**
     * post请求单个参数
     */
    public void requestForPostOneParams(String url, String params_key, String params_value, Callback callback) {

        OkHttpUtils.post()
                .url(url)
                .addParams(params_key, params_value)
                .build()
                .connTimeOut(10000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }


    /**
     * post 请求 单文件参数
     * file
     */
    public void requestForPostFileParams(String url, String fileKey, String fileName,
                                         File file, final HashMap<String, String> header, Callback callback) {
        // The file becomes a multipart part under fileKey with the given fileName. The map named
        // header goes through params, so its entries travel as form fields beside the file, not as
        // HTTP headers.
        OkHttpUtils.post()//
                .addFile(fileKey, fileName, file)//
                .url(url)
                .params(header)
                .build()//
                .connTimeOut(10000)
                .readTimeOut(1000 * 20)
                .writeTimeOut(20000)
                .execute(callback);
    }

    public void requestForPostFilesParams(String url, final String fileKey, final HashMap<String, File> fileMap,
                                          final HashMap<String, String> header, Callback callback) {
    }

    /**
     * post请求json参数
     */
    public void requestForPostJsonParams(String url, String json, Callback callback) {
        // postString sends json as the raw request body and does not encode it as form fields.
        OkHttpUtils.postString().url(url)
                .content(json).build()
                .connTimeOut(10000).readTimeOut(20000).writeTimeOut(20000).execute(callback);
    }

    /**
     * 下载文件
     *
     * @param url      文件下载地址
     */
    public void requestForFile(String url, HashMap<String, String> header, Context context, Callback callback) {
        // tag(context) marks this request so that cancel(context) can find it; the header map is
        // sent as query parameters.
        OkHttpUtils.get()
                .url(url)
                .tag(context)
                .params(header)
                .build()
                .connTimeOut(10000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }

    /**
     * 取消
     */
    public void cancel(Context context) {
        // Cancels every pending request tagged with this Context. Of the methods here, only
        // requestForFile sets such a tag.
        OkHttpUtils.getInstance().cancelTag(context);
    }


}
