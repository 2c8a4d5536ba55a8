package com.almevel.klt.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * 是否 debug 包
     */
    public static boolean isApkInDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
