/*
 * Two contact actions share one pattern: build the inherited base parameters, turn them into JSON,
 * AES-encrypt the text and post it as the form parameter data. requestContactsDate loads the
 * contact list and reports to the view after checking that it is still attached. requestUnbind
 * adds the user to unbind and reports every outcome only as a toast through mContext, calling no
 * view method.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.main.ContactFragmentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFragmentPresenter extends ContactFragmentContract.APresenter {
    public ContactsFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestContactsDate(String userId, int pageNuum, String searchUserId) {
        // Posts to the same endpoint as the personnel-list request, but with only the base
        // parameters.
        HashMap<String, String> params = getHashMapParams(userId);


        JSONObject jsonObject = new JSONObject(params);

        //网络请求
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/user/id", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("汉威人员列表 onError" + request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestContactsDataFaile("网络请求错误,请检查网络");
                        }
                    }
                    @Override
                    public void onResponse(String response) {

                        try {
                            String responseString = getResponseString(response, true);
                            Logger.e("汉威人员列表====" + responseString);
                            // Text with the 请求错误: prefix carries a server message after it;
                            // anything else is the list payload, passed on as is.
                            if (responseString.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().requestContactsDataFaile(responseString.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().requestContactsDateSuccess(responseString);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().requestContactsDataFaile("解析错误");
                            }
                        }

                    }
                });
    }

    @Override
    public void requestUnbind(String userId, String unbindUserId) {
        HashMap<String, String> params = getHashMapParams(userId);
        // The base parameters and the target id go into one JSON object, which is logged in plain
        // form before it is encrypted.
        params.put("unbindUserId",unbindUserId);

        JSONObject object = new JSONObject(params);
        Logger.e("我请求的解绑参数"+object.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/userSet/unbind", "data", AESOperator.getInstance().encrypt(object.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("解绑失败 onError" + request + "错误信息是" + e.toString());
                        // Toasts need a context, so each branch checks mContext before showing
                        // one.
                        if (ObjUtil.isNotEmpty(mContext)) {
                            ToastUtils.showShort(mContext, "解绑失败，请检查网络");
                        }
                    }
                    @Override
                    public void onResponse(String response) {

                        try {
                            String meSuccese = getResponseString(response, true);
                            Logger.e("解绑成功====" + meSuccese);
                            // A prefixed result toasts only the server's message, so "请求错误:xyz"
                            // shows "xyz". Any other text counts as success and shows a fixed
                            // message, and the returned text is only logged.
                            if (meSuccese.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(mContext)) {
                                    ToastUtils.showShort(mContext, meSuccese.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(mContext)) {
                                    ToastUtils.showShort(mContext, "解绑成功");
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure toasts 解析错误, and the request is not retried.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(mContext)) {
                                ToastUtils.showShort(mContext, "解析错误");
                            }
                        }
                    }
                });
    }
}
