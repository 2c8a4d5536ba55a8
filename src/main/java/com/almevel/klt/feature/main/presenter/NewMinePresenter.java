/*
 * Fetches face-recognition data for a user in two separate calls, one for the face info and one
 * for the face company ids. Both send plain form parameters without encryption and pass the raw
 * response text to the view.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.main.NewMinesContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class NewMinePresenter extends NewMinesContract.APresenter {

    public NewMinePresenter(Context context) {
        super(context);
    }

    @Override
    public void getFaceInfoMessage(String userId) {
        // final so the response callback can log the sent parameters next to the reply.
        final HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        
        // userId goes as an ordinary form parameter, not as an encrypted "data" field.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findFaceCode", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取个人人脸信息失败"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().getUserFaceInfoDateError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取人脸信息成功response：" + params.toString()+response);
                Logger.e("获取人脸信息成功" + response);
                // The raw response is checked for the error prefix directly, without
                // getResponseString. Text after the prefix becomes the error message, and anything
                // else is handed over unchanged as success.
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().getUserFaceInfoDateError(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().getUserFaceInfoDateSuccess(response);
                    }
                }

            }
        });
    }

    @Override
    public void getFaceComPanyIds(String userId) {
        // The user id is posted unencrypted as the single form field "userId".
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/findFaceCompany", "userId", userId, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                if (ObjUtil.isNotEmpty(getHView())) {
                    // The view receives the exception's text as the error message.
                    getHView().onFaceCompanyError(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {

                // An empty response triggers neither callback, so the view hears nothing in that
                // case.
                if (StringUtil.isNotEmpty(response)) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onFaceCompanySuccess(response);
                    }
                }
            }
        });

    }
}
