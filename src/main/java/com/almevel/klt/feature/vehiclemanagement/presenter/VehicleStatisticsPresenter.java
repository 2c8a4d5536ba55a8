package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.StatisticsContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 车辆里程统计。report：1日报表（startTime 为日期）2月报表（startTime 为 yyyy-MM）3时间段报表
 */
public class VehicleStatisticsPresenter extends StatisticsContract.APresenter {
    public VehicleStatisticsPresenter(Context c) {
        super(c);
    }

    @Override
    public void getStatisticsData(String userId, String report, String startTime, String endTime, final int action) {
        HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        map.put("report", report);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/vehicleStatement/findVehicleStatement", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("车辆统计请求失败" + e.toString());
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
}
