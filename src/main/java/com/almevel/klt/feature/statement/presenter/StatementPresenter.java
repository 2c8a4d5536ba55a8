/*
 * Loads the statement menu for the current user. It builds the base parameters, adds role and user
 * ids from the cached user info, encrypts the resulting JSON with AESOperator and posts it as a
 * single "data" field. getResponseString unwraps the reply. A result starting with the
 * request-error prefix goes to the view as an error with the prefix removed; any other result goes
 * to Succeed unchanged.
 */
package com.almevel.klt.feature.statement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.statement.StatementContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StatementPresenter extends StatementContract.APresenter {
    public StatementPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestData() {
        // Starts from the parent presenter's base parameter map, and the ids below are added to
        // it.
        HashMap<String, String> hashMapParams = getHashMapParams();
        // With no cached user info or an empty role id, roleId falls back to the fixed value "3".
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getRoleId())) {
            hashMapParams.put("roleId", UserInfoCache.getMyUserInfo().getRoleId());
        } else {
            hashMapParams.put("roleId", "3");
        }
        // userId is sent only when it is known; unlike roleId, it has no fallback.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        // The whole map is serialized to one JSON string and encrypted as a unit, so the server
        // receives a single encrypted value.
        JSONObject jsonObject = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/menuHref/findMenuByParentId", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("获取数据报表" + request.toString() + "失敗原因" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().Error("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String result = getResponseString(response, true);
                            Logger.e("获取数据报表" + result);
                            // For example, a result of "请求错误:abc" reaches Error as "abc".
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().Error(result.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().Succeed(result);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().Error("解析错误");
                            }
                        }
                    }
                });
    }
}
