package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.VehicleCarDeliteContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单车追踪：当天轨迹与停留点、最新位置；status 为 200 时回包原样交给界面
 */
public class VehicleCarDelMovePresenter extends VehicleCarDeliteContract.APresenter {
    public VehicleCarDelMovePresenter(Context c) {
        super(c);
    }

    @Override
    public void getCarNewLocationDate(String userId, String vehicleId) {
        request("http://203.0.113.10:8084/locationController/getNewLocation", userId, vehicleId, true);
    }

    @Override
    public void getCarMovelistDate(String userId, String vehicleId) {
        request("http://203.0.113.10:8084/locationController/getVehicleRecord", userId, vehicleId, false);
    }

    private void request(String url, String userId, String vehicleId, final boolean isNewLocation) {
        HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        map.put("vehicleId", vehicleId);
        HttpUtils.getInstance().requestForGetMultiParams(url, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("车辆轨迹请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showDateError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(getHView())) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (!"200".equals(object.getString("status"))) {
                        getHView().showDateError(object.getString("msg"));
                    } else if (isNewLocation) {
                        getHView().showlocationSuccess(response);
                    } else {
                        getHView().showMoveListDateSuccess(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().showDateError("解析错误");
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
