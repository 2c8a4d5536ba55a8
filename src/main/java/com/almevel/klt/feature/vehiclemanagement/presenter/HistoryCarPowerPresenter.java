package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.HistoryCarPowerContrct;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 车辆保养历史，每页 15 条；回包原样交给界面
 */
public class HistoryCarPowerPresenter extends HistoryCarPowerContrct.APresenter {
    public HistoryCarPowerPresenter(Context c) {
        super(c);
    }

    @Override
    public void getHistoryPowerDate(String vehicleId, int page, final int loadType) {
        HashMap<String, String> map = getHashMapParams();
        map.put("vehicleId", vehicleId);
        map.put("page", page + "");
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/vehicleUpkeep/history", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("保养历史请求失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showHistoryListError("网络请求错误,请检查网络", loadType);
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().shoHistoryListwSuccess(response, loadType);
                }
            }
        });
    }
}
