package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.GasRegisterContract;
import com.almevel.klt.feature.vehiclemanagement.data.GasRegisterUploadBean;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油/充电登记：历史记录、当天参考油价、登记提交
 */
public class GasRegisterPresenter extends GasRegisterContract.APresenter {
    public GasRegisterPresenter(Context c) {
        super(c);
    }

    /**
     * action 原样回传给界面，区分刷新与加载更多
     */
    @Override
    public void getGasHistory(String vehicleId, int page, final int action) {
        HashMap<String, String> map = getHashMapParams();
        map.put("vehicleId", vehicleId);
        map.put("page", page + "");
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/vehicleRefuel/history", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("加油历史请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络", action);
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showSuccess(response, action);
                }
            }
        });
    }

    /**
     * 参数为日期（yyyy-MM-dd），界面收到当天油价对象
     */
    @Override
    public void getGasPrice(String date) {
        HashMap<String, String> map = getHashMapParams();
        map.put("date", date);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/oil/price", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("油价请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetPriceFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(getHView())) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if ("200".equals(object.getString("status"))) {
                        getHView().onGetPriceSuccess(object.getJSONObject("data").toString());
                    } else {
                        getHView().onGetPriceFailed(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().onGetPriceFailed("解析错误");
                }
            }
        });
    }

    @Override
    public void registerGas(GasRegisterUploadBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleId", bean.getVehicleId());
        map.put("refuelDate", bean.getRefuelDate());
        map.put("refuelMoney", bean.getRefuelMoney());
        map.put("oilsId", bean.getOilsId());
        map.put("oilsName", bean.getOilsName());
        map.put("price", bean.getPrice());
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:8084/vehicleRefuel/add", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("加油登记失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onUploadError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(getHView())) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if ("200".equals(object.getString("status"))) {
                        getHView().onUploadSuccess(response);
                    } else {
                        getHView().onUploadError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().onUploadError("解析错误");
                }
            }
        });
    }
}
