/*
 * Backs the screen for adding an alarm notification. It loads the people already chosen for an
 * alarm, the project list for an alarm and everyone visible to the current user, then saves the
 * selection. Each method posts a parameter map through HttpUtils, and its StringCallback maps the
 * reply onto that request's own success/error pair on the view from getHView(). Because the four
 * requests report through separate view methods, they do not depend on one another's order. A
 * reply succeeds only when code is present and equals 200. Other codes report the server's msg,
 * and transport errors or unparsable JSON report the fixed network-error text.
 */
package com.almevel.klt.feature.alarmseting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.alarmseting.AlarmSetIingContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明: 添加报警通知
 */

public class AlarmSetingPresenter extends AlarmSetIingContact.APresenter {


    public AlarmSetingPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestPresionData(String alarmId) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("alarmId", alarmId);
        // The request is keyed by alarmId and returns the people currently linked to that alarm.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/findAccidsByAlarmId", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("已经选择人员失败", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestPresionError("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("已经选择人员" + response + "参数：" + map.toString());
                // When the body or the view fails the ObjUtil.isNotEmpty check, neither
                // requestPresionSuccess nor requestPresionError runs.
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A missing or non-numeric code throws JSONException, which is handled
                        // below as the generic error. For {"code":200,"data":[...]}, the data
                        // value is passed to the view as a string.
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            getHView().requestPresionSuccess(object.getString("data"));
                        } else {
                            getHView().requestPresionError(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().requestPresionError("网络请求错误");
                    }
                }
            }
        });
    }

    @Override
    public void requestProjectData(String alarmId) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("alarmId", alarmId);
        // This uses the same endpoint, parameter and reply handling as the project loader in
        // AlarmDetailPresenter, so a change to that endpoint's reply format affects both screens.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/findAllSiteName", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("全部项目接口", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestProjectError("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("全部项目接口" + response + "参数：" + map.toString());
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            getHView().requestProjectSuccess(object.getString("data"));
                        } else {
                            getHView().requestProjectError(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().requestProjectError("网络请求错误");
                    }
                }
            }
        });
    }

    @Override
    public void submitAlarmData(String users) {
        final HashMap<String, String> map = new HashMap<>();
        // The whole selection travels as one string under users. This method neither builds nor
        // checks it, so the caller sets its format.
        map.put("users", users);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/saveAlarmDispose", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("添加报警通知", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().submitError("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("添加报警通知" + response + "参数：" + map.toString());
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            // Success passes the full raw response rather than its data field, as
                            // the other save and update calls do.
                            getHView().submitSuccess(response);
                        } else {
                            getHView().submitError(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().submitError("网络请求错误");
                    }
                }
            }
        });
    }

    @Override
    public void requestAllPresionData() {
        final HashMap<String, String> map = new HashMap<>();
        // The user id comes from UserInfoCache at call time, not from a parameter.
        map.put("userId", UserInfoCache.getMyUserInfo().getId());
        // The request and handling match AlarmPresionPresenter, but results go to this screen's
        // requestAllPresionSuccess and requestAllPresionErroe.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findAllUser", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取所有人员信息", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestAllPresionErroe("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有人员信息" + response + "参数：" + map.toString());
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // As elsewhere, only a code of exactly 200 counts as success. A string
                        // code that is not numeric makes getInt throw, and that case ends in the
                        // generic error.
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            getHView().requestAllPresionSuccess(object.getString("data"));
                        } else {
                            getHView().requestAllPresionErroe(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().requestAllPresionErroe("网络请求错误");
                    }
                }
            }
        });
    }
}
