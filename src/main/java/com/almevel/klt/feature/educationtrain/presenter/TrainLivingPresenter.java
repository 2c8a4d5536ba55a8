/*
 * Loads a company's live training list and opens a new live room. Each request builds a parameter
 * map, turns it into JSON, AES-encrypts the whole JSON text and posts it as the single form field
 * "data". Each reply is decoded with getResponseString. A decoded text that starts with "请求错误:" is
 * passed on as an error message with that prefix removed. Any other text is handed to the view as
 * success data. ACTION is not used here; it is handed back to the view unchanged, so the view can
 * tell which load produced the result.
 */
package com.almevel.klt.feature.educationtrain.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.educationtrain.TrainLivingContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainLivingPresenter extends TrainLivingContract.APresenter {

    public TrainLivingPresenter(Context context) {
        super(context);
    }

    @Override
    public void getTrainLivingData(String companyId, final int ACTION) {
        // An empty companyId stops here with only a toast, so the view gets neither a success nor
        // an error callback for this ACTION.
        if (StringUtil.isEmpty(companyId)) {
            ToastUtils.showShort(mContext, "公司信息请求错误，请检查网络");
            return;
        }
        HashMap<String, String> map = getHashMapParams();
        // userId is optional: it is sent only when a cached user exists and its id is non-empty.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            map.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        map.put("companyId", companyId);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/train/findTraining", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取在线直播培训" + request + "--" + e.toString());
                // getHView() may be empty when the callback runs, so every view call in these
                // callbacks is guarded.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showLiveError("网络请求错误,请检查网络", ACTION);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The true flag is passed through as it stands; a JSONException thrown here
                    // ends in the "解析错误" branch below.
                    String decodeRespons = getResponseString(response, true);
                    Logger.e("获取在线直播培训" + decodeRespons);
                    // A server-side error comes back as text, for example "请求错误:xyz", and the view
                    // receives just "xyz".
                    if (decodeRespons.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showLiveError(decodeRespons.substring("请求错误:".length()), ACTION);
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showLiveSuccess(decodeRespons, ACTION);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showLiveError("解析错误", ACTION);
                    }

                }
            }
        });
    }
    @Override
    public void createLiveRoom(boolean IsRecord, String userId, String companyId, String trainTitle){
        // This map holds Object values, so isRecord goes into the JSON as a boolean and not as the
        // string "true" or "false".
        HashMap<String, Object> map = getHashMapParams1(userId);
        map.put("companyId", companyId);
        map.put("isRecord", IsRecord);
        map.put("trainTitle", trainTitle);
        JSONObject jsonObject = new JSONObject(map);
        // The body is encrypted in the same way as in getTrainLivingData, so both endpoints
        // receive one encrypted "data" field.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/train/open/live", "data",AESOperator.getInstance().encrypt( jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("开启教育培训 onError"+request+"错误信息是"+e.toString());
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().liveError("网络请求错误,请检查网络");
                    }
            }

            @Override
            public void onResponse(String response) {

                Logger.e("开启教育培训成功"+response);
                try {
                    String decodeRespons = getResponseString(response, true);
                    Logger.e("开启教育培训成功解密后"+decodeRespons);
                    // The error prefix is handled as in getTrainLivingData, but the result goes to
                    // liveError/liveSuccess and no action code is carried.
                    if(decodeRespons.startsWith("请求错误:")){
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().liveError(decodeRespons.substring("请求错误:".length()));
                        }
                    }else{
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().liveSuccess(decodeRespons);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().liveError("解析错误");
                    }

                }
            }
        });
    }

}
