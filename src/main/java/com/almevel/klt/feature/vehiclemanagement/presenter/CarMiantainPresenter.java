/*
 * Submits one vehicle maintenance record and hands the server's raw reply to the view.
 */
package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.vehiclemanagement.CarMaintainTijiaoContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 车辆保养提交presetner
 */
public class CarMiantainPresenter extends CarMaintainTijiaoContract.APresenter{
    public CarMiantainPresenter(Context c) {
        super(c);
    }

    @Override
    public void AddMaintainDate(String vehicleid, String date, String money, String place, String desc) {
        // Parameters are sent exactly as passed; date, money and desc are not validated or
        // formatted here.
        HashMap<String, String> map = new HashMap<>();
        map.put("vehicleId", vehicleid);
        map.put("upkeepDate", date);
        map.put("upkeepMoney", money);
        map.put("upkeepPlace", place);
        map.put("upkeepDesc", desc);

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:8084/vehicleUpkeep/add",
           map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The logged text includes the submitted form values.
                Logger.e("获取车辆保养数据失败"+map.toString()+request+"--"+e.toString());
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showTijiaoError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                // Every reply, whatever its status, goes to showTijiaoSuccess unparsed; only
                // transport failures reach showTijiaoError.
                Logger.e("获取车辆保养数据成功"+map.toString()+response);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showTijiaoSuccess(response);
                }
            }
        });
    }
}
