/*
 * Takes one high-accuracy AMap location fix and reports longitude, latitude and a street address
 * through a CallBack implemented by the Context that was passed in. initLocation must run first,
 * because it creates the LocationManager and the AMap client that isOPen and stratLocation use.
 * isOPen may first ask the user to turn GPS on. The listener saves the city in SharedPreferences,
 * calls getLocation or onLocateFail, then stops the client. unregister releases the client.
 */
package com.almevel.klt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

/**
 * Desc:定位工具类
 */

public class LocationUtil {
    /**
     * Request code passed to startActivityForResult by openGpsSetting, so the caller can match the
     * result when the settings screen returns.
     */
    public static final int GPS_CODE = 1315;//GPS打开去设置请求码
    private Context mContext;//上下文
    private AMapLocationClient mLocClient;// 定位客户端,获取位置信息
    private LocationManager mManager;// 定位管理器，用于判断GPS
    private static int satelliteCount = 0;
    private String details;//location的具体信息
    double longitude;//经度
    double latitude;

    /**
     * The Context must also implement CallBack, or the cast throws ClassCastException.
     */
    public LocationUtil(Context context) {
        this.mContext = context;
        this.callBack = (CallBack) context;
    }

    public void initLocation(boolean startNow) {
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // 初始化定位
        mLocClient = new AMapLocationClient(mContext);
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 是否只定位一次
        option.setOnceLocation(true);
        // 设置是否返回地址信息
        option.setNeedAddress(true);
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-only location with the address requested means the listener gets a single fix that
        // carries city, district and street fields.
        mLocClient.setLocationOption(option);
        mLocClient.setLocationListener(mLocationListener);
        // With startNow false, the caller starts the fix later through stratLocation or isOPen.
        if (startNow) {
            stratLocation();
        }

    }

    /**
     * 开启定位
     */
    public void stratLocation() {
        // Skips the start if initLocation was never called or unregister has already cleared the
        // client.
        if (ObjUtil.isNotEmpty(mLocClient)) {
            mLocClient.startLocation();// 启动定位
        }
    }


    /**
     * GPS打开
     */
    public void isOPen(boolean isOpen) {
        //通过GPS卫星定位
        boolean gpsp = mManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        //通过WLAN或移动网络确定的位置
        boolean networkp = mManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The dialog appears only when both the GPS and network providers are off and isOpen is
        // true; in every other case location starts at once. Cancel still starts location and
        // shows a warning toast, while OK leaves the next step to callBack.setResult.
        if (!gpsp && !networkp && isOpen) {
            EasyAlertDialogHelper.createOkCancelDiolag(mContext, null, "GPS未打开，是否打开?"
                    , mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {
                            stratLocation();//开启定位
                            ToastUtils.showShort(mContext, "未开启GPS,上传的经纬度可能存在偏差");
                        }

                        @Override
                        public void doOkAction() {
                            callBack.setResult();
                        }
                    }).show();
        } else {
            stratLocation();

        }
    }


    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                try {

                    longitude = amapLocation.getLongitude();//经度
                    latitude = amapLocation.getLatitude();//纬度
                    String city = amapLocation.getCity();
                    // The city is saved under the key "location" before the error code is checked,
                    // so this write happens even on a failed fix.
                    SharedPreferencesUtils.setParam(mContext, "location", amapLocation.getCity());
                    Logger.e("location----" + longitude + "---" + latitude + "----" + amapLocation.getCityCode());
                    // A non-zero AMap error code means the fix failed, and the caller gets
                    // onLocateFail in place of coordinates.
                    if (amapLocation.getErrorCode() != 0) {
                        callBack.onLocateFail();
                    } else {
                        // The address is city, district, street and street number joined with no
                        // separators.
                        details = amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();//获取详细地址
                        callBack.getLocation(longitude, latitude, details);
                        details = "";//获取后置为空
                    }
                    // Stopping here ends the session after the first callback, whether it
                    // succeeded or failed.
                    mLocClient.stopLocation();
                } catch (Exception e) {
                    Logger.e("location----" + e.toString());
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 定位销毁
     */
    public void unregister() {
        // Stops the client if it is running, detaches the listener and clears the reference, so a
        // later stratLocation does nothing until initLocation runs again.
        if (ObjUtil.isNotEmpty(mLocClient)) {
            if (mLocClient.isStarted())
                mLocClient.stopLocation();
            mLocClient.unRegisterLocationListener(mLocationListener);
            mLocClient = null;
        }

    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isGpsEnable(Context context) {
        // Returns true when either provider is enabled, the same test isOPen uses before showing
        // its dialog.
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 切换到GPS
     *
     * @param activity
     */
    public static void openGpsSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, GPS_CODE);//此为设置完成后返回到获取界面
    }

    public CallBack callBack;

    public interface CallBack {

        void getLocation(double longitude, double latitude, String details);

        void onLocateFail();

        void setResult();
    }


}
