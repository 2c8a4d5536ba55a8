/*
 * Sends three form-POST requests for the loop-info screen through HttpUtils and reports each
 * outcome to the view from getHView. Every request sends the cached hwUserId as userId, or an
 * empty string when ObjUtil finds it empty. getData and savesStreeLampNum parse the reply as JSON
 * and treat only a "code" of "200" as success. getTitleData passes the raw reply through and
 * checks only for the "请求错误:" prefix. Each callback checks getHView() with ObjUtil.isNotEmpty
 * before calling it, and delivers nothing when that check fails.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.LoopInfoContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:回路信息界面Presenter
 */

public class LoopInfoPresenter extends LoopInfoContract.APresenter {

    public LoopInfoPresenter(Context context) {
        super(context);
    }

    /**
     * 获取数据的方法
     *
     * @param loopId
     * @param dtuId
     * @param loadingMode
     * @param action
     */
    @Override
    public void getData(String loopId, String dtuId, int loadingMode, final int action) {
        // Starts from getHashMapParams rather than a new map, so whatever base parameters the
        // parent supplies are sent along with userId and dtuId.
        HashMap<String, String> params = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            params.put("userId", "");
        }
        params.put("dtuId", dtuId);
        // 请求接口的路径
        String url = "http://203.0.113.10:50194/streetLamp/streetLamp/getStreetLamps";
        HttpUtils.getInstance().requestForPostMultiParams(url, params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // action is handed back unchanged to showError and showSuccess, so the view can
                // tell which kind of load answered.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError(e.toString(), action);
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty reply returns without calling the view, so it receives neither success
                // nor error.
                if (ObjUtil.isEmpty(response)) {
                    return;
                }
                //请求成功
                if (ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if ("200".equals(code)){
                            // getString yields the JSON text of "data". For example,
                            // {"code":"200","data":[...]} delivers the string "[...]" to
                            // showSuccess.
                            String data = jsonObject.getString("data");
                            getHView().showSuccess(data, action);
                        }else {
                            getHView().showError("网络请求错误", action);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON or a missing "code" or "data" key is reported to the view
                        // as a parse error.
                        getHView().showError("解析错误", action);
                    }

                }


            }
        });
    }

    /**
     * 保存回路名称的方法
     *
     * @param loopId
     * @param loopName
     */
    @Override
    public void savesStreeLampNum(String loopId, String loopName) {
        // Unlike getData, this builds a fresh map, so only userId, loopId and loopName are sent.
        HashMap<String, String> params = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            params.put("userId", "");
        }
        params.put("loopId", loopId);
        params.put("loopName", loopName);
        // 请求接口的路径
        String url = "http://203.0.113.10:50194/streetLamp/streetLamp/updateLoopName";
        HttpUtils.getInstance().requestForPostMultiParams(url, params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onSaveFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(response)) {
                    return;
                }
                //请求成功
                if (ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if ("200".equals(code)){
                            // Success carries no data; the view learns only that code was "200".
                            getHView().onSaveSuccess();
                        }else {
                            getHView().onSaveFailed("网络请求错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().onSaveFailed("解析错误");
                    }
                }
            }

        });
    }


    /**
     * 获取所有标题的方法
     */
    @Override
    public void getTitleData() {
        HashMap<String, String> params = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            params.put("userId", "");
        }
        // 请求接口的路径
        String url = "http://203.0.113.10:50194/streetLamp/streetLamp/dtuList";
        HttpUtils.getInstance().requestForPostMultiParams(url, params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Only the request is logged; the view gets a fixed network message instead of the
                // exception text.
                Logger.e("获取所有标题信息失败：" + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetTitleFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有标题信息成功：" + response);
                // A reply starting with "请求错误:" is a failure whose message is the text after the
                // prefix; for example, "请求错误:xyz" yields "xyz".
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetTitleFailed(response.substring("请求错误:".length()));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // Any other reply reaches onGetTitleSuccess raw, with no JSON parsing or
                        // code check here.
                        getHView().onGetTitleSuccess(response);
                    }
                }

            }

        });
    }

}
