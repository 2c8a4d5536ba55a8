/*
 * Sends street-lamp strategy requests for a control group and passes their results to the attached
 * view. Each method builds a form parameter map and posts it through the shared HttpUtils
 * instance. Every map carries a userId, taken from the cached hw user id or left empty. The reply
 * is handled in an anonymous StringCallback that parses it as JSON and branches on the string
 * field code, where "200" means success. Every view call is skipped when getHView() is empty, so a
 * reply that arrives after the view is gone is dropped.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.StrategyInfoContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyInfoPresenter extends StrategyInfoContract.APresenter {
    public StrategyInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void getData(final String controlGroupId) {
        // Starts from the base presenter's shared parameter map, unlike the other two methods,
        // which begin with an empty map; the group id and user id are added on top of whatever
        // that map already holds.
        HashMap<String, String> params = getHashMapParams();
        params.put("controlGroupId", controlGroupId);
        // An empty cached hw user id is still sent as an empty userId, so the key is always
        // present in the request.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            params.put("userId", "");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50194/streetLamp/streetLamp/strategy", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onError(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                // A null or empty body, or no attached view, ends the callback silently with
                // nothing reported to the view.
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when code or data is missing, so such a
                        // reply takes the parse-error branch below.
                        if ("200".equals(jsonObject.getString("code"))) {
                            getHView().onSuccess(jsonObject.getString("data"));
                        } else {
                            // Any code other than "200" gives the view a fixed network-error text
                            // rather than the server's own message.
                            getHView().onError("网络请求错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON reaches the view as a fixed parse-error
                        // text, after the stack trace is printed.
                        getHView().onError("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void updateData(String mid, String strategy, String start, String end, String illuminance, String date) {
        // userId goes in first and the six strategy fields after it; the arguments are passed
        // through exactly as the caller gave them.
        HashMap<String, String> params = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            params.put("userId", "");
        }
        params.put("mid", mid);
        params.put("strategy", strategy);
        params.put("start", start);
        params.put("end", end);
        params.put("illuminance", illuminance);
        params.put("date", date);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50194/streetLamp/streetLamp/updateTempStrategy", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onUpdateFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("200".equals(jsonObject.getString("code"))) {
                            getHView().onUpdateSuccess();
                        } else {
                            // Unlike getData, a non-200 reply forwards the server's msg field, so
                            // a failure reply that lacks msg ends in the parse-error branch
                            // instead.
                            getHView().onUpdateFailed(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().onUpdateFailed("解析错误");
                    }
                }
            }
        });
    }

    /**
     * Posts to the same strategy endpoint as getData but sends the caller's userId rather than the
     * cached one, and it has a third outcome: code "300" calls onCode300Success, which passes no
     * data.
     */
    @Override
    public void getLoopDetail(String userId, String controlGroupId) {
        // The map is final so both callback branches can log the exact parameters that were sent.
        final HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("controlGroupId", controlGroupId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50194/streetLamp/streetLamp/strategy", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Logging comes before the view check, so failures are recorded even when no view
                // is attached.
                Logger.e("获取回路信息失败：" + map.toString() + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onError(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取回路信息成功：" + map.toString() + response);
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("200".equals(jsonObject.getString("code"))) {
                            getHView().onSuccess(jsonObject.getString("data"));
                        }else if ("300".equals(jsonObject.getString("code"))) {
                            getHView().onCode300Success();
                        } else {
                            getHView().onError("网络请求错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().onError("解析错误");
                    }
                }
            }
        });
    }
}
