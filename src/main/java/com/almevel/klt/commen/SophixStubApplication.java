/*
 * Application entry point that starts the Sophix hot-fix manager as soon as its base context is
 * attached. The annotated nested class names the application class that Sophix then loads as the
 * real app. Initialisation happens inside attachBaseContext, so it runs before any other
 * application code.
 */
package com.almevel.klt.commen;

import android.content.Context;
import android.support.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.almevel.klt.commen.constans.ConstansValue;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = SophixStubApplication.class.getSimpleName();


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come after super.attachBaseContext, because initSophix calls getPackageManager and
        // getPackageName, which need the base context.
        initSophix();
    }

    private void initSophix() {
        // Fallback kept if the package lookup throws, so Sophix then receives "1.0.0" as the app
        // version.
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // initialize() is called last, so the manager starts with the version, the ConstansValue
        // credentials and the logging flags already set.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setEnableDebug(false)
                .setSecretMetaData(ConstansValue.HOTFIX_APP_ID, ConstansValue.HOTFIX_APP_SECRET, ConstansValue.HOTFIX_RSA)
                .setAesKey(null)
                .setEnableFullLog()
                .initialize();
    }

    /**
     * 热修复框架据此加载真正的 Application
     */
    @Keep
    @SophixEntry(KltApplication.class)
    static class RealApplicationStub {

    }
}
