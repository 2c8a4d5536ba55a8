/*
 * Backs the screen that reopens an existing warehouse record: it can fetch the record, fetch
 * inventory for a project and warehouse, resubmit the record as an in or out movement, or cancel
 * it. Each method sends one POST and reports only through its own success/failure pair on the
 * view, for example onResubmitOutSuccess and onResubmitOutFailed. Resubmission copies header
 * fields from an EntryBean into an InventoryInUploadBean, serialises that bean with Gson and sends
 * the JSON as one "data" parameter. The other calls send plain key/value parameters. A "200" code
 * forwards data as text, any other code forwards the server's msg, and network or JSON errors
 * forward fixed messages.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.InventoryResubmitContact;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.bean.InventoryInUploadBean;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryResubmitPresenter extends InventoryResubmitContact.IPresenter {
    public InventoryResubmitPresenter(Context context) {
        super(context);
    }

    /**
     * Builds a fresh upload bean from only the entry's id, type, project, warehouse and submitter
     * fields, attaches its commodity lines and posts it to the in endpoint.
     */
    @Override
    public void resubmitIn(EntryBean bean) {
        InventoryInUploadBean upbean = new InventoryInUploadBean();
        upbean.setId(bean.getId());
        upbean.setType(bean.getType());
        upbean.setProjectId(bean.getProjectId());
        upbean.setWarehouseId(bean.getWarehouseId());
        upbean.setSubmitterId(bean.getSubmitterId());
        upbean.setSubmitterName(bean.getSubmitterName());

        // Every commodity line's id is set to an empty string before the list is attached, whereas
        // resubmitOut sends the ids as they are. The loop needs a non-null list, otherwise it
        // throws NullPointerException.
        for (EntryBean.CommodityReoqListBean bab : bean.getCommodityReoqList()) {
            bab.setId("");
        }

        upbean.setCommodityReoqList(bean.getCommodityReoqList());

        // The rename is a plain text replace over the whole serialised string, so
        // {"commodityReoqList":[...]} goes out as {"commodityReqList":[...]}.
        Gson g = new Gson();
        // the server expects the list under the key "commodityReqList"
        String json = g.toJson(upbean).replace("commodityReoqList", "commodityReqList");

        // The entire JSON document travels as the value of a single parameter named "data", not as
        // separate fields.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:10403/warehouse/warehouseRecord/in", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onResubmitInFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        // A body such as {"code":"500","msg":"m"} reaches onResubmitInFailed("m").
                        // A body missing the code, data or msg key it needs throws JSONException
                        // and gets the fixed parse message instead.
                        JSONObject object = new JSONObject(response);
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onResubmitInSuccess(object.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onResubmitInFailed(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onResubmitInFailed("解析错误");
                        }
                    }

                }
            }
        });
    }

    /**
     * Uses the same header copy and key rename as resubmitIn, but keeps the commodity lines' ids,
     * targets the out endpoint and reports through the onResubmitOut pair.
     */
    @Override
    public void resubmitOut(EntryBean bean) {
        InventoryInUploadBean upbean = new InventoryInUploadBean();
        upbean.setId(bean.getId());
        upbean.setType(bean.getType());
        upbean.setProjectId(bean.getProjectId());
        upbean.setWarehouseId(bean.getWarehouseId());
        upbean.setSubmitterId(bean.getSubmitterId());
        upbean.setSubmitterName(bean.getSubmitterName());
        upbean.setCommodityReoqList(bean.getCommodityReoqList());

        Gson g = new Gson();
        // the server expects the list under the key "commodityReqList"
        String json = g.toJson(upbean).replace("commodityReoqList", "commodityReqList");

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:10403/warehouse/warehouseRecord/out", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onResubmitOutFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onResubmitOutSuccess(object.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onResubmitOutFailed(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onResubmitOutFailed("解析错误");
                        }
                    }

                }
            }
        });
    }

    /**
     * Cancels a record. The warehouseId argument is sent under the key warehouseUserId, together
     * with recordId, and the outcome goes only to onInvalidSuccess or onInvalidFailed.
     */
    @Override
    public void setInvalid(String warehouseId, String recordId) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("warehouseUserId", warehouseId);
        params.put("recordId", recordId);

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/cancel", params
                , new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onInvalidFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onInvalidSuccess(object.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onInvalidFailed(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onInvalidFailed("解析错误");
                        }
                    }

                }
            }
        });
    }

    /**
     * Sends the same request as the detail presenter's getInfo, but routes the reply to
     * onGetInfoSuccess or onGetInfoFailed so that it does not collide with the other callbacks on
     * this view.
     */
    @Override
    public void getInfo(String warehouseUserId, String recordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("warehouseUserId", warehouseUserId);
        params.put("recordId", recordId);

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/find", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetInfoFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                // The data value is passed on as text and is not parsed here.
                                getHView().onGetInfoSuccess(object.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onGetInfoFailed(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetInfoFailed("解析错误");
                        }
                    }

                }
            }
        });
    }

    /**
     * Posts the user, project, warehouse and type values as plain parameters to the commodity
     * inventory endpoint and reports through the onGetInventory pair.
     */
    @Override
    public void getInventory(String warehouseUserId, String projectId, String warehouseId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("warehouseUserId", warehouseUserId);
        params.put("projectId", projectId);
        params.put("warehouseId", warehouseId);
        params.put("type", type);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/commodity/inventory", params
                , new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetInventoryFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                //解析json结果
                if (StringUtil.isNotEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);

                        if ("200".equals(object.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onGetInventorySuccess(object.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onGetInventoryFailed(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetInventoryFailed("解析错误");
                        }
                    }

                }
            }
        });
    }
}
