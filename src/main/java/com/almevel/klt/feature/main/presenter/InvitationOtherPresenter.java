/*
 * Checks an invitee's phone number with the server and reports the outcome to the view. The
 * request is encrypted JSON holding the phone and, when known, the current userId, posted as the
 * "data" field. The reply goes through getResponseString: error-prefixed text goes to
 * confirmPhoneFaile without the prefix, and anything else goes whole to confirmPhoneSuccese.
 * Network and parse failures are reported with fixed messages.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationOtherPresenter extends HomeFragmentContract.AInvitaionOtherPresenter {


    public InvitationOtherPresenter(Context context) {
        super(context);
    }


    /**
     * 验证被邀请人的手机号
     */
    @Override
    public void confirmPhone(String phone) {
        HashMap<String, String> hashMapParams = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            // userId is included only when cached user info and its id exist, so a request without
            // a user still checks the phone.
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        // The phone is sent exactly as given, since no format check is made here.
        hashMapParams.put("phone",phone);
        final JSONObject object = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/login/verify/phone/invite", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("requestDatas onError confirmPhone" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().confirmPhoneFaile("网络请求错误,请检查网络");
                }
            }
            @Override
            public void onResponse(String response) {
                try {
                    String responseStr = getResponseString(response, true);
                    Logger.e("requestDatas onResponse confirmPhone" + responseStr);
                    // For example, "请求错误:abc" reaches confirmPhoneFaile as "abc".
                    if (responseStr.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().confirmPhoneFaile(responseStr.substring("请求错误:".length()));
                        }
                    } else {
                        // Every callback is guarded by getHView(), so a reply that arrives after
                        // the view has gone is dropped.
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().confirmPhoneSuccese(responseStr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSONException from reading the response is shown to the user as "解析错误".
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().confirmPhoneFaile("解析错误");
                    }
                }
            }
        });
    }

}
