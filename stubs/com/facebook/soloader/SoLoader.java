package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Facebook's SoLoader (served, but it unpacks and loads the app's native
 * libraries from the APK's native library folder, which the JVM host has none of). The two
 * members Fresco calls: init() keeps nothing to unpack, loadLibrary() asks the JVM for the
 * library as System.loadLibrary does on a device, so a missing native library fails as it would.
 */
public class SoLoader {

    public static void init(Context context, int flags) throws IOException {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
