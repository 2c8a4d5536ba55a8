package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's geocoding (address to point) result. The app only asks for
 * reverse geocoding, so none is ever produced; its listener method still takes one.
 */
public class GeocodeResult {
}
