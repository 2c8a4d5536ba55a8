package com.tencent.sonic.sdk;

/**
 * Stand-in for Tencent VasSonic's engine. No web page is loaded through Sonic in this build, so
 * it holds no cache and cleanCache() has nothing to remove.
 */
public class SonicEngine {

    private static final SonicEngine INSTANCE = new SonicEngine();

    public static SonicEngine getInstance() {
        return INSTANCE;
    }

    public boolean cleanCache() {
        return true;
    }
}
