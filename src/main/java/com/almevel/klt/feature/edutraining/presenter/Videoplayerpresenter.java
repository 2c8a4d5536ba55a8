/*
 * Asks the server for the status of one training's video. requestvideostatus sends the training
 * id, plus the cached user's id when one exists, as encrypted JSON. It then forwards the decoded
 * reply to the view's showSuccess, or to showError for network, server or parse failures. The view
 * receives only a message string and no action code.
 */
package com.almevel.klt.feature.edutraining.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.edutraining.VideoplayerContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点播
 */

public class Videoplayerpresenter extends VideoplayerContract.APresenter {

    public Videoplayerpresenter(Context context) {
        super(context);
    }

    @Override
    public void requestvideostatus(String trainId) {
        HashMap<String, String> hashMapParams = getHashMapParams();
        // The training id is sent under the key "id", not "trainId". It is put before userId, but
        // key order has no effect on the HashMap-backed JSON.
        hashMapParams.put("id",trainId);
        // userId is added only when a cached user with a non-empty id exists.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            hashMapParams.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject jsonObject = new JSONObject(hashMapParams);

        // The encrypted JSON is the one and only form field, named "data".
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/train/findTrainStatus", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("教育培训视频状态" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                try {
                    String decrypt = getResponseString(s,true);

                    Logger.e("教育培训视频状态" + decrypt);
                    // The prefix "请求错误:" is stripped before the message reaches showError. Text
                    // without it is passed to showSuccess whole.
                    if (decrypt.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showError(decrypt.substring("请求错误:".length()));
                        }
                    }else {
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showSuccess(decrypt);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException from getResponseString becomes a "解析错误" message instead of
                    // escaping the callback. View calls are skipped when getHView() returns
                    // nothing.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误");
                    }
                }

            }
        });
    }
}
