/*
 * Loads pages of vehicle alarm notifications for a user and changes the state of a single
 * notification. Both methods send GET requests and read a JSON reply whose "code" field decides
 * the outcome. With "200", the view gets the "data" string; otherwise it gets "msg". Network and
 * parse failures become fixed error texts. changeState hands back the caller's list position with
 * every result, so the view can update the matching row.
 */
package com.almevel.klt.feature.message.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.message.VehicleMessageContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleMessagePresenter extends VehicleMessageContact.IPresenter {
    public VehicleMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void requestMsg(String userId, int page, String startTime, String endTime) {
        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        // The page number is sent as text, e.g. page 3 becomes "3". Page size is fixed at 20, so a
        // page with fewer than 20 items can mark the end of the list.
        map.put("currentPage", page + "");
        map.put("pageSize", "20");
        // Both time bounds are sent as given; a null value is put in the map unchanged.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        Logger.e("map；" + map);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.1:40094/collectAlarmInfo/listApp", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求车辆通知失败" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onMsgFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("请求车辆通知成功" + s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String code = obj.getString("code");
                    // code is compared as a string, so both "200" and a numeric 200 match. A
                    // missing "code" key throws JSONException and ends in the parse-error branch.
                    if ("200".equalsIgnoreCase(code)) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onMsgSuccess(obj.getString("data"));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // A non-200 reply without a "msg" key also throws, so the view gets
                            // the parse-error text instead.
                            getHView().onMsgFailed(obj.getString("msg"));
                        }
                    }

                } catch (JSONException e) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onMsgFailed("解析错误");
                    }
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void changeState(String userId, String id, String type, String time, String estimatedType, final int position) {
        // The raw HashMap accepts the same String entries as the typed map in requestMsg.
        HashMap map = new HashMap();
        map.put("userId", userId);
        map.put("alarmInfoId", id);
        map.put("type", type);
        // estimatedType and time are sent only together, and only when estimatedType is non-empty.
        // Otherwise the update carries just userId, alarmInfoId and type.
        if (ObjUtil.isNotEmpty(estimatedType)) {
            map.put("estimatedType", estimatedType);
            map.put("time", time);
        }
        Logger.e("map；" + map);
        HttpUtils.getInstance().requestForGetMultiParams("http://203.0.113.1:40094/collectAlarmInfo/updateType", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("更新车辆通知状态失败" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onStateChangeFailed("网络请求错误,请检查网络", position);
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("更新车辆通知状态成功" + s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String code = obj.getString("code");
                    // The reply is checked the same way as in requestMsg. The difference is that
                    // position goes back with success and with every failure.
                    if ("200".equalsIgnoreCase(code)) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onStateChangeSuccess(obj.getString("data"), position);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onStateChangeFailed(obj.getString("msg"), position);
                        }
                    }

                } catch (JSONException e) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onStateChangeFailed("解析错误", position);
                    }
                    e.printStackTrace();
                }
            }
        });
    }
}
