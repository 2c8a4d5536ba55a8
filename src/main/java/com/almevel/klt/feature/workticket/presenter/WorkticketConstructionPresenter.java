/*
 * Fetches a work-ticket count from the server and reports it to the view as the raw result string.
 * getUnexamineNum encrypts the JSON of its parameters into a single data field. The callback sends
 * either Success(result) or Error(message) to getHView(), and drops the outcome when
 * ObjUtil.isNotEmpty(getHView()) fails.
 */
package com.almevel.klt.feature.workticket.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.workticket.WorkticketConstructionContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 施工单
 */

public class WorkticketConstructionPresenter extends WorkticketConstructionContract.APresenter {
    public WorkticketConstructionPresenter(Context context) {
        super(context);
    }


    @Override
    public void getUnexamineNum(String companyId,String userID) {
        HashMap<String, String> params = getHashMapParams();
        // Both companyId and userId are optional here. A null or empty value leaves its key out of
        // the request rather than sending it.
        if (StringUtil.isNotEmpty(companyId)) {
            params.put("companyId", companyId);
        }
        if (StringUtil.isNotEmpty(userID)) {
            params.put("userId", userID);
        }
        JSONObject jsonobject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/work/ticket/find/count/workTicket", "data",
                AESOperator.getInstance().encrypt(jsonobject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("未审批工作票数量" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().Error("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String result = getResponseString(response, true);
                            Logger.e( "未审批工作票数量" + result);
                            // Only a result starting with the error prefix is a failure, and the
                            // view's Error receives the text after the prefix. Anything else,
                            // including an empty result, is passed to Success.
                            if (result.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().Error(result.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().Success(result);
                                }
                            }
                        } catch (JSONException e) {
                            // Only a JSONException is caught and shown as a parse error. Any other
                            // exception thrown inside this block propagates out of onResponse.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().Error("解析错误");
                            }
                        }

                    }
                });
    }
}
