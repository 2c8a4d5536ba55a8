/*
 * Fetches one page of the personnel list. The inherited base parameters plus the page number are
 * turned into JSON, AES-encrypted and posted as the form parameter data. Every outcome goes to the
 * view together with the caller's action value, unchanged, so the view can tell which request a
 * result belongs to. Each callback first checks that the view is still attached.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.main.HomeFragmentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnquanyuanFragmentPresenter extends HomeFragmentContract.AAnquanyuanPresenter {
    private Context mContext;
    public AnquanyuanFragmentPresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void requestDatas(String userId, int pageNuum,String searchUserId,final int action) {
        HashMap<String, String> params = getHashMapParams(userId);
        // The page number is sent as text, so 2 becomes "2".
        params.put("page", pageNuum+"");


        JSONObject jsonObject = new JSONObject(params);

        //网络请求
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/user/id", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("人员列表 onError" + request + "错误信息是" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().requestDataFaile("网络请求错误,请检查网络",action);
                        }
                    }
                    @Override
                    public void onResponse(String response) {

                        try {
                            String responseString = getResponseString(response, true);
                            // Text starting with the 请求错误: prefix is a server error whose message
                            // follows the prefix; anything else is handed on as the payload.
                            if (responseString.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().requestDataFaile(responseString.substring("请求错误:".length()),action);
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().requestDataSuccese(responseString,action);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().requestDataFaile("解析错误",action);
                            }
                        }

                    }
                });
    }
}
