package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client (a device's GPS/network positioning, absent here).
 * The device's position is a fixed point set with {@link #setFixedLocation(AMapLocation)} (by a
 * test or the start); with none set, a fix fails (error code {@link #NO_FIX}). Each
 * {@link #startLocation()} reports one fix to the listener on the main thread, without the
 * address parts when the option does not ask for them; a once-only client then stops.
 */
public class AMapLocationClient {

    /** The error code of a fix that could not be had. */
    public static final int NO_FIX = 12;

    private static AMapLocation sFixedLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    /** Where the device is; null: no position can be had. */
    public static void setFixedLocation(AMapLocation location) {
        sFixedLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) mListener = null;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.post(() -> {
            if (!mStarted) return;
            if (mOption.isOnceLocation()) mStarted = false;
            if (mListener != null) mListener.onLocationChanged(currentFix());
        });
    }

    public void stopLocation() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private AMapLocation currentFix() {
        AMapLocation fixed = sFixedLocation;
        if (fixed == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(NO_FIX);
            return failed;
        }
        AMapLocation fix = new AMapLocation(fixed);
        if (!mOption.isNeedAddress()) {
            fix.setCity("");
            fix.setCityCode("");
            fix.setDistrict("");
            fix.setStreet("");
            fix.setStreetNum("");
        }
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
