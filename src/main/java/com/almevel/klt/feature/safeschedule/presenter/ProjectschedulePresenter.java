/*
 * Fetches the project list for the safety schedule screen and hands the result to the view.
 * requestDatas builds the base request parameters, adds the company and, when cached, the user id,
 * serializes them to JSON, encrypts that string and posts it as a single data form field. The
 * callback decodes the reply and routes it to reqeustError or requestSuccess, checking each time
 * that a view is still attached.
 */
package com.almevel.klt.feature.safeschedule.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeschedule.ProjectscheduleContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全进度-项目列表接口
 * <p>
 * 参数：companyId	公司id
 */

public class ProjectschedulePresenter extends ProjectscheduleContract.APresenter {

    public ProjectschedulePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestDatas(String companyId, final int mPosition) {

        HashMap<String, String> hashMapParams = getHashMapParams();

        hashMapParams.put("companyId", companyId);

        // userId is added only when both the cached user and its id are non-empty, so the request
        // still goes out without it.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
                hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }

        JSONObject jsonObject = new JSONObject(hashMapParams);

        String dataContent = AESOperator.getInstance().encrypt(jsonObject.toString());

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/inspectionCompanyController/getInspectionSafetySchedule", "data", dataContent, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                Logger.e("安全进度项目列表" + request + "错误信息是" + e.toString());

                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().reqeustError("网络请求错误,请检查网络");
                }

            }

            @Override
            public void onResponse(String response) {
                try {
                    String resultstr = getResponseString(response, true);

                    // A decoded reply starting with the error prefix is treated as an error
                    // message: the prefix is stripped and only the remainder is shown.
                    if (resultstr.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().reqeustError(resultstr.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestSuccess(resultstr, mPosition);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().reqeustError("解析错误");
                    }
                }
            }
        });

    }

}
