/*
 * Fetches one page of safety-log entries for a site and hands the raw result text to the view.
 * Required values and any non-empty filters are packed into a JSON map and sent through the
 * HttpUtils singleton. The caller's action code is passed back unchanged with every showSuccess or
 * showError call, so the view can match a result to the request that caused it. Each callback
 * checks getHView before use, because the view may be gone when the response arrives.
 */
package com.almevel.klt.feature.safelog.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safelog.SafetylogListContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetylogListPresenter extends SafetylogListContract.APresenter {

    public SafetylogListPresenter(Context context) {
        super(context);
    }

    /**
     * Builds the parameter map and starts the asynchronous POST. Results arrive later on the
     * StringCallback, never as a return value.
     */
    @Override
    public void requestData(String localeId, String token, int page,String sta,String end,String contacts,int action,String type) {
        // Starts from the base presenter's shared parameter map, so any entries it already holds
        // are sent along with these.
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("localeId", localeId);
        hashMapParams.put("token", token);
        // page goes out as a decimal string, for example 2 becomes "2".
        hashMapParams.put("page", page + "");
        // userId is added only when a cached user exists.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        // Each filter is put only when non-empty, so an unset filter is absent from the JSON
        // rather than sent as an empty string.
        if (StringUtil.isNotEmpty(sta)){
            hashMapParams.put("sta",sta);
        }
        if (StringUtil.isNotEmpty(end)){
            hashMapParams.put("end",end);
        }
        if (StringUtil.isNotEmpty(type)){
            hashMapParams.put("type",type);
        }
        if (StringUtil.isNotEmpty(contacts)){
            hashMapParams.put("contacts",contacts);
        }
        // The parameters are sent AES-encrypted as a single "data" field
        JSONObject jsonObject = new JSONObject(hashMapParams);
        // The map is serialised to JSON, for example {"localeId":"L1","page":"1"}. That JSON
        // string is encrypted and becomes the single form value.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/safetyLog/findAllSafetyLogByLocaleId", "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("安全日志列表" + request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络",action);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // getResponseString unwraps the server reply. It may throw
                            // JSONException, which is reported below as "解析错误".
                            String string = getResponseString(response, true);
                            Logger.e("安全日志列表"+string);
                            // A reply starting with "请求错误:" is treated as a failure. The prefix is
                            // stripped, so "请求错误:超时" shows "超时".
                            if (string.startsWith("请求错误:")){
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().showError(string.substring("请求错误:".length()),action);
                                }
                            }else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(string,action);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().showError("解析错误",action);
                            }
                        }
                    }
                });
    }
}
