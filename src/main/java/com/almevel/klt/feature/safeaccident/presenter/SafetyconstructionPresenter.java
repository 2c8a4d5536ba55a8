/*
 * Loads one page of construction sites visible to the current user and reports the result to the
 * attached view. requestDatas puts the user code, role, user id, type and page into a map. It
 * serializes the map to JSON, encrypts it with AESOperator and posts it as one data field. Every
 * callback path passes the caller's sqs value back to the view, so overlapping page requests can
 * be matched to their results.
 */
package com.almevel.klt.feature.safeaccident.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeaccident.SafetyconstructionContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 施工工地的
 */

public class SafetyconstructionPresenter extends SafetyconstructionContract.APresenter {

    public SafetyconstructionPresenter(Context context) {
        super(context);
    }

    /**
     * 请求工地
     */
    @Override
    public void requestDatas(String token, String typeid, int pages, int sqs) {
        HashMap<String, String> maps = getHashMapParams();
        // The token argument is sent under the userCode key.
        maps.put("userCode", token);
        // Parsing and reformatting normalizes the role; for example, "03" becomes "3". A
        // non-numeric role throws NumberFormatException before any request is sent. Without cached
        // user info or a role, the role defaults to "3".
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getRoleId())) {
            maps.put("roleId", "" + Integer.parseInt(UserInfoCache.getMyUserInfo().getRoleId()));
        } else {
            maps.put("roleId", "3");
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            maps.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        maps.put("type", typeid);
        maps.put("page", "" + pages);
        JSONObject obj = new JSONObject(maps);
        String enstr = AESOperator.getInstance().encrypt(obj.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/locale/findLocaleByUserCode",
                "data", enstr, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("施工现场 onError" + request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().reqeustError("网络请求错误,请检查网络", sqs);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseStr = getResponseString(response, true);
                            // The page number is logged with the reply, tying each logged response
                            // to its page.
                            Logger.e("施工现场--" + pages + "---" + responseStr);
                            // A reply starting with the error prefix goes to reqeustError with the
                            // prefix removed. Otherwise the decoded text goes to requestSuccess.
                            if (responseStr.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().reqeustError(responseStr.substring("请求错误:".length()), sqs);
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().requestSuccess(responseStr, sqs);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().reqeustError("解析错误", sqs);
                            }
                        }
                    }
                });
    }
}
