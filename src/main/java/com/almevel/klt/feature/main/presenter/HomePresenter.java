/*
 * Presenter for the home screen that runs two asynchronous POST requests and reports each outcome
 * to the view. requestDatas builds a parameter map from the role id and the cached user's company
 * and user ids, turns it into JSON, encrypts it and sends it as one field, then passes the decoded
 * reply to the view's success or failure callback. checkInventoryPermission posts the cached
 * user's phone and treats a response code of "200" as granted. Each callback checks that the view
 * is present before calling it.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends HomeFragmentContract.AHomeFragmentPresenter {


    public HomePresenter(Context context) {
        super(context);
    }


    /**
     * 根据角色和公司单位权限获取的 菜单 请求网络
     */
    @Override
    public void requestDatas(String roleId) {
        // Starts from the base presenter's common parameter map, then adds the request-specific
        // keys.
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("roleId",roleId);
        // The chain checks for a missing user, a missing company or an empty company id. Any of
        // these is treated as an expired session: the user is logged out and shown the
        // login-expired toast, and the map goes out without companyId.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            hashMapParams.put("companyId", UserInfoCache.getMyUserInfo().getCompany().getId());
        } else {
            if (ObjUtil.isNotEmpty(mContext)) {
                LogoutHelper.logout(mContext, false);
                ToastUtils.showShort(mContext, mContext.getString(R.string.show_login_expire));
            }
        }
        // Same handling for the user id: if it is missing, the map carries no userId and the
        // logout path runs.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }else {
            if (ObjUtil.isNotEmpty(mContext)) {
                LogoutHelper.logout(mContext, false);
                ToastUtils.showShort(mContext, mContext.getString(R.string.show_login_expire));
            }
        }
        hashMapParams.put("type","android");
        final JSONObject object = new JSONObject(hashMapParams);
        // The entire map is serialized, for example {"roleId":"3","type":"android",...}, then
        // encrypted by AESOperator and sent as the value of a single "data" parameter.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/menuHref/findRoleNameByMenuNew", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取首页" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestDataFaile("网络请求错误,请检查网络");
                }
            }
            @Override
            public void onResponse(String response) {
                try {
                    // The base helper decodes the raw reply and may throw JSONException, which is
                    // handled below.
                    String responseStr = getResponseString(response, true);
                    Logger.e("获取首页"+ responseStr);

                    // A leading "请求错误:" marks a server-reported error. The prefix is stripped, so
                    // "请求错误:无权限" reaches the view as "无权限".
                    if (responseStr.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataFaile(responseStr.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataSuccese(responseStr);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures reach the view as the fixed text "解析错误".
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestDataFaile("解析错误");
                    }
                }
            }
        });
    }

    /**
     * 检查员工出入库权限
     */
    @Override
    public void checkInventoryPermission() {
        HashMap<String, String> map = new HashMap<>();
        // The phone number is the only parameter for this check.
        map.put("phone", UserInfoCache.getMyUserInfo().getPhone());
        HttpUtils.getInstance().requestForPostMultiParams( "http://203.0.113.10:10403/warehouse/user/login", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().checkInventoryPermissionFailed("网络请求错误，出入库权限检查失败");
                }
            }

            @Override
            public void onResponse(String response) {
                if (StringUtil.isNotEmpty(response)) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // The code is compared as a string. On success the raw "data" string
                            // is passed on; otherwise the code itself becomes the failure message.
                            if ("200".equals(json.getString("code"))) {
                                getHView().checkInventoryPermissionSuccess(json.getString("data"));
                            } else {
                                getHView().checkInventoryPermissionFailed(json.getString("code"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed here, and neither view callback
                            // runs.
                            e.printStackTrace();
                        }
                    }
                } else if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().checkInventoryPermissionFailed("网络请求错误，出入库权限检查失败");
                }
            }
        });
    }

}
