/*
 * Fetches vehicle alarm records for a report type and time span and forwards the raw response to
 * the view.
 */
package com.almevel.klt.feature.vehiclemanagement.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.vehiclemanagement.AlarmContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class AlarmPresenter extends AlarmContract.APresenter{
    public AlarmPresenter(Context c) {
        super(c);
    }

    @Override
    public void getAlarmData(String type, String startTime, String endTime, final int action) {
        // Starts from the map the base presenter supplies, then adds userId only when the cached
        // user has an id.
        HashMap<String, String> map = getHashMapParams();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        map.put("type", type);
        map.put("start", startTime);
        map.put("end", endTime);
        // Sent as a GET with the parameters from the map.
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.10:8084/alarmController/getVehicleAlarms",  map,new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("报警管理请求失败列表" + e.toString());
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    Logger.e("报警管理请求成功列表"+response);
                    // A body starting with "请求错误:" is treated as a server-side error: the prefix
                    // is cut off and the rest goes to showError, so "请求错误:X" shows "X".
                    if (response.startsWith("请求错误:")) {
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().showError(response.substring("请求错误:".length()));
                        }
                    } else {

                        if(ObjUtil.isNotEmpty(getHView())){
                            // Anything else is passed unparsed, with the caller's action, for the
                            // view to decode.
                            getHView().showSuccess(response,action);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误");
                    }
                }
            }
        });
    }
}
