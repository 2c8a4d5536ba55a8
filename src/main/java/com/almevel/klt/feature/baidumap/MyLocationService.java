package com.almevel.klt.feature.baidumap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.almevel.klt.commen.KltApplication;

/**
 * 后台定位服务：MyJobService 保活启动，创建时登记到 KltApplication.locationService，退出登录时 stop()
 */
public class MyLocationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ((KltApplication) getApplication()).locationService = this;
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
        KltApplication app = (KltApplication) getApplication();
        if (app.locationService == this) {
            app.locationService = null;
        }
        super.onDestroy();
    }
}
