/*
 * Loads one alarm-notification record, loads the project list for an alarm, and saves a new
 * project (siteId) on a record. Each method posts a form map through the shared HttpUtils
 * instance, and its StringCallback reports the outcome to the view returned by getHView(). A reply
 * counts as success only when its code field is present and equals 200. A non-200 code sends the
 * server's msg to the matching error method, while network failures and unparsable JSON send the
 * fixed network-error text.
 */
package com.almevel.klt.feature.alarmseting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.alarmseting.AlarmDetailContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警通知详情
 */

public class AlarmDetailPresenter extends AlarmDetailContact.APresenter {

    public AlarmDetailPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestAlarmDetailData(String id) {
        // The map is final so the anonymous callback can log the same parameters that were sent.
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/findAlarmDisposeById", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("报警详情接口", map.toString());
                // onError logs only the parameters, not the exception, and skips the view callback
                // when ObjUtil.isNotEmpty rejects getHView().
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestAlarmDetailError("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("报警详情" + response + "参数：" + map.toString());
                // When the body or the view fails the ObjUtil.isNotEmpty check, neither view
                // callback runs, so the view does not always hear back from a request.
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // getString throws JSONException when code is missing and getInt throws
                        // when it is not numeric, and both end in the catch. So
                        // {"code":200,"data":...} succeeds, {"code":500,"msg":"x"} reports x, and
                        // a reply with no code reports the generic network error.
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            // Only the data field is passed on, as a string, and the view parses
                            // it.
                            getHView().requestAlarmDetailSuccess(object.getString("data"));
                        } else {
                            // A non-200 reply without a msg field makes getString throw, which
                            // also ends in the generic error below.
                            getHView().requestAlarmDetailError(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().requestAlarmDetailError("网络请求错误");
                    }
                }
            }
        });
    }

    @Override
    public void requestProjectData(String alarmId) {
        final HashMap<String, String> map = new HashMap<>();
        // The alarm is sent under the key alarmId here, not id as in the detail request.
        map.put("alarmId", alarmId);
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
    public void updateAlarmData(String id, String siteId) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The record is picked by id, and siteId carries the project value to store on it.
        map.put("siteId", siteId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/updateAlarmDisposeById", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("报警修改i接口", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().updateError("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("报警修改" + response + "参数：" + map.toString());
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            // Unlike the two loaders, success hands the view the whole raw
                            // response rather than its data field.
                            getHView().updateSuccess(response);
                        } else {
                            getHView().updateError(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().updateError("网络请求错误");
                    }
                }
            }
        });
    }
}
