/*
 * Asks the server for the newest app version and reports the outcome to the attached view.
 * appUpdate posts a form with the token and, when known, the cached user's id. The callback logs
 * the reply, then passes the raw body to showSuccess or an error code to showError, each only
 * while getHView() returns a view.
 */
package com.almevel.klt.feature.mine.present;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.mine.NewMineContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 我的个人中心
 */
public class NewMinePresenter extends NewMineContract.APresenter {

    public NewMinePresenter(Context context) {
        super(context);
    }

    /*
    *app升级
    */
    @Override
    public void appUpdate(String api, String method) {


        HashMap<String, String> params = new HashMap<>();
        params.put("token", api);
        // userId is sent only when cached user info exists and its id is non-empty; otherwise the
        // request carries the token alone.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/version/findNewApp", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("app升级" + request + "-error" + e.toString());
                // Transport failures map to code 405, and only when a view is attached; otherwise
                // the error is only logged.
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError(405);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("app升级" + response);
                // An empty reply, as judged by isNotEmptyResponse, or a detached view leads to the
                // 403 branch, which itself does nothing without a view.
                if (StringUtil.isNotEmptyResponse(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().showSuccess(response);
                }else {
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError(403);
                    }
                }
            }

        });
    }



}
