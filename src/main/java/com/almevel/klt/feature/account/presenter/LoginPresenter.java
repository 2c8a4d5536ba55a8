/*
 * Logs a user in through three asynchronous steps, each started only from the previous step's
 * success callback: a multipart POST of username and password, a GET that maps the returned user
 * id to an IM account and token, and a login to the NIM AuthService with those two values. Any
 * failure ends the chain with showErrorTip, 404 for an empty or unreadable reply and 405 for a
 * failed request, so later steps never run. The raw user JSON is stored and cached before the IM
 * login, while account and token are saved only after that login succeeds.
 */
package com.almevel.klt.feature.account.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.account.LoginContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.util.sputils.UserPreferences;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.APresenter {


    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void login(String account, String pwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", pwd);
        HttpUtils.getInstance().requestForPostMultiParams("http://www.service.example/xt/interfaceController/loginCheck", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求服务器登录接口失败" + request);
                getHView().showErrorTip(405);
            }

            @Override
            public void onResponse(String response) {
                Logger.e("请求服务器登录接口成功" + response);
                // A null or empty body counts as a bad reply (404) and stops the chain before
                // anything is saved.
                if (response == null || "".equalsIgnoreCase(response)) {
                    getHView().showErrorTip(404);
                } else {
                    Gson gson = new Gson();
                    // The raw JSON string is persisted first, then parsed into UserInfo and put in
                    // the shared cache for the rest of the app.
                    AuthPreferences.saveUserinfo(response);
                    UserInfo userinfo = gson.fromJson(response, UserInfo.class);
                    UserInfoCache.setMyUserInfo(userinfo);
                    // The id must be a decimal integer string because the next step passes it
                    // through Integer.parseInt.
                    requestYunxinAccount(userinfo.getId());

                }
            }
        });
    }

    //获取accoun和token
    private void requestYunxinAccount(String id) {
        // Parsing and re-stringifying normalises the id, so "007" is sent as userId=7.
        HttpUtils.getInstance().requestForGetOneParams("http://203.0.113.10:50059/cloud_server/findAccidByUserId", "userId", Integer.parseInt(id) + "", new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                getHView().showErrorTip(405);
            }

            @Override
            public void onResponse(String response) {
                Logger.e("请求云信账户接口成功");
                if (response == null || "".equalsIgnoreCase(response)) {
                    getHView().showErrorTip(404);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply missing either "accid" or "token" throws JSONException and ends
                        // in the 404 branch below.
                        final String account = jsonObject.getString("accid");
                        final String token = jsonObject.getString("token");
                        loginYunxinServer(account, token);
                    } catch (JSONException e) {
                        getHView().showErrorTip(404);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //登录云信服务器
    private void loginYunxinServer(String account, String token) {
        // 登录
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.e("登录云信服务器接口成功" + "----" + param.getAccount() + "----" + param.getAppKey());
                // account and token are the method's parameters captured by the callback, so
                // exactly the credentials used for this login are cached and stored.
                UserInfoCache.setAccount(account);
                AuthPreferences.saveUserAccount(account);
                AuthPreferences.saveUserToken(token);
                getHView().showSuccessLogin();
                // 初始化消息提醒配置
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                // 初始化免打扰配置
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());
            }

            @Override
            public void onFailed(int code) {
                Logger.e("登录云信服务器接口失败" + code);
                // Codes 302 and 404 are shown to the view as 404; every other code is shown as
                // 405.
                if (code == 302 || code == 404) {
                    getHView().showErrorTip(404);
                } else {
                    getHView().showErrorTip(405);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.e("登录云信服务器接口失败11" + exception.toString());
                getHView().showErrorTip(405);
            }
        });
    }
}
