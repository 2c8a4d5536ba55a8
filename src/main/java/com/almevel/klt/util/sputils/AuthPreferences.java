package com.almevel.klt.util.sputils;

import android.content.Context;
import android.content.SharedPreferences;

import com.almevel.klt.commen.UserInfoCache;

/**
 * 登录信息和个人设置的本地保存（UserInfoCache 的 context 需先设置）
 */
public class AuthPreferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_INFO = "userinfo";
    private static final String KEY_FACE_IMAGE = "faceImage";
    private static final String KEY_FACE_IMAGE_CODE = "faceImageCode";
    private static final String KEY_MESSAGE_FREE = "messageFree";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    /**
     * 用户信息 json
     */
    public static void saveUserinfo(String userinfo) {
        saveString(KEY_USER_INFO, userinfo);
    }

    public static String getUserinfo() {
        return getString(KEY_USER_INFO);
    }

    public static void saveFaceImage(String faceImage) {
        saveString(KEY_FACE_IMAGE, faceImage);
    }

    public static String getFaceImage() {
        return getString(KEY_FACE_IMAGE);
    }

    public static void saveFaceImageCode(String faceImageCode) {
        saveString(KEY_FACE_IMAGE_CODE, faceImageCode);
    }

    public static String getFaceImageCode() {
        return getString(KEY_FACE_IMAGE_CODE);
    }

    /**
     * 消息免打扰
     */
    public static void saveMessageFree(boolean free) {
        saveBoolean(KEY_MESSAGE_FREE, free);
    }

    public static boolean getMessageFree() {
        return getSharedPreferences().getBoolean(KEY_MESSAGE_FREE, false);
    }

    /**
     * 语音播报
     */
    public static void savevoiceSpeech(String key, boolean speech) {
        saveBoolean(key, speech);
    }

    public static boolean getvoiceSpeech(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static void savecrash(String key, boolean value) {
        saveBoolean(key, value);
    }

    public static void saveslide(String key, boolean value) {
        saveBoolean(key, value);
    }

    /**
     * 定位上传开关，key 为用户 id
     */
    public static void savelocation(String key, boolean value) {
        saveBoolean(key, value);
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    static SharedPreferences getSharedPreferences() {
        return UserInfoCache.getContext().getSharedPreferences("klt_auth", Context.MODE_PRIVATE);
    }
}
