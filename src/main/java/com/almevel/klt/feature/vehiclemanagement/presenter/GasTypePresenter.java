package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.GasTypeContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 油品（充电）类型列表，界面收到 data 数组
 */
public class GasTypePresenter extends GasTypeContract.APresenter {
    public GasTypePresenter(Context c) {
        super(c);
    }

    @Override
    public void getGasHistory(String vehicleType) {
        HashMap<String, String> map = getHashMapParams();
        map.put("vehicleType", vehicleType);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/vehicleOils/all", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("油品类型请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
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
                        getHView().showSuccess(object.getJSONArray("data").toString());
                    } else {
                        getHView().showError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().showError("解析错误");
                }
            }
        });
    }
}
