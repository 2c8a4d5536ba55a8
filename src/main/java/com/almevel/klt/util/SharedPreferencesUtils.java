/*
 * Stores and reads single values in the private preferences file "share_date". The type is chosen
 * from the runtime class name of the value or the default value: String, Integer, Boolean, Float
 * and Long are handled, and any other type is not stored or read.
 */
package com.almevel.klt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：轻量级Preferences封装
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_date";//存放文件的文件名


    /**
     * 存放数据
     *
     * @param context
     * @param key
     * @param obj     存放数据的对象
     */
    public static void setParam(Context context, String key, Object obj) {
        // obj must not be null, since its class name picks the put method; for any other type no
        // value is put, but the commit below still runs.
        String nameType = obj.getClass().getSimpleName();//获取当前type的名字
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);//拿到preferences对象
        SharedPreferences.Editor edit = preferences.edit();

        if ("String".equals(nameType)) {
            edit.putString(key, (String) obj);
        } else if ("Integer".equals(nameType)) {
            edit.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(nameType)) {
            edit.putBoolean(key, (Boolean) obj);
        } else if ("Float".equals(nameType)) {
            edit.putFloat(key, (Float) obj);
        } else if ("Long".equals(nameType)) {
            edit.putLong(key, (Long) obj);
        }

        // commit writes synchronously and blocks the calling thread until the file is written.
        edit.commit();//提交修改
    }

    /**
     * 取出数据
     *
     * @param context
     * @param key
     * @param defaultValue 默认数值
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        // The default value picks both the getter and the return type. Callers cast the result,
        // and they get null when the default is of any other type.
        String nameType = defaultValue.getClass().getSimpleName();//初始化type
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);//拿到preferences对象

        if ("String".equals(nameType)) {
            return preferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(nameType)) {
            return preferences.getInt(key, (int) defaultValue);
        } else if ("Boolean".equals(nameType)) {
            return preferences.getBoolean(key, (boolean) defaultValue);
        } else if ("Float".equals(nameType)) {
            return preferences.getFloat(key, (float) defaultValue);
        } else if ("Long".equals(nameType)) {
            return preferences.getLong(key, (long) defaultValue);
        }
        return null;
    }
}
