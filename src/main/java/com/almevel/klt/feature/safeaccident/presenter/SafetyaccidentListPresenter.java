/*
 * Fetches one page of safety problems for a site, optionally filtered by date range and type, and
 * reports the outcome to the attached view. requestData builds on the map from getHashMapParams,
 * serializes it to JSON, encrypts it with AESOperator and posts it as a single data field. The
 * asynchronous callback decodes the reply through getResponseString and routes it to showSuccess
 * or showError. Every path passes back the caller's what value, so the view can tell which request
 * answered.
 */
package com.almevel.klt.feature.safeaccident.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeaccident.SafetyaccidentListContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyaccidentListPresenter extends SafetyaccidentListContract.APresenter {

    public SafetyaccidentListPresenter(Context context) {
        super(context);
    }


    /**
     * 请求全部的安全问题的列表
     */
    @Override
    public void requestData(String localeId, String token, int pages, String sta, String end, String typeId, String typeName, int what) {
        HashMap<String, String> maps = getHashMapParams();
        maps.put("localeId", localeId);
        // The page number is sent as its decimal text; for example, 3 becomes "3".
        maps.put("page", "" + pages);
        maps.put("token", token);
        // userId is added only when cached user info exists, and the id itself is not checked
        // here. Empty optional filters below are left out of the map entirely rather than sent
        // blank.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            maps.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        if (StringUtil.isNotEmpty(sta)) {
            maps.put("sta", sta);
        }
        if (StringUtil.isNotEmpty(end)) {
            maps.put("end", end);
        }
        if (StringUtil.isNotEmpty(typeId)) {
            maps.put("typeId", typeId);
        }
        if (StringUtil.isNotEmpty(typeName)) {
            // The typeName argument is sent under the typeChildId key.
            maps.put("typeChildId", typeName);
        }
        JSONObject obj = new JSONObject(maps);
        String enstr = AESOperator.getInstance().encrypt(obj.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/accident/findAllAccidentByLocaleId",
                "data", enstr, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("安全问题列表" + request + "错误信息是" + e.toString());
                        // Every view call is guarded because the view may be gone by the time the
                        // network callback runs.
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络", what);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseStr = getResponseString(response, true);
                            Logger.e("安全问题列表" + responseStr);
                            // A decoded reply beginning with this prefix is shown through
                            // showError with the prefix stripped. Any other text goes to
                            // showSuccess unchanged.
                            if (responseStr.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(responseStr.substring("请求错误:".length()), what);
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(responseStr, what);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException from decoding the reply is reported to the view as a
                            // parse error, carrying the same what value.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误", what);
                            }
                        }
                    }
                });
    }

}
