/*
 * Loads one page of warehouse records for the list screen. requestInventoryList posts the user id,
 * record type, page number and a page size to the record list endpoint. Every reply goes back to
 * the view together with the caller's action value, unchanged. A "200" code yields onSuccess with
 * the data text, and any other code yields onFailed with the server's msg. A network error, a JSON
 * error or an empty body yields onFailed with a fixed message.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.InventoryManagementContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryManagementPresenter extends InventoryManagementContact.IPresenter {

    public InventoryManagementPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestInventoryList(String word, String type, int page, final int action) {
        // The map and action are final so that the anonymous callback can still read them after
        // this method has returned.
        final HashMap<String, String> params = new HashMap<>();
        params.put("warehouseUserId", word);
        params.put("type", type);
        // The page is sent as decimal text, so page 3 goes out as "3". The count is always "10",
        // whatever the caller passes.
        params.put("page", "" + page);
        params.put("count", "10");

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/list", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onFailed("网络请求失败", action);
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {

                    try {
                        // getString throws JSONException on a missing code, data or msg key, so a
                        // reply like {"code":"500"} with no msg ends in the parse-error branch
                        // instead of showing a server message.
                        JSONObject object = new JSONObject(response);
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onSuccess(object.getString("data"), action);
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onFailed(object.getString("msg"), action);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onFailed("解析错误", action);
                        }
                    }

                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onFailed("解析错误", action);
                    }
                }
            }
        });
    }
}
