/*
 * Fetches one warehouse record for the detail screen: getInfo posts the user id and record id to
 * the record find endpoint and turns the reply into a call on the view. A reply whose code is
 * "200" passes its data value, as text, to onSuccess. Any other code passes the server's msg to
 * onFailed. A network error or a JSON parse error passes a fixed message to onFailed. Each view
 * call is made only when ObjUtil.isNotEmpty accepts getHView().
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.InventoryDetailContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryDetailPresenter extends InventoryDetailContact.IPresenter {

    public InventoryDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getInfo(String warehouseUserId, String recordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("warehouseUserId", warehouseUserId);
        params.put("recordId", recordId);

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/find", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Android's JSONObject.getString coerces a numeric code of 200 to "200",
                        // so both forms match. A missing code, data or msg key throws
                        // JSONException, which the catch reports with the parse-error message.
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onSuccess(object.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onFailed(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onFailed("解析错误");
                        }
                    }

                }
            }
        });
    }
}
