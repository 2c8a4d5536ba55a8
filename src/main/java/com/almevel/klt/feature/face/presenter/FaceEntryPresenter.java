/*
 * Loads the contact list for face entry and changes which users have face recognition enabled,
 * relaying each outcome to the view from getHView. requestContactsDate encrypts a JSON form of
 * getHashMapParams(userId) into one "data" field and runs the reply through getResponseString.
 * configFaceDate posts userId, userIdList and type as plain form fields and inspects the raw
 * reply. A reply starting with the error prefix is treated as failure, and only the rest of its
 * text is shown; any other reply goes whole to the success handler. View calls happen only when
 * ObjUtil.isNotEmpty reports a view.
 */
package com.almevel.klt.feature.face.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.face.FaceEntryListContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceEntryPresenter extends FaceEntryListContract.APresenter {

    public FaceEntryPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestContactsDate(String userId, int smsNo) {
        // Only userId goes into the request; the map from getHashMapParams is sent without
        // additions.
        HashMap<String, String> map = getHashMapParams(userId);
        // A JSONObject built from the map turns each entry into a string property. The encrypted
        // text of that object is the only parameter posted.
        JSONObject json = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/findAllUsers", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("考勤人员录入列表 onError" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().requestContactsDataFaile("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseString = getResponseString(response, true);
                    Logger.e("考勤人员录入列表====" + responseString);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().requestContactsDataFaile(responseString.substring("请求错误:".length()));
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().requestContactsDateSuccess(responseString);
                    }
                } catch (JSONException e) {
                    // A JSONException from getResponseString ends in the view's parse-failure
                    // message rather than in a success or network-error callback.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().requestContactsDataFaile("解析错误");
                }
            }
        });
    }

    @Override
    public void configFaceDate(String userId, String userIdList, String type) {
        // userIdList and type are forwarded as the caller's strings, and this request is sent
        // without encryption.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userIdList", userIdList);
        map.put("type", type);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/updateisFaceFlagByUserId", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("配置人脸识别" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().configFaceFaile("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                // The log includes the request map, so each logged reply can be matched to the
                // users and type it answers.
                Logger.e("配置人脸识别成功：" + map.toString() + response);
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().configFaceFaile(response.substring("请求错误:".length()));
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().configFaceSuccess(response);
                }
            }
        });
    }
}
