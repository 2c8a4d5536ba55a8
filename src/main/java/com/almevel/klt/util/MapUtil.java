/*
 * Static helpers for maps. isAvilible tests whether a package is installed, openMapApp starts
 * navigation in the Amap app or sends the user to its store page, and getDistance returns the
 * great-circle distance between two coordinates in metres.
 */
package com.almevel.klt.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航类，提供了封装好的地图导航方法
 */
public class MapUtil {

    /**
     * 手机是否安装地图
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Collects every installed package name, then the check is a linear contains over that
            // list.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包
        return packageNames.contains(packageName);
    }

    /**
     * 开启地图导航
     *
     * @param mlt 纬度
     * @param mLn 经度
     */
    public static void openMapApp(Context mContext, String name, float mlt, float mLn) {
        String mapPackge = "com.autonavi.minimap";
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "tvShopName" + "&tocoord=" + mlt + "," + mLn));
        // Navigation starts only when the com.autonavi.minimap package is installed. Otherwise a
        // toast is shown and the store page for that package opens.
        if (isAvilible(mContext, mapPackge)) {
            try {
                // The androidamap navi URI takes the destination name with mlt as lat and mLn as
                // lon; dev=0 is passed as a fixed value.
                Intent intent1 = Intent.getIntentOld("androidamap://navi?sourceApplication=" + "示例应用" + "&poiname=" + name + "&lat=" + mlt + "&lon=" + mLn + "&dev=0");
                mContext.startActivity(intent1);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort(mContext, "您尚未安装地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed when mContext is not an Activity, for example the application
            // context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(it);
        }
    }

    /**
     * Equatorial Earth radius in kilometres, so s is in km until it is scaled below.
     */
    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 获取两点距离
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Arguments are ordered longitude then latitude for each point.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine central angle in radians: 2·asin(√(sin²(Δlat/2) + cos lat1·cos
        // lat2·sin²(Δlng/2))).
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds the km value to 4 decimals, then converts to metres. Example: points 1° apart in
        // latitude give 0.0174533 rad × 6378.137 = 111.319491 km, which rounds to 111.3195 and
        // returns 111319.5.
        s = Math.round(s * 10000) / 10000.0 * 1000;
        return s;
    }
}
