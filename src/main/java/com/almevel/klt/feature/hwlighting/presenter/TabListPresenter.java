/*
 * Loads two lists for the lighting tab, the DTU list and the control-group list, and hands each
 * raw reply string to the attached view. Both methods send only a userId, taken from the cached hw
 * user id or left empty, post it through HttpUtils and log the outcome. No JSON is parsed here.
 * Success and failure are told apart only by whether the body begins with the fixed error prefix.
 * Every view call is skipped when no view is attached.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.TabListContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class TabListPresenter extends TabListContact.APresenter {
    public TabListPresenter(Context context) {
        super(context);
    }

    @Override
    public void getTitleData() {
        HashMap<String, String> map = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            map.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            map.put("userId", "");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50194/streetLamp/streetLamp/dtuList", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A transport failure gives the view a fixed check-network message; the exception
                // itself is neither logged nor passed on, only the request is logged.
                Logger.e("获取所有标题信息失败：" + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetTitleFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有标题信息成功：" + response);
                // A body that starts with the error prefix counts as a failure, and the prefix is
                // cut off so the view gets only the text after it; for example, the prefix
                // followed by "timeout" reaches the view as "timeout".
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetTitleFailed(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // Any other body, including an empty one, counts as success and goes to
                        // the view unparsed.
                        getHView().onGetTitleSuccess(response);
                    }
                }
            }
        });
    }

    @Override
    public void getLoopControlMessageList() {
        HashMap<String, String> map = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            map.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            map.put("userId", "");
        }
        // Works the same way as getTitleData but uses the control-group list endpoint and its own
        // success and failure callbacks.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50194/streetLamp/streetLamp/findControlGroupList", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取所有回路策略列表失败：" + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetLoopControlListFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有回路策略列表成功：" + response);
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetLoopControlListFailed(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetLoopControlListSuccess(response);
                    }
                }
            }
        });
    }
}
