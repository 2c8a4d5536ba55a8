package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.VehicleListContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 车辆列表与删除车辆。回包原样交给界面，由界面判断 status
 */
public class VehicleListPresenter extends VehicleListContract.APresenter {
    public VehicleListPresenter(Context c) {
        super(c);
    }

    @Override
    public void requestCarList(String userId, String vehicleLicence, int page, final int action) {
        HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        map.put("vehicleLicence", vehicleLicence);
        map.put("page", page + "");
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/vehicleController/getAllVehicles", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("车辆列表请求失败" + e.toString());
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
     * vehicleIds 为逗号分隔的多个车辆 id
     */
    @Override
    public void deleteCar(String vehicleIds, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleIds", vehicleIds);
        map.put("userId", userId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:8084/vehicleController/updateVehicleInforFlag", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("删除车辆失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onDeleteError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onDeleteSuccess(response);
                }
            }
        });
    }
}
