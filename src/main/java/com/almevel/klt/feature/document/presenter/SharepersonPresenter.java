/*
 * Sends two encrypted POST requests for the sharing screen: one looks up users from a user id, and
 * one shares files with chosen users. Each request builds a string map, turns it into a JSON
 * string, encrypts it with AESOperator and posts it through HttpUtils as the single form field
 * "data". The response goes through the inherited getResponseString. A result that starts with the
 * "请求错误:" prefix is treated as a server failure, and the text after the prefix goes to the view's
 * failure callback. Every view callback first checks getHView(), so results that arrive after the
 * view is gone are dropped.
 */
package com.almevel.klt.feature.document.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.recorded.CommunicationContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharepersonPresenter extends  CommunicationContract.SharePresenter {

    public SharepersonPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestDatas(final String user_id, String key,final int action) {
        String url = "http://203.0.113.10:50059/cloud_server/find/user/id";
        //构造账户参数json
        HashMap<String, String> map = getHashMapParams(user_id);
        JSONObject params = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(params.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // This branch handles transport failures where no usable response arrived: the
                // request and exception are logged and the view gets a fixed network-error
                // message.
                Logger.e("人员列表 onError" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().requestDataFaile("网络请求错误,请检查网络", action);
            }

            @Override
            public void onResponse(String response) {
                try {
                    String resultRespone = getResponseString(response, true);
                    // A server error is told apart from data by its text prefix. For example
                    // "请求错误:xyz" reaches requestDataFaile as just "xyz", because substring cuts
                    // off exactly the prefix length.
                    if (resultRespone.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().requestDataFaile(resultRespone.substring("请求错误:".length()), action);
                        return;
                    }
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().requestDataSuccese(resultRespone, action);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) getHView().requestDataFaile("解析错误", action);
                }
            }
        });
    }

    @Override
    public void sharefile(String id, String user_id, String userIds) {
        Map<String, String> map = new HashMap<>();
        // The current time in milliseconds is turned into a string because the map holds only
        // strings.
        String time = System.currentTimeMillis() + "";
        map.put("timestamp", time);
        map.put("userId", user_id);
        map.put("ids", id);
        map.put("userIds", userIds);
        JSONObject params = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/share", "data", AESOperator.getInstance().encrypt(params.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("分享文档onError" + request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) getHView().ShareError("网络请求错误,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String resultRespone = getResponseString(response, true);
                            Logger.e("分享文档==" + resultRespone);
                            // The error prefix is handled the same way as in requestDatas, but the
                            // result goes to ShareError and ShareSuccess, with no action number.
                            if (resultRespone.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().ShareError(resultRespone.substring("请求错误:".length()));
                                return;
                            }
                            if (ObjUtil.isNotEmpty(getHView())) getHView().ShareSuccess(resultRespone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) getHView().ShareError("解析错误");
                        }

                    }

                }
        );
    }

}
