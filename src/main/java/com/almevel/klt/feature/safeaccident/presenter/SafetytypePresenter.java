/*
 * Requests the list of safety-problem types for the current user and forwards the decoded reply to
 * the attached view. getData sends the base map from getHashMapParams plus an optional userId,
 * serialized to JSON and encrypted with AESOperator, as the single data field. The view receives
 * the decoded text itself, and parsing it into objects is left to the view.
 */
package com.almevel.klt.feature.safeaccident.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeaccident.SafetytypeContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetytypePresenter extends SafetytypeContract.APresenter {

    public SafetytypePresenter(Context context) {
        super(context);
    }

    //请求问题类型的
    @Override
    public void getData() {
        HashMap<String, String> maps = getHashMapParams();
        // userId is included only when the cached user info has a non-empty id. Otherwise only the
        // base parameters are sent.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            maps.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject obj = new JSONObject(maps);
        String enstr = AESOperator.getInstance().encrypt(obj.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/safety/type/find/type",
                "data", enstr, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("问题类型" + request + "--" + e.toString());
                        // Each view call is guarded because the callback may run after the view
                        // has been detached.
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseStr = getResponseString(response, true);
                            Logger.e("问题类型" + responseStr);
                            // Text with the error prefix is shown with the prefix removed.
                            // Anything else is passed to showSuccess as it is.
                            if (responseStr.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(responseStr.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(responseStr);
                                }
                            }
                        } catch (JSONException e) {
                            // A decoding failure is reported as a parse error rather than thrown
                            // out of the callback.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误");
                            }
                        }
                    }
                });
    }
}
