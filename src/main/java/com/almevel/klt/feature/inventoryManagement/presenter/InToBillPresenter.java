/*
 * Submits a stock-in record: the caller's JSON string is posted as the single form field data. The
 * reply is mapped to onRequestSuccess with the full raw body, or to onRequestFailed with a
 * message.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.IntoBillContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class InToBillPresenter extends IntoBillContact.IPresenter {


    public InToBillPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestInToBillInventory(final String json) {
        // json is final so the anonymous callback can include it in both log lines.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:10403/warehouse/warehouseRecord/in", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("入库出库的数据失败" + json.toString() + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onRequestFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("入库出库的数据成功" + json.toString() + s);
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // Only a code of "200" counts as success, and any other code shows the
                        // server's msg. A missing code or msg field falls into the JSONException
                        // branch.
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRequestSuccess(s);
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRequestFailed(object.getString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onRequestFailed("解析错误");
                        }
                    }
                } else {
                    // An empty body is reported with the same parse-error text as malformed JSON,
                    // so every reply produces exactly one view callback when a view is attached.
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onRequestFailed("解析错误");
                    }
                }
            }
        });
    }
}
