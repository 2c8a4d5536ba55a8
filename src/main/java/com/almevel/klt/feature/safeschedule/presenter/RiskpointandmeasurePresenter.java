/*
 * Requests the risk points and security measures for one risk id and reports the outcome to the
 * view. getriskpoint builds base parameters plus riskId and, when cached, the userId, turns them
 * into JSON, encrypts that and sends it as a single-field POST. Replies are decoded, logged and
 * sent to showSuccess, or to showError for network failures, error-prefixed replies and JSON
 * parsing failures.
 */
package com.almevel.klt.feature.safeschedule.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.safeschedule.RiskpointandmeasureContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskpointandmeasurePresenter extends RiskpointandmeasureContract.APresenter {

    /**
     * Keeps the context given at construction alongside what the base class receives.
     */
    private Context mContext;

    public RiskpointandmeasurePresenter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void getriskpoint(String riskId) {
        HashMap<String, String> hashParams = getHashMapParams();
        hashParams.put("riskId", riskId);

        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
                hashParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }

        JSONObject mJsonObject = new JSONObject(hashParams);

        String dataEncrypt = AESOperator.getInstance().encrypt(mJsonObject.toString());

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/inspectionCompanyController/getRiskAndSecurity", "data", dataEncrypt, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("风险点接口失败" + request + "==" + e.toString());
                // Every failure path calls showError only when a view is attached, so results that
                // arrive after the view is gone are dropped.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Decoding happens before the prefix check, so a reply that cannot be parsed
                    // lands in the JSONException branch and shows a parse error instead.
                    String resultstr = getResponseString(response, true);
                    Logger.e("风险点接口成功" + resultstr);
                    // The prefix check and the substring use the same literal, so the view
                    // receives only the message after it.
                    if (resultstr.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(resultstr.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showSuccess(resultstr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误");
                    }
                }
            }
        });
    }
}
