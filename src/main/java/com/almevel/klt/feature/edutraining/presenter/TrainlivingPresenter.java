/*
 * Loads the live training list for a company. getTrainlivingData first refuses an empty companyId,
 * then builds the base parameters, adds the cached user's id when one exists plus the company id,
 * encrypts the JSON and posts it. The decoded reply goes to the view's showSuccess or showError.
 * The caller's action is passed back with every result.
 */
package com.almevel.klt.feature.edutraining.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.edutraining.TrainLivingDemandContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取教育培训列表数据
 */

public class TrainlivingPresenter extends TrainLivingDemandContract.APresenter{

    public TrainlivingPresenter(Context context) {
        super(context);
    }

    @Override
    public void getTrainlivingData(String companyId, final int action) {
        // With no companyId, only a toast is shown through the inherited mContext. No request is
        // sent and the view gets no showError, so a loading state it holds for this action is not
        // ended by this call.
        if (StringUtil.isEmpty(companyId)){
            ToastUtils.showShort(mContext,"公司信息请求错误，请检查网络");
            return;
        }
        HashMap<String, String> hashMapParams = getHashMapParams();
        // The user id is optional. It is put only for a cached user whose id is non-empty;
        // otherwise the key is omitted.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            hashMapParams.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        hashMapParams.put("companyId",companyId);
        JSONObject jsonObject = new JSONObject(hashMapParams);

        // The map becomes JSON, is encrypted as one string and is posted as the "data" field.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/train/findTraining", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取在线直播培训" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    // Network failures reach the view with the same action the caller passed in.
                    getHView().showError("网络请求错误,请检查网络",action);
                }
            }

            @Override
            public void onResponse(String s) {
                try {
                    String decrypt = getResponseString(s,true);

                    Logger.e("获取在线直播培训" + decrypt);
                    // The decoded text is treated as an error when it starts with "请求错误:". For
                    // "请求错误:abc" the view receives "abc"; any other text goes to showSuccess as
                    // is.
                    if (decrypt.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showError(decrypt.substring("请求错误:".length()),action);
                        }
                    }else {
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showSuccess(decrypt,action);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are reported as "解析错误", again tagged with the caller's
                    // action.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误",action);
                    }
                }

            }
        });
    }
}
