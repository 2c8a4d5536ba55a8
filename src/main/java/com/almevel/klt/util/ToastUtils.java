package com.almevel.klt.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Static helpers that show a Toast only when the global switch is on and the context passes
 * ObjUtil.isNotEmpty.
 */
public class ToastUtils {

    /**
     * Global switch checked by every method here; setting it to false silences all toasts from
     * this class.
     */
    public static boolean isShow = true;
    /**
     * 短时间显示Toast
     * @param context
     * @param message
     */
    public static void showShort(Context context, CharSequence message) {
        if (isShow&&ObjUtil.isNotEmpty(context))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     * @param context
     * @param message
     */
    public static void showShort(Context context, int message) {
        // The int overloads pass a string resource ID, not a number to print.
        if (isShow&&ObjUtil.isNotEmpty(context))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     * @param context
     * @param message
     */
    public static void showLong(Context context, CharSequence message) {
        if (isShow&&ObjUtil.isNotEmpty(context))
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     * @param context
     * @param message
     */
    public static void showLong(Context context, int message) {
        if (isShow&&ObjUtil.isNotEmpty(context))
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, CharSequence message, int duration) {
        // Duration goes straight to Toast.makeText, so pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        if (isShow&&ObjUtil.isNotEmpty(context))
            Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, int message, int duration) {
        if (isShow&&ObjUtil.isNotEmpty(context))
            Toast.makeText(context, message, duration).show();
    }
}
