/*
 * Asks the server to open a live session for a training. createLiveRoom builds its parameters from
 * getHashMapParams1(trainId), adds the company, record flag and title, encrypts the JSON and posts
 * it. The reply is decoded and passed to the view through LiveError or LiveSuccess. All failures
 * end in LiveError: network errors, server error text and parse errors alike.
 */
package com.almevel.klt.feature.edutraining.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.edutraining.EditliveContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建直播
 */

public class EditlivePresenter extends EditliveContract.APresenter {
    public EditlivePresenter(Context context) {
        super(context);
    }

    @Override
    public void createLiveRoom(boolean isRecord, String trainId, String companyId, String trainTitle) {
        // This map holds Object values, so isRecord is stored as a Boolean and serialised as a
        // JSON true or false rather than as a string.
        HashMap<String, Object> hashMapParams = getHashMapParams1(trainId);
        hashMapParams.put("companyId",companyId);
        hashMapParams.put("isRecord",isRecord);
        hashMapParams.put("trainTitle",trainTitle);
        JSONObject jsonObject = new JSONObject(hashMapParams);

        // The encrypted JSON is the only parameter, sent under the field name "data".
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/train/open/live", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("开启教育培训 onError" + request + "错误信息是"+ e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().LiveError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                // The raw, still-encrypted reply is logged before decoding, and the decoded text
                // is logged again below.
                Logger.e("开启教育培训成功"+s);
                try {
                    String decrypt = getResponseString(s,true);

                    Logger.e("开启教育培训成功解密后" + decrypt);
                    // Text beginning with "请求错误:" marks a server-side failure. Only the part after
                    // that five-character prefix is shown to the user.
                    if (decrypt.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().LiveError(decrypt.substring("请求错误:".length()));
                        }
                    }else {
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().LiveSuccess(decrypt);
                        }
                    }
                } catch (JSONException e) {
                    // A decode failure is reported as "解析错误". Each view call checks first that
                    // getHView() still returns a view.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().LiveError("解析错误");
                    }
                }
            }
        });
    }
}
