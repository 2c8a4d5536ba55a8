/*
 * Process-wide static cache of the signed-in user. The app's own UserInfo is parsed lazily from
 * the JSON kept by AuthPreferences. The NIM user record is fetched lazily from the NIM UserService
 * for the current account. clear() drops these values so the next getters reload them. Every field
 * is static and unsynchronised.
 */
package com.almevel.klt.commen;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.sputils.AuthPreferences;

/**
 * 缓存用户信息
 */
public class UserInfoCache {
    private static String account;
    private static Context context;
    private static UserInfo myUserInfo;
    private static NimUserInfo yxUserInfo;

    public static UserInfo getMyUserInfo() {
        // Parses the stored JSON only while nothing is cached; if parsing yields null, the next
        // call tries again.
        if (ObjUtil.isEmpty(myUserInfo)) {
            myUserInfo = new Gson().fromJson(AuthPreferences.getUserinfo(), UserInfo.class);
        }
        return myUserInfo;
    }

    public static void setMyUserInfo(UserInfo myUserInfo) {
        UserInfoCache.myUserInfo = myUserInfo;
    }

    /**
     * The context is deliberately kept, so it survives a logout reset.
     */
    public static void clear() {
        account = null;
        yxUserInfo = null;
        myUserInfo = null;
    }

    public static String getAccount() {
        // When no account was set, this returns the stored user's accid without caching it in
        // account.
        if (StringUtil.isEmpty(account) && ObjUtil.isNotEmpty(getMyUserInfo())) {
            return getMyUserInfo().getAccid();
        }
        return account;
    }

    public static void setAccount(String account) {
        UserInfoCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeps the application context rather than the argument, so an Activity passed in is not
        // retained; a null argument throws.
        UserInfoCache.context = context.getApplicationContext();
    }

    public static NimUserInfo getYxUserInfo() {
        if (ObjUtil.isEmpty(yxUserInfo)) {
            // Uses getAccount(), so the accid fallback applies here too. A null result is looked
            // up again next time.
            yxUserInfo = NIMClient.getService(UserService.class).getUserInfo(getAccount());
        }
        return yxUserInfo;
    }

    /**
     * 验证是否有盘库权限
     */
    public static boolean checkForInventory() {
        // True only when the user, its inventory role and its inventory user id are all non-empty.
        if (ObjUtil.isNotEmpty(getMyUserInfo())
                && ObjUtil.isNotEmpty(getMyUserInfo().getInventoryRole())
                && ObjUtil.isNotEmpty(getMyUserInfo().getInventoryUserId())) {
            return true;
        }
        return false;
    }
}
