/*
 * Fetches one page of safety-schedule records and gives the view either the reply or an error
 * text. requestData builds the parameters and sends them encrypted as JSON. Every view callback
 * receives the caller's action value unchanged, so the view can match a reply to the request that
 * started it.
 */
package com.almevel.klt.feature.safeschedule.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeschedule.SafetyschedulerListContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyscheduleListPresenter extends SafetyschedulerListContract.APresenter {
    public SafetyscheduleListPresenter(Context mContext) {
        super(mContext);
    }


    @Override
    public void requestData(String localId, int page, String start, String end, final int action) {

        // Declared final so the callback can log it; like the other encrypted requests, it starts
        // from getHashMapParams().
        final HashMap<String, String> map = getHashMapParams();

        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
            map.put("userId", UserInfoCache.getMyUserInfo().getId());

        map.put("localeId", localId);
        // page is sent as decimal text, so 2 becomes "2"; start and end are left out entirely when
        // empty rather than sent blank.
        map.put("page", page + "");

        //判空

        if (StringUtil.isNotEmpty(start))
            map.put("start", start);

        if (StringUtil.isNotEmpty(end))
            map.put("end", end);

        // A fixed port value is always part of the payload.
        map.put("port", "50059");

        JSONObject jsonObject = new JSONObject(map);

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/inspectionCompanyController/getSafetySchedule", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("安全进度列表" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络", action);
            }

            @Override
            public void onResponse(String response) {
                Logger.e("安全进度列表==" + page + "===" + response + map.toString());


                try {
                    // A result with the error prefix is shown without the prefix, any other result
                    // goes to showSuccess as the page data, and a JSONException ends in the
                    // parse-error message, each with the same action.
                    String retun = getResponseString(response, true);
                    Logger.e("安全进度列表s==" + page + "===" + retun + map.toString());

                    if (retun.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(retun.substring("请求错误:".length()), action);
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(retun, action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误", action);
                }


            }
        });


    }
}
