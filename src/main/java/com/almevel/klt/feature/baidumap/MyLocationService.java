package com.almevel.klt.feature.baidumap;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.KltApplication;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 后台定位服务：MyJobService 保活启动，创建时登记到 KltApplication.locationService，退出登录时 stop()。
 * 定期定位一次，把当前用户的位置上传到地图服务，地图定位（MapOrientationActivity）显示的就是这些位置。
 */
public class MyLocationService extends Service implements AMapLocationListener {
    /**
     * 两次定位上传之间的间隔
     */
    public static final long UPLOAD_INTERVAL = 60 * 1000;
    private AMapLocationClient mLocClient;
    private final Handler mHandler = new Handler();
    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            if (ObjUtil.isNotEmpty(mLocClient)) {
                mLocClient.startLocation();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((KltApplication) getApplicationContext()).locationService = this;
        mLocClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocClient.setLocationOption(option);
        mLocClient.setLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.removeCallbacks(mLocateTask);
        mHandler.post(mLocateTask);
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // 定位失败时错误码不为 0，不上传，到时间再定位
        if (ObjUtil.isNotEmpty(location) && location.getErrorCode() == 0) {
            upload(location);
        }
        mHandler.postDelayed(mLocateTask, UPLOAD_INTERVAL);
    }

    private void upload(AMapLocation location) {
        UserInfo user = UserInfoCache.getMyUserInfo();
        if (ObjUtil.isEmpty(user) || StringUtil.isEmpty(user.getId())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("userId", user.getId());
        params.put("latitude", location.getLatitude() + "");
        params.put("longitude", location.getLongitude() + "");
        params.put("address", location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum());
        params.put("city", location.getCity());
        params.put("district", location.getDistrict());
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50070/map/submit/Index/read_upload", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("位置上传失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.e("位置上传" + response);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void stop() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mLocateTask);
        if (ObjUtil.isNotEmpty(mLocClient)) {
            mLocClient.stopLocation();
            mLocClient.unRegisterLocationListener(this);
            mLocClient = null;
        }
        KltApplication app = (KltApplication) getApplicationContext();
        if (app.locationService == this) {
            app.locationService = null;
        }
        super.onDestroy();
    }
}
