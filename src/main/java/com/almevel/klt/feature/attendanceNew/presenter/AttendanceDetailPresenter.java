package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.commen.constans.ConstansValue;
import com.almevel.klt.feature.attendanceNew.AttendanceDetailConstract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 打卡位置的逆地理编码（百度地理编码服务），结果原样交给界面解析
 */
public class AttendanceDetailPresenter extends AttendanceDetailConstract.APresenter {

    public AttendanceDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getLocation(double latitude, double longitude) {
        HashMap<String, String> map = new HashMap<>();
        map.put("location", latitude + "," + longitude);
        map.put("output", "json");
        map.put("ak", ConstansValue.BAIDU_KEY);
        HttpUtils.getInstance().requestForGetMultiParams(ConstansUrl.BAIDU_URL, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("逆地理编码" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().onLocateError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().onLocateSuccess(response);
            }
        });
    }
}
