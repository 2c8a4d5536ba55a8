package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the AMap search SDK's geocoder (a cloud service, absent here). Reverse geocoding
 * answers from the addresses stored with {@link #putAddress(LatLonPoint, RegeocodeAddress)} (by a
 * test or the start): the stored point nearest to the query within its radius (at least 1 m),
 * else an empty address. Coordinates are taken as they come (no GPS to AMap conversion). The
 * listener is called on the main thread with code {@link AMapException#CODE_AMAP_SUCCESS}.
 */
public class GeocodeSearch {

    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    private static final Map<LatLonPoint, RegeocodeAddress> sAddresses = new LinkedHashMap<>();

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    /** Stores the address of a point; null address clears all stored addresses. */
    public static void putAddress(LatLonPoint point, RegeocodeAddress address) {
        synchronized (sAddresses) {
            if (address == null) sAddresses.clear();
            else sAddresses.put(point, address);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, find(query));
        final OnGeocodeSearchListener listener = mListener;
        mHandler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static RegeocodeAddress find(RegeocodeQuery query) {
        double best = Math.max(query.getRadius(), 1f);
        RegeocodeAddress found = new RegeocodeAddress();
        synchronized (sAddresses) {
            for (Map.Entry<LatLonPoint, RegeocodeAddress> entry : sAddresses.entrySet()) {
                double d = distance(entry.getKey(), query.getPoint());
                if (d <= best) {
                    best = d;
                    found = entry.getValue();
                }
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
