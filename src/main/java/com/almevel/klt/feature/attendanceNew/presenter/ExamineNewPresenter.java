package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.attendanceNew.MyApplyContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的请假申请、待我审批的请假列表（每页 15 条，按类型、时间段、状态筛选）
 */
public class ExamineNewPresenter extends MyApplyContract.APresenter {

    public ExamineNewPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestData(String typeId, int page, String startTime, String endTime, String userId, String status, int tag) {
        request("http://203.0.113.10:50059/cloud_server/leaveController/getLeavesByApplicantId", typeId, page, startTime, endTime, userId, status, tag);
    }

    @Override
    public void requestExamineData(String typeId, int page, String startTime, String endTime, String userId, String status, int tag) {
        request("http://203.0.113.10:50059/cloud_server/leaveController/getLeavesByApproveId", typeId, page, startTime, endTime, userId, status, tag);
    }

    private void request(String url, String typeId, int page, String startTime, String endTime, String userId, String status, final int tag) {
        final HashMap<String, String> map = getHashMapParams(userId);
        map.put("typeId", typeId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("status", status);
        map.put("page", page + "");
        map.put("pageSize", "15");
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请假列表" + map.toString() + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络", tag);
            }

            @Override
            public void onResponse(String response) {
                try {
                    String s = getResponseString(response, true);
                    Logger.e("请假列表" + map.toString() + s);
                    if (s.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(s.substring("请求错误:".length()), tag);
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(s, tag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误", tag);
                }
            }
        });
    }
}
