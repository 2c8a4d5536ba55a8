package com.zhy.http.okhttp;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for okhttputils' RequestCall: per-call timeouts (milliseconds) and asynchronous
 * execution on OkHttp 2.7.5, with the callback run on the main thread.
 */
public class RequestCall {
    interface Progress {
        void update(float fraction);
    }

    private final OkHttpRequestBuilder builder;
    private long connTimeOut, readTimeOut, writeTimeOut;

    RequestCall(OkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.client(connTimeOut, readTimeOut, writeTimeOut);
        final Request request;
        try {
            request = builder.request(new Progress() {
                @Override
                public void update(final float fraction) {
                    utils.delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(fraction);
                        }
                    });
                }
            });
        } catch (final Exception e) {
            deliverError(utils, null, null, callback, e);
            return;
        }
        final Call call = client.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                deliverError(utils, call, r, callback, e);
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    deliverError(utils, call, request, callback,
                            new IOException("request failed, response code " + response.code()));
                    return;
                }
                final Object result;
                try {
                    result = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    deliverError(utils, call, request, callback, e);
                    return;
                }
                utils.delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    private static void deliverError(OkHttpUtils utils, final Call call, final Request request,
                                     final Callback callback, final Exception e) {
        utils.delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) {
                    callback.onError(request, e);
                }
            }
        });
    }

    /** A request body that reports the share of its bytes written so far. */
    static class CountingBody extends RequestBody {
        private final RequestBody body;
        private final Progress progress;

        CountingBody(RequestBody body, Progress progress) {
            this.body = body;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        progress.update(written * 1f / total);
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
