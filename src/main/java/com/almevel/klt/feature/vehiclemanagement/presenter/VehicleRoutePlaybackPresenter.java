package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.VehicleRoutePlaybackContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轨迹回放：某一天（空为当天）的轨迹与停留点；status 为 200 时回包原样交给界面
 */
public class VehicleRoutePlaybackPresenter extends VehicleRoutePlaybackContract.APresenter {
    public VehicleRoutePlaybackPresenter(Context c) {
        super(c);
    }

    @Override
    public void getCarMovelistDate(String userId, String vehicleId, String date) {
        HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        map.put("vehicleId", vehicleId);
        map.put("date", date);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/locationController/getVehicleRecord", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("轨迹回放请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showMoveListFailed("网络请求错误,请检查网络");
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
                        getHView().showMoveListDateSuccess(response);
                    } else {
                        getHView().showMoveListFailed(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHView().showMoveListFailed("解析错误");
                }
            }
        });
    }

    /**
     * location 为 "经度,纬度"
     */
    @Override
    public void getLocationInfo(final String location) {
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
