/*
 * Drives phone-number login in two network steps followed by a chat-service login.
 * getVerificationCode posts the phone number as plain form parameters and hands the server's text
 * to the view. phonelogin JSON-encodes phone and code, encrypts that string with AESOperator and
 * posts it as one "data" field. A decoded reply that parses into a UserInfo with a non-empty id is
 * then used for the NIM login with the user's accid and token. Only that login's success callback
 * stores the user and tells the view that login succeeded.
 */
package com.almevel.klt.feature.phonelogin.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.phonelogin.PhoneLoginContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.util.sputils.UserPreferences;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginPresenter extends PhoneLoginContract.APresenter{

    public PhoneLoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void getVerificationCode(String phone) {
        // Starts from the base parameters returned by getHashMapParams and adds only the mobile
        // number.
        HashMap<String, String> params = getHashMapParams();
        params.put("mobile", phone);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/login/sms/code", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取短信验证码" + request + "错误信息是"+e.toString());
                // Every view call in these callbacks sits behind this check, so a response that
                // arrives when getHView() is empty is logged but not shown.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().getCodeError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The false flag here and true in phonelogin are the only difference between
                    // the two decode calls. A JSONException thrown while decoding lands in the
                    // catch below and is reported as a parse error.
                    String responseString = getResponseString(response,false);
                    Logger.e("获取短信验证码{"+params+"}"+responseString);
                    // A reply that starts with the error prefix is cut with substring, so only the
                    // message after the prefix reaches getCodeError. Any other reply counts as
                    // success and is passed on whole.
                    if (responseString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().getCodeError(responseString.substring("请求错误:".length()));
                        }
                    }else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().getCodeSuccess(responseString);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().getCodeError("解析错误");
                    }
                }
            }
        });

    }

    @Override
    public void phonelogin(String phone, String code) {
        HashMap<String, String> params = getHashMapParams();
        params.put("mobile", phone);
        params.put("code", code);
        // The base parameters plus mobile and code become one JSON object. Its string form is
        // encrypted and sent as the single "data" field instead of separate form fields.
        JSONObject jsonObject = new JSONObject(params);
        String data = jsonObject.toString();
        String encrypted = AESOperator.getInstance().encrypt(data);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/login/sms/user", "data", encrypted, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("手机登录"+request+"错误信息是"+e.toString());
                // Network failures of the login call reuse getCodeError, the same view method used
                // when requesting the code.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().getCodeError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("手机登录"+response);
                try {
                    String responseString = getResponseString(response, true);
                    if (responseString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().getCodeError(responseString.substring("请求错误:".length()));
                        }
                    }else {
                        Logger.e("我返回的登录"+"responseString"+responseString);
                        // Gson maps the decoded text onto UserInfo. Both an empty result and a
                        // user without an id are treated as a wrong code and get the same message.
                        UserInfo user = new Gson().fromJson(responseString, UserInfo.class);
                        if (ObjUtil.isEmpty(user)){
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showErrorLogin("登录失败,请输入正确的验证码");
                            }
                        }else {
                            if (StringUtil.isEmpty(user.getId())){
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showErrorLogin("登录失败,请输入正确的验证码");
                                }
                            }else {
                                // Only a user with an id goes on. The raw response text is passed
                                // along as well, so it can be saved unchanged once the chat login
                                // succeeds.
                                loginYunxinServer(responseString,user);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().getCodeError("解析错误");
                    }
                }
            }
        });
    }

    /**
     * Uses accid as the account and token as the credential. Nothing is saved on failure, because
     * every save call happens in onSuccess.
     */
    private void loginYunxinServer(final String userInfoStr, final UserInfo user) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getAccid(), user.getToken())).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Logger.e("登录云信服务器接口成功"+"----"+loginInfo.getAccount()+"----"+loginInfo.getAppKey());
                // The raw JSON, the cached user and account, and the speech flag are all stored
                // before showSuccessLogin, so the cache is already filled when the view is told.
                AuthPreferences.saveUserinfo(userInfoStr);
                UserInfoCache.setMyUserInfo(user);
                UserInfoCache.setAccount(user.getAccid());
                AuthPreferences.savevoiceSpeech("speech", true);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showSuccessLogin();
                }
                // 初始化消息提醒
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());
            }

            @Override
            public void onFailed(int i) {
                Logger.e("登录云信服务器接口失败"+i);
                // Codes 302 and 404 get a message asking the user to log in again. Every other
                // code, and any exception, gets the generic network message.
                if (i == 302 || i == 404) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().getCodeError("登录音视频服务器失败，请重新登录");
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().getCodeError("网络请求错误,请检查网络");
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.e("登录云信服务器接口失败11"+throwable.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().getCodeError("网络请求错误,请检查网络");
                }
            }
        });
    }
}
