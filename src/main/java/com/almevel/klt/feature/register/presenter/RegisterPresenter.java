/*
 * Registers a company in three chained server steps and, separately, requests an SMS code. setData
 * must run first. comparisoncompanyName checks only the name it is given and then calls
 * comparisonphone, which checks the stored mobile. Only a value of 0 from that check leads to
 * register, which posts the stored company, address, contact and phone. The check and register
 * requests send their parameters as one AES-encrypted JSON string in the form field data, while
 * the SMS request posts plain form fields. Every outcome reaches the view only while one is
 * attached.
 */
package com.almevel.klt.feature.register.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.register.RegisterContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册的逻辑：依次校验单位名称、手机号，然后提交注册
 */

public class RegisterPresenter extends RegisterContract.APresenter {
    /**
     * These fields are filled by setData and read later inside the network callbacks of
     * comparisonphone and register, so those steps use whatever was last set when they run.
     */
    private String companyName;
    private String unitAddress;
    private String nikename;
    private String mobile;
    private String code;

    public RegisterPresenter(Context context) {
        super(context);
    }

    public void setData(String companyName, String unitAddress, String nikename, String mobile
            , String code){
        this.companyName = companyName;
        this.unitAddress = unitAddress;
        this.nikename = nikename;
        this.mobile = mobile;
        this.code = code;
    }

    /**
     * Starts the chain by posting the given name for a duplicate check. A value of 0 moves on to
     * the phone check, 1 shows that the company name is already registered, and any other value
     * leaves the view without a message.
     */
    @Override
    public void comparisoncompanyName(String companyName) {
        HashMap<String,String> params = getHashMapParams();
        params.put("companyName",companyName);
        JSONObject jsonObject  = new JSONObject(params);
        // The whole parameter map, including whatever getHashMapParams supplies, is serialized to
        // JSON and encrypted, so the server gets a single opaque string.
        String json = AESOperator.getInstance().encrypt(jsonObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/login/verify/companyName", "data",
                json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("注册单位"+request+"错误信息是"+e.toString());
                // The view may have been detached while the request ran, so every callback checks
                // for it before reporting.
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                  try {
                      String imresult = getResponseString(response,false);
                      Logger.e("验证公司名是否重复"+imresult);
                      // Failures come back from getResponseString with this prefix, and only the
                      // text after it is shown; for example, the prefix followed by "busy" shows
                      // "busy".
                      if (imresult.startsWith("请求错误:")){
                          if (ObjUtil.isNotEmpty(getHView())){
                              getHView().showError(imresult.substring("请求错误:".length()));
                          }
                      }else {
                          JSONObject jsonObject = new JSONObject(imresult);
                          if (jsonObject.getInt("value")==0){
                              comparisonphone();
                          }else if (jsonObject.getInt("value")==1){
                              if (ObjUtil.isNotEmpty(getHView())){
                                  getHView().showError("单位名称已被注册");
                              }
                          }
                      }
                 } catch (JSONException e) {
                      // A malformed body, whether from getResponseString or from reading value,
                      // ends here with a parse-error message and stops the chain.
                      e.printStackTrace();
                      if (ObjUtil.isNotEmpty(getHView())){
                          getHView().showError("解析错误");
                      }
                 }
            }
        });
    }

    /**
     * Second step, reached only from a 0 result of the name check; it sends the mobile stored by
     * setData under the key phone.
     */
    public void comparisonphone(){
        HashMap<String,String> params = getHashMapParams();
        params.put("phone",mobile);
        JSONObject jsonObject  = new JSONObject(params);
        String json = AESOperator.getInstance().encrypt(jsonObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/login/verify/phone", "data",
                json, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("验证手机号"+request+"错误信息是"+e.toString());
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            String imresult = getResponseString(response,false);
                            Logger.e("验证手机号"+imresult);
                            if (imresult.startsWith("请求错误:")){
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().showError(imresult.substring("请求错误:".length()));
                                }
                            }else {
                                JSONObject jsonObject = new JSONObject(imresult);
                                // Same rule as the name check: 0 continues to register, 1 reports
                                // that the phone is already registered, and other values show
                                // nothing.
                                if (jsonObject.getInt("value")==0){
                                    register();
                                }else if (jsonObject.getInt("value")==1){
                                    if (ObjUtil.isNotEmpty(getHView())){
                                        getHView().showError("手机号已被注册");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().showError("解析错误");
                            }
                        }
                    }
                });
    }

    /**
     * Final step, reached only after both checks return 0; it sends the fields from setData, with
     * nikename under the key contacts.
     */
    public void register(){
        HashMap<String,String> params = getHashMapParams();
        params.put("companyName",companyName);
        params.put("unitAddress",unitAddress);
        params.put("contacts",nikename);
        params.put("phone",mobile);
        JSONObject jsonObject  = new JSONObject(params);
        String json = AESOperator.getInstance().encrypt(jsonObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/login/register/user", "data",
                json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("注册"+request+"错误信息是"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }
            @Override
            public void onResponse(String response) {
                try {
                    String imresult = getResponseString(response,false);
                    Logger.e("注册"+imresult);
                    if (imresult.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showError(imresult.substring("请求错误:".length()));
                        }
                    }else {
                        // Any non-error result is passed unparsed to showSuccessLogin, so this
                        // step makes no value check.
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showSuccessLogin(imresult);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误");
                    }
                }
            }
        });

    }

    /**
     * Runs independently of the registration chain: it posts the phone under the key mobile as a
     * plain form field without AES encryption, and it reports through getCodeError and
     * getCodeSuccess rather than showError.
     */
    @Override
    public void getVerificationCode(String phone) {
        HashMap<String,String> params = getHashMapParams();
        params.put("mobile",phone);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/register/sms/code",
                params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取短信验证码"+request+"错误信息是"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().getCodeError("网络请求错误,请检查网络");
                }
            }
            @Override
            public void onResponse(String response) {
                // The raw body is logged before getResponseString processes it, whereas the other
                // callbacks log the processed result.
                Logger.e("获取短信验证码"+response);
                try {
                           String imresult = getResponseString(response,false);
                           if (imresult.startsWith("请求错误:")){
                               if (ObjUtil.isNotEmpty(getHView())){
                                   getHView().getCodeError(imresult.substring("请求错误:".length()));
                               }
                           }else {
                               if (ObjUtil.isNotEmpty(getHView())){
                                   getHView().getCodeSuccess(imresult);
                               }
                           }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().getCodeError("解析错误");
                    }
                }
            }
        });
    }
}
