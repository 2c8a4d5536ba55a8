package com.taobao.sophix;

import android.app.Application;

/**
 * Stand-in for Aliyun Sophix's patch manager. The settings chain is accepted; there is no patch
 * service here, so initialize() loads nothing and the secrets are never used.
 */
public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    /** No patch is queried or loaded. */
    public void initialize() {
    }
}
