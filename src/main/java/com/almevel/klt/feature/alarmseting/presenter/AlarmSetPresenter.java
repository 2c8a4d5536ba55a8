/*
 * Loads pages of the alarm-notification list for a search term and deletes single records, both as
 * asynchronous form POSTs through HttpUtils whose replies go to the view from getHView(). The list
 * request takes an action value that is never sent to the server. It is handed back unchanged to
 * showSuccess or showError, so the view can match each result to the call that asked for it. A
 * reply succeeds only when its code is 200. Any other code reports the server's msg, and transport
 * or JSON failures report the fixed network-error text.
 */
package com.almevel.klt.feature.alarmseting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.alarmseting.AlarmSetContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警通知列表
 */
public class AlarmSetPresenter extends AlarmSetContact.APresenter {

    public AlarmSetPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void getAlarmSetListData(String userId, String search, int page, final int action) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("search", search);
        // Page numbers are sent as text, so page 3 goes out as "3". Every page asks for a fixed 20
        // rows, so a page-size change is made here.
        map.put("page", page + "");
        map.put("number", "20");
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/findAllAlarmDispose", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("报警列表列表失败", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误", action);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("报警列表成功" + response + "参数：" + map.toString());
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            // The view gets only the data field, as a string, together with the
                            // same action it supplied.
                            getHView().showSuccess(object.getString("data"), action);
                        } else {
                            getHView().showError(object.getString("msg"), action);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().showError("网络请求错误", action);
                    }
                }
            }
        });
    }

    @Override
    public void deleteAlarm(String id) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50089/apply/statisticsPhoneRoot/deleteAlarmDisposeById", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The delete handlers reuse the list's log labels, so delete results appear in the
                // log under the list wording.
                Logger.e("报警列表列表失败", map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().deleteError("网络请求错误");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("报警列表成功" + response + "参数：" + map.toString());
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (StringUtil.isNotEmpty(object.getString("code")) && object.getInt("code") == 200) {
                            // A successful delete passes the whole raw response, not its data
                            // field, and this presenter does not reload the list afterwards.
                            getHView().deleteSuccess(response);
                        } else {
                            getHView().deleteError(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().deleteError("网络请求错误");
                    }
                }
            }
        });
    }
}
