/*
 * Asks the server for the users who can audit work tickets in a company and hands the result to
 * the view. getexaminePersonlist builds a parameter map, turns it into JSON, encrypts it with
 * AESOperator and posts it as a single data field. The asynchronous callback then calls
 * getHView().Success or Error, tagged with the caller's action code.
 */
package com.almevel.klt.feature.workticket.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.workticket.ExaminePersonContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获取审批人列表
 */
public class ExaminePersonPresenter extends ExaminePersonContract.APresenter {
    public ExaminePersonPresenter(Context context) {
        super(context);
    }


    /**
     * action is never sent to the server. The callback captures it (hence final) and echoes it in
     * every Success and Error call, so the view can tell which request answered.
     */
    @Override
    public void getexaminePersonlist(String companyId,final int action) {
        HashMap<String, String> params = getHashMapParams();
        // userId is added only when a cached user exists and has a non-empty id. companyId below
        // is put unconditionally, even if it is empty.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
                params.put("userId", UserInfoCache.getMyUserInfo().getId());
            }
        }

        params.put("companyId", companyId);
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/find/audit/user", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("审批人列表" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().Error("网络请求错误,请检查网络", action);
                        }
                    }

                    @Override
                    public void onResponse(String response) {


                        try {
                            String result = getResponseString(response, true);
                            Logger.e( "审批人列表" + result);
                            // getResponseString marks a server-side failure with a fixed prefix.
                            // Cutting exactly the prefix's length leaves only the message, so
                            // prefix + "text" reaches Error as "text".
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().Error(result.substring("请求错误:".length()), action);
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().Success(result, action);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException from getResponseString is reported as a parse error,
                            // with the same action code.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().Error("解析错误", action);
                            }
                        }

                    }
                });

    }
}
