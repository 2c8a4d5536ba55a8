/*
 * Looks up user records for an account by posting an encrypted JSON body to a fixed server
 * endpoint and passing the outcome to the attached view. requestDatas builds the parameter map,
 * serializes it to JSON, encrypts the text and sends it as one form field. The asynchronous
 * callback then reports either the result text or a failure message, always tagged with the
 * caller's action code so the view can tell which request finished.
 */
package com.almevel.klt.feature.recorded.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.recorded.CommunicationContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationPresenter extends CommunicationContract.APresenter {
    public CommunicationPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void requestDatas(String account, String dept, final int action) {
        // The map comes from the base-class helper keyed on the account; no other entries are
        // added before sending.
        HashMap params = getHashMapParams(account);
        JSONObject josnparam = new JSONObject(params);
        String url = "http://203.0.113.10:50059/cloud_server/find/user/id";
        HttpUtils httpUtils = HttpUtils.getInstance();
        // The whole JSON text is encrypted and sent as the value of a single form field named
        // data.
        httpUtils.requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(josnparam.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("人员列表 onError" + request + "错误信息是" + e.toString());
                // The view reference is checked before each callback because the response arrives
                // later and the presenter may no longer hold a view by then.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestDataFaile("网络请求错误,请检查网络", action);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String result = getResponseString(response, true);
                    // A server-side failure comes back as text starting with the fixed error
                    // prefix; the prefix is cut off so only the message follows, e.g. the prefix
                    // plus "no user" reaches the view as "no user".
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataFaile(result.substring("请求错误:".length()), action);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataSuccese(result, action);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException while unwrapping the response is turned into a parse-failure
                    // message for the view instead of being rethrown.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestDataFaile("解析错误", action);
                    }
                }
            }
        });
    }
}
