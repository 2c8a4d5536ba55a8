package com.zhy.http.okhttp;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for okhttputils' request builders (GET, POST form/multipart, POST string): collects
 * url, params, headers, files, content and tag, and makes the OkHttp request.
 */
public class OkHttpRequestBuilder {
    static final int GET = 0, POST = 1, POST_STRING = 2;
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private final int kind;
    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();
    private String content;
    private MediaType mediaType = TEXT;

    OkHttpRequestBuilder(int kind) {
        this.kind = kind;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /** Adds a file part (name, file name as uploaded, file): the POST becomes multipart. */
    public OkHttpRequestBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The OkHttp request; a multipart body reports its upload progress to the listener. */
    Request request(RequestCall.Progress progress) throws IOException {
        Request.Builder b = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.header(h.getKey(), h.getValue() == null ? "" : h.getValue());
        }
        if (kind == GET) {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IOException("bad url: " + url);
            }
            HttpUrl.Builder ub = parsed.newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                ub.addQueryParameter(p.getKey(), p.getValue());
            }
            return b.url(ub.build()).get().build();
        }
        b.url(url);
        if (kind == POST_STRING) {
            return b.post(RequestBody.create(mediaType, content == null ? "" : content)).build();
        }
        if (files.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            return b.post(form.build()).build();
        }
        MultipartBuilder multi = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) {
            multi.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
        }
        for (Object[] f : files) {
            String filename = (String) f[1];
            String type = URLConnection.guessContentTypeFromName(filename);
            RequestBody body = RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]);
            multi.addFormDataPart((String) f[0], filename, body);
        }
        return b.post(new RequestCall.CountingBody(multi.build(), progress)).build();
    }
}
