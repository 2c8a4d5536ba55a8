/*
 * Loads the statistics list for one warehouse user: getStatisticsList posts the user id and a
 * project name to the statistics find endpoint. Whichever outcome occurs, showSuccess with the
 * data text or showError with a message, the caller's action value is echoed back unchanged, so
 * the view gets back the value it passed. Requests and replies are logged through Logger.e
 * together with their parameters.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.InventoryStatisticsContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryStatisticsPresenter extends InventoryStatisticsContract.APresenter {
    public InventoryStatisticsPresenter(Context context) {
        super(context);
    }

    @Override
    public void getStatisticsList(String warehouseUserId, String projectName, final int action) {
        // The map and action are final so that the anonymous callback can still use them after
        // this method has returned.
        final HashMap<String, String> params = new HashMap<>();
        params.put("warehouseUserId", warehouseUserId);
        params.put("projectName", projectName);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/statistics/find", params,
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("统计列表", params.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误", action);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("统计列表", response + "参数：" + params.toString());
                        // The body and the view are checked together here, so the calls inside
                        // need no further check. When either check fails, nothing reaches the
                        // view.
                        if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Only a non-empty code equal to "200" counts as success. For
                                // example, {"code":"500","msg":"m"} calls showError("m", action),
                                // and a missing code, data or msg key throws into the catch.
                                if (StringUtil.isNotEmpty(object.getString("code")) && object.getString("code")
                                        .equals("200")) {
                                    getHView().showSuccess(object.getString("data"), action);
                                } else {
                                    getHView().showError(object.getString("msg"), action);
                                }
                            } catch (JSONException e) {
                                // A JSON error reuses the network-error text, so the view sees the
                                // same message for both failure kinds, still tagged with the
                                // original action.
                                e.printStackTrace();
                                getHView().showError("网络请求错误", action);
                            }
                        }
                    }
                });
    }
}
