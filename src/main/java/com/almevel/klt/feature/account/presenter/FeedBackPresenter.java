/*
 * Sends a feedback text to the server and reports the outcome to the FeedBackContract view. submit
 * posts userId and content as plain form fields, alongside the base parameters, to
 * ConstansUrl.feedbackURL. The reply is unwrapped by getResponseString with false. A network
 * failure or a reply starting with "请求错误:" gives showError(405), a JSONException gives
 * showError(406), and anything else gives showSuccess.
 */
package com.almevel.klt.feature.account.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.account.FeedBackContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;

/**
 * description：意见反馈P层
 */

public class FeedBackPresenter extends FeedBackContract.APresenter {
    public FeedBackPresenter(Context context) {
        super(context);
    }

    @Override
    public void submit(String userid, String content) {
        // getHashMapParams supplies the shared request fields, and the feedback fields are added
        // on top of them.
        HashMap<String, String> params = getHashMapParams();
        params.put("userId", userid);
        params.put("content", content);
        // Unlike the construction-unit request, these parameters are sent as separate form fields
        // without encryption.
        HttpUtils.getInstance().requestForPostMultiParams(ConstansUrl.feedbackURL, params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("意见反馈" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // The view has no case for 405, so it shows its generic request-error message.
                    getHView().showError(405);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String result = getResponseString(response, false);
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // The view hides its progress dialog and closes the screen on success.
                        if (result.startsWith("请求错误:")) {
                            getHView().showError(405);
                        } else {
                            getHView().showSuccess();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        // 406 is the code FeedBackActivity maps to its parse-error message.
                        getHView().showError(406);
                    }
                }
            }
        });
    }
}
