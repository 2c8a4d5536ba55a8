/*
 * Submits stock-out records and loads the remaining stock of a warehouse, each through one
 * asynchronous POST whose JSON reply is turned into view callbacks. Both methods follow the same
 * shape: network errors, non-200 codes, empty bodies and JSON errors all end in a failure
 * callback, while success passes the whole raw response body, not just its data field, to the
 * view. The two requests report through separate callback pairs, so they can run at the same time
 * without their results being mixed up.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.GoAwayBillContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoAwayPresenter extends GoAwayBillContact.IPresenter {


    public GoAwayPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 出库提交的参数
     *
     * @param json
     */
    @Override
    public void requestGoAwayBillInventory(final String json) {
        // The caller's JSON string is sent unchanged as the single form field data; it is final so
        // the callbacks can log it.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:10403/warehouse/warehouseRecord/out", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("仓库出库的数据失败" + json.toString() + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onRequestFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("仓库出库的数据成功" + json.toString() + s);
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // code is compared as a string, so a reply of {"code":200} also matches,
                        // because getString converts the number to text. A reply with no code
                        // field throws JSONException and lands in the parse-error branch.
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRequestSuccess(s);
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                // On a non-200 reply the server's msg text is shown. If msg is
                                // absent, getString throws and the parse-error message is shown
                                // instead.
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
                    // Unlike InventoryConfirmPresenter, this presenter still reports an empty body
                    // as a failure, so the view always gets one answer when it is attached.
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onRequestFailed("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void requestWareHouseProductDate(String warehousePrincipalId, String projectId, String warehouseId, String type) {
        // warehousePrincipalId is sent under the key warehouseUserId; the four values form the
        // POST fields.
        final HashMap<String, String> map = new HashMap<>();
        map.put("warehouseUserId", warehousePrincipalId);
        map.put("projectId", projectId);
        map.put("warehouseId", warehouseId);
        map.put("type", type);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/commodity/inventory", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取仓库产品余料的数据失败" + map.toString() + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onRequestProductFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("获取仓库产品余料的数据成功" + map.toString() + s);
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRequestProductSuccess(s);
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRequestProductFailed(object.getString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onRequestProductFailed("解析错误");
                        }
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onRequestProductFailed("解析错误");
                    }
                }
            }
        });
    }
}
