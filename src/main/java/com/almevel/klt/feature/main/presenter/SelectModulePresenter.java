/*
 * Loads the menu modules of a company, loads the modules already marked for a user, and saves a
 * user's new selection, all in the same way. Each method takes the shared parameters from
 * getHashMapParams and adds the user id and a company or menu id. It then AES-encrypts the map's
 * JSON and posts it as the form field data to a menuHref endpoint. The callback runs
 * getResponseString on the reply and checks it for a fixed error prefix. Text with the prefix goes
 * to the view's matching failure callback; anything else goes to its success callback as a raw
 * string for the view to parse.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.main.SelectModuleContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectModulePresenter extends SelectModuleContract.IPresenter {
    public SelectModulePresenter(Context context) {
        super(context);
    }

    @Override
    public void getModulesByUserId(String userId, String type) {
        HashMap<String, String> mHashMap = getHashMapParams();
        mHashMap.put("userId", userId);
        mHashMap.put("companyId",type);
        JSONObject mJSONObject = new JSONObject(mHashMap);
        String json;
        json = AESOperator.getInstance().encrypt(mJSONObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/menuHref/findMenusByUserId", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取已选菜单"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Network failures show a fixed message to the user; the exception text only
                    // reaches the log above.
                    getHView().onGetMarkedModuleFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取已选菜单"+response);
                try{

                    // getResponseString declares JSONException, which is why all of the reply
                    // handling sits inside this try. It is called with the raw response and true
                    // everywhere in this class.
                    String returnString =
                            getResponseString(response,true);
                    // The prefix marks a failed request, and substring strips it so the view gets
                    // only the text after it. For example, the prefix followed by timeout gives
                    // just timeout.
                    if(returnString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetMarkedModuleFailed(returnString.substring("请求错误:".length()));
                        }
                    }else{
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetMarkedModuleSuccess(returnString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetModuleFailed("解析错误");
                    }
               }
            }
        });
    }

    @Override
    public void getModulesByCompanyId(String userId, String type) {
        HashMap<String, String> mHashMap = getHashMapParams();
        mHashMap.put("userId", userId);
        mHashMap.put("companyId",type);
        JSONObject mJSONObject = new JSONObject(mHashMap);
        String json;
        json = AESOperator.getInstance().encrypt(mJSONObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/menuHref/findMenusBycompanyId", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取菜单"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetModuleFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取菜单"+response);
                try{
                    String returnString =
                            getResponseString(response,true);

                    if(returnString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetModuleFailed(returnString.substring("请求错误:".length()));
                        }
                    }else{
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetModuleSuccess(returnString);
                        }
                    }
                } catch (JSONException e) {
                     e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetModuleFailed("解析错误");
                    }
                }
            }
        });
    }
    @Override
    public void uploadModuleSelection(String userId, String moudlesId) {
        HashMap<String, String> params = getHashMapParams();
        params.put("userId", userId);
        params.put("menuIds", moudlesId);
        JSONObject jsonObject = new JSONObject(params);
        String data = jsonObject.toString();

            // data holds the plain JSON only until the ciphertext overwrites it; params stays
            // plain and is what the response log prints.
            data =  AESOperator.getInstance().encrypt(data);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/menuHref/updateAuthorityByUserId", "data",data, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取菜单"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onUploadModuleFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取菜单"+params.toString()+response);
                try{
                    String returnString =
                            getResponseString(response,true);
                    // Both branches pass the returned string on, so the view decides what a
                    // success or failure text means.
                    if(returnString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onUploadModuleFailed(returnString.substring("请求错误:".length()));
                        }
                    }else{
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onUploadModuleSuccess(returnString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onUploadModuleFailed("解析错误");
                    }
                }
            }
        });
    }
}
