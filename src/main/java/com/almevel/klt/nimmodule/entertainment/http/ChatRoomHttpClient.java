/*
 * Lazily created singleton that adds and takes mic-link entries for a chat room through requests
 * sent by the shared HttpUtils client. Each method builds a parameter map, starts a request and
 * maps its StringCallback outcome onto ChatRoomHttpCallback. Any transport error becomes onFailed
 * with code 404 and a fixed message. Any response becomes onSuccess(null), and the response body
 * is never read.
 */
package com.almevel.klt.nimmodule.entertainment.http;

import com.squareup.okhttp.Request;
import com.almevel.klt.util.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 聊天室http客户端。
 */
public class ChatRoomHttpClient {

    private static ChatRoomHttpClient instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ChatRoomHttpClient getInstance() {
        if (instance == null) {
            instance = new ChatRoomHttpClient();
        }

        return instance;
    }

    /**
     * 请求回调接口
     */
    public interface ChatRoomHttpCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String errorMsg);
    }

    private ChatRoomHttpClient() {
    }

    /**
     * 将连麦者加入队列
     *
     * @param roomId    聊天室Id
     * @param key       accid
     * @param value     队列元素的值
     * @param callback  回调
     */
    public void pushMicLink(String roomId, String key, String value, final ChatRoomHttpCallback<Void> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Round-tripping through parseInt turns "007" into "7"; a null or non-numeric id throws
        // NumberFormatException before any request starts.
        params.put("roomId", "" + Integer.parseInt(roomId));
        params.put("key", key);
        params.put("value", value);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.1:50059/cloud_server/queue/add/element", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A null callback is allowed; the outcome is then dropped.
                if (callback != null) {
                    callback.onFailed(404, "网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Follows the same pattern as pushMicLink without the value parameter: the account goes out as
     * key, and a failure reports a removal message.
     */
    public void popMicLink(String roomId, String account, final  ChatRoomHttpCallback<Void> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("roomId", "" + Integer.parseInt(roomId));
        params.put("key", account);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.1:50059/cloud_server/queue/get/element", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (callback != null) {
                    callback.onFailed(404, "移除连麦者失败");
                }
            }

            @Override
            public void onResponse(String response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
