/*
 * Posts the list request and turns the raw response into a view callback. Network errors and
 * bodies starting with the error prefix go to onRequestFailed, while a non-empty "data" string
 * from a JSON body goes to onRequestSuccess. Each callback first checks that the view is still
 * attached.
 */
package com.almevel.klt.feature.list;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleListPresenter extends SimpleListContract.APresenter {

    public SimpleListPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestData(String url, Map<String,String> params) {
            // params must be non-null, since putAll throws on null.
            HashMap<String, String> multiParams = new HashMap<>();
            multiParams.putAll(params);
        Logger.e("单列表数据" + multiParams.toString());
        HttpUtils.getInstance().requestForPostMultiParams(url,multiParams, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().onRequestFailed("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                Logger.e("单列表数据" + response);
                // The prefix is stripped, so the view receives only the text after it.
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onRequestFailed(response.substring("请求错误:".length()));
                    }
                } else if (ObjUtil.isNotEmpty(getHView())) {
                    if (StringUtil.isNotEmptyResponse(response)){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Only non-empty data reaches the view; empty data, a missing key or
                            // malformed JSON produce no callback.
                            if (StringUtil.isNotEmpty(jsonObject.getString("data"))){
                                    getHView().onRequestSuccess(jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Failure with an empty message, so the view's toast shows no text.
                        getHView().onRequestFailed("");
                    }

                }
            }
        });

    }
}
