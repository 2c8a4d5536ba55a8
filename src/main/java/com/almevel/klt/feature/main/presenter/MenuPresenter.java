package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.MainContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部模块：按角色获取菜单，户外照明的权限检查
 */
public class MenuPresenter extends MainContract.MENUPresenter {

    public MenuPresenter(Context context) {
        super(context);
    }

    /**
     * 通过角色获取菜单列表
     */
    @Override
    public void getmenu(String roleId) {
        HashMap<String, String> params = getHashMapParams();
        params.put("roleId", roleId);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
            if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())) {
                params.put("companyId", UserInfoCache.getMyUserInfo().getCompany().getId());
            }
        }
        params.put("type", "android");
        JSONObject object = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/menuHref/findRoleNameByMenu", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取菜单" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestDataError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseStr = getResponseString(response, true);
                    if (responseStr.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataError(responseStr.substring("请求错误:".length()));
                        }
                    } else if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestDataSuccess(responseStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestDataError("解析错误");
                    }
                }
            }
        });
    }

    /**
     * 户外照明：查该用户在路灯系统里的账号
     */
    @Override
    public void checkLightingPermission(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLampUser/find", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onLightingCheckFailed("网络请求错误，照明权限检查失败");
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(getHView())) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(StringUtil.isNotEmpty(response) ? response : "{}");
                    if ("200".equals(json.optString("code"))) {
                        getHView().onLightingCheckSuccess(json.getString("data"));
                    } else {
                        getHView().onLightingCheckFailed(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    getHView().onLightingCheckFailed("解析异常");
                }
            }
        });
    }
}
