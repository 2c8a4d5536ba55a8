/*
 * Uploads a user's face feature code and face image code and tells the view whether the server
 * accepted them. Parameters from getHashMapParams are extended, turned into JSON, encrypted and
 * posted as one "data" field. The reply is parsed directly as JSON, unlike the other presenters,
 * which test for a prefix.
 */
package com.almevel.klt.feature.face.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.face.FaceUploadContact;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceUploadPresenter extends FaceUploadContact.APresenter {

    public FaceUploadPresenter(Context context) {
        super(context);
    }

    @Override
    public void uploadFeatureCode(String userId, String faceIdentifyCode, String faceImageCode) {
        // The four puts below replace any same-named keys already supplied by getHashMapParams,
        // since HashMap.put overwrites existing values.
        final HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        map.put("faceIdentifyCode", faceIdentifyCode);
        map.put("faceImageCode", faceImageCode);
        // Always sent as "1" here, while ClearEntryDetailPresenter sends a caller-chosen type to
        // the same endpoint.
        map.put("type", "1");
        JSONObject json = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/attendanceController/updateFaceIdentify", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("人脸特征上传失败");
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().onUploadFailed("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                Logger.e("人脸特征上传成功：" + response);
                // An empty reply is reported as a network error without being parsed.
                if (ObjUtil.isNotEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Only the string "200" in code counts as success; any other code shows
                        // the server's msg. A missing code or msg key throws JSONException, which
                        // becomes the parsing-failure message.
                        if ("200".equals(json.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().onUploadSuccess();
                        } else {
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().onUploadFailed(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().onUploadFailed("解析错误");
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().onUploadFailed("网络请求错误");

                }
            }
        });
    }
}
