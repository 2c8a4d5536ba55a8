package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's error: the code a search reports when it succeeds. */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
