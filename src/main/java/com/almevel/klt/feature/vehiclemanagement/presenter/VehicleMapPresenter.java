package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.VehicleMapConstrant;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆地图：全部车辆的当前位置（界面收到 data 数组），以及高德逆地理编码
 */
public class VehicleMapPresenter extends VehicleMapConstrant.APresenter {
    public VehicleMapPresenter(Context c) {
        super(c);
    }

    @Override
    public void getAllVehicleInfo(String userId) {
        HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/locationController/getAllVehicles", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("车辆位置请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络", 405);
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
                        getHView().showSuccess(object.getJSONArray("data").toString(), 1);
                    } else {
                        getHView().showError(object.getString("msg"), object.getInt("status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().showError("解析错误", 406);
                }
            }
        });
    }

    /**
     * location 为 "经度,纬度"
     */
    @Override
    public void getLocationInfo(String location) {
        HashMap<String, String> map = new HashMap<>();
        map.put("location", location);
        HttpUtils.getInstance().requestForGetMultiParams("http://restapi.amap.com/v3/geocode/regeo", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onLocateInfoFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onLocateInfoResponse(response);
                }
            }
        });
    }
}
