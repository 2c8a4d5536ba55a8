package com.almevel.klt.feature.attendanceNew.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.attendanceNew.ExamineContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExaminePresenter extends ExamineContract.APresenter {

    /**
     * 上下文引用
     */
    private Context mcontext;

    public ExaminePresenter(Context mContext) {
        super(mContext);
        this.mcontext = mContext;
    }

    @Override
    public void submit(String auditId, String id, String status, String auditMessage) {
        HashMap map = getHashMapParams();
        map.put("id", id);
        map.put("status", status);
        map.put("auditMessage", auditMessage);
        map.put("auditId", auditId);

        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10:50059/cloud_server/leaveController/updateAuditLeave";
        HttpUtils.getInstance().requestForPostOneParams(url, "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请假审批" + map.toString() + e.toString());
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError("网络请求错误,请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String s = getResponseString(response, true);
                            Logger.e("请假审批" + map.toString() + s);
                            if (s.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().showError(s.substring("请求错误:".length()));
                            } else {
                                if (ObjUtil.isNotEmpty(getHView()))
                                    getHView().showSuccess(s);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().showError("解析错误");
                        }
                    }
                });
    }
}
