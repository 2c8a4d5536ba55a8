/*
 * Requests one locale record from the cloud server and hands it to the contract's view.
 * getProjectInfo adds the project id as localeId to the map from getHashMapParams, AES-encrypts
 * that map's JSON and posts it as the single form field data. The asynchronous callback then
 * reports one of three outcomes to getHView(): a network error, a server refusal, or the
 * AllLocaleBean parsed from the reply.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.main.ProjectDetailContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailPresenter extends ProjectDetailContract.IPresenter {
    public ProjectDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getProjectInfo(String userId,String projectId) {
        HashMap<String, String> mHashMap = getHashMapParams();
        mHashMap.put("localeId",projectId);
        JSONObject mJSONObject = new JSONObject(mHashMap);
        String json = AESOperator.getInstance().encrypt(mJSONObject.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/locale/findLocaleById", "data", json, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The view is told of the failure only when getHView() returns one.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("requestDatas onResponse" + response);
                try {
                    JSONObject js = new JSONObject(response);
                    // Code 414 is checked on the raw reply before getResponseString runs, and its
                    // msg goes straight to the view; any other code falls through to normal
                    // decoding. A reply with no code field makes getString throw, which ends in
                    // the parse-error branch below.
                    if(StringUtil.isNotEmpty(js.getString("code")) && "414".equalsIgnoreCase(js.getString("code"))){
                        getHView().onFailed(js.getString("msg"));
                        return;
                    }
                    // Gson maps the string returned by getResponseString onto AllLocaleBean. A
                    // JSONException from that call, or JSON that Gson cannot map, both land in the
                    // catch below.
                    String result = getResponseString(response, true);
                    Gson gsonObj = new Gson();
                    AllLocaleBean bean = gsonObj.fromJson(result,AllLocaleBean.class);
                    getHView().onSuccess(bean);
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    //解析错误
                    getHView().onFailed("解析错误");
                }
            }
        });

    }
}
