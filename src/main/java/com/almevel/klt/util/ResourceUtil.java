package com.almevel.klt.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;

/**
 * 资源与尺寸换算
 */
public class ResourceUtil {

    public static int getDimensionPixelFromResource(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * 资源里的数值：float 直接取，尺寸取其数值部分（如 16sp 得 16）
     */
    public static float getFloatFromResource(Context context, int dimenId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(dimenId, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToFloat(value.data);
        }
        return value.getFloat();
    }

    public static int dpToPixel(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
