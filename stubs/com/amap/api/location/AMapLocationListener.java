package com.amap.api.location;

/** Stand-in for the AMap location SDK's listener: gets each fix on the main thread. */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
