/*
 * Looks up the inspection point registered for a scanned NFC card and posts an inspection record
 * for it, passing each outcome to the view. The trailing int on showError and showSuccess tells
 * the view which request answered: 0 for the card lookup, 1 for the record submission. Both
 * callbacks arrive asynchronously and recheck getHView() before each use.
 */
package com.almevel.klt.feature.inspectionInt.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inspectionInt.InspectionIntContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;

public class InspectionIntPresenter extends InspectionIntContract.APresenter {

    public InspectionIntPresenter(Context context) {
        super(context);
    }


    @Override
    public void getCardInfo(String nfcCode) {
        // The card code is posted as the single parameter "nfcId", and it is captured in the
        // callback so that a failure log names the card.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/polling/getBasisBynfcId", "nfcId", nfcCode, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("NFC信息获取" + request + " " + nfcCode);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络", 0);
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("NFC信息获取" + s);
                try {
                    String responseString = getResponseString(s, false);
                    if (responseString.startsWith("请求错误:")) {
                        // The "请求错误:" prefix is stripped before the message is compared or shown,
                        // so the check below sees only the server's own text.
                        String msg = responseString.substring("请求错误:".length());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // An unknown card ("巡检信息不存在！") goes to showSuccess, which offers
                            // to register it.
                            if ("巡检信息不存在！".equals(msg)) {
                                getHView().showSuccess(msg, 0);
                            } else {
                                getHView().showError(msg, 0);
                            }
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // A found card's result reaches showSuccess with tag 0, the same call
                            // used for the not-found message above.
                            getHView().showSuccess(responseString, 0);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException from getResponseString is reported as a parse error, still
                    // tagged 0.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误", 0);
                    }
                }
            }
        });
    }

    @Override
    public void submit(String userId, double longItude, double latItude, String location, String nfcCode, String status, String basisId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Builds the same record fields as the accident report minus description and risk id;
        // coordinates become text through concatenation, for example 30.25 becomes "30.25".
        map.put("longItude", "" + longItude);
        map.put("latItude", "" + latItude);
        map.put("location", location);
        map.put("nfcId", nfcCode);
        map.put("status", status);
        map.put("basisId", basisId);

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/polling/record/add", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("智能巡检信息上报" + request + map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Every outcome of this request, whether network error, server error, parse
                    // error or success, is tagged 1 so the view can separate it from the card
                    // lookup.
                    getHView().showError("网络请求错误,请检查网络", 1);
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("智能巡检上报" + s);
                try {
                    String responseString = getResponseString(s, false);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(responseString.substring("请求错误:".length()), 1);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showSuccess(responseString, 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误", 1);
                    }
                }
            }
        });

    }
}
