/*
 * Fetches a company's construction units and passes the result to the CompanyContract view.
 * requestDatas adds userId (when the cached user has one) and companyId to the base parameters. It
 * AES-encrypts the JSON of these parameters and posts it as one "data" field. The reply is
 * unwrapped by getResponseString with true; text starting with the "请求错误:" prefix becomes an
 * error, and other non-empty text goes to requestSuccess. Every view call is guarded by a null
 * check on the view.
 */
package com.almevel.klt.feature.account.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.account.CompanyContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstructioncompanyPresenter extends CompanyContract.APresenter {

    public ConstructioncompanyPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestDatas(String companyId) {
        HashMap<String, String> paramsMap = getHashMapParams();
        // userId is sent only when the cache holds a user with a non-empty id. companyId is always
        // put, even when null.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            paramsMap.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        paramsMap.put("companyId",companyId);
        JSONObject jsonObject = new JSONObject(paramsMap);
        String url = "http://203.0.113.10:50059/cloud_server/inspectionCompanyController/getCompanyConstructionUnit";
        // The whole parameter map goes out as one encrypted string under the single form key
        // "data", not as separate fields.
        HttpUtils.getInstance().requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Network failures reach the view as one fixed message, whatever the exception
                // was.
                Logger.e("施工单位" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().reqeustError("网络请求错误,请检查网络");

            }

            @Override
            public void onResponse(String response) {
                try {
                    String newresponse = getResponseString(response, true);
                    Logger.e("施工单位" + newresponse);
                    // The prefix is stripped before it reaches the view, so "请求错误:timeout" is
                    // shown as "timeout".
                    if (newresponse.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().reqeustError(newresponse.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            if (StringUtil.isNotEmptyResponse(newresponse)) {
                                getHView().requestSuccess(newresponse);
                            } else {
                                // A blank response reaches the view as an error with an empty
                                // message, so the view shows an empty toast.
                                getHView().reqeustError("");
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().reqeustError("解析错误");
                    }

                }
            }
        });
    }
}
