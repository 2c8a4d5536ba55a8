/*
 * Sends two face-data requests for one user and reports their results to the view obtained from
 * getHView. clearFaceDate builds parameters with getHashMapParams and adds type. It serialises
 * them to JSON, encrypts the text with AESOperator and posts it as the single "data" field, then
 * passes the reply through getResponseString. requestDate instead posts userId as a plain form
 * field and checks the raw reply. In both, a reply beginning with the error prefix becomes a
 * failure message with that prefix removed, and each view call is skipped when ObjUtil.isNotEmpty
 * reports no view.
 */
package com.almevel.klt.feature.face.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.face.ClearEntryDetailContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearEntryDetailPresenter extends ClearEntryDetailContract.APresenter {

    public ClearEntryDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void clearFaceDate(String userId, int type) {
        HashMap<String, String> hashMap = getHashMapParams(userId);
        // The map holds only strings, so type is sent as its decimal text, e.g. 2 becomes "2".
        hashMap.put("type",""+type);
        JSONObject json = new JSONObject(hashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/attendanceController/updateFaceIdentify", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("清除人脸录入 onError" + request + "错误信息是" + e.toString());
                // Each view call is guarded so that nothing is invoked when getHView yields no
                // view.
                if (ObjUtil.isNotEmpty(getHView())){
                getHView().clearDataFail("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseString = getResponseString(response, true);
                    Logger.e("清除人脸录入====" + responseString);
                    // Server errors arrive as text, not as an exception. For a reply made of the
                    // prefix followed by a reason, only the reason after the prefix is shown.
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().clearDataFail(responseString.substring("请求错误:".length()));
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().clearDateSuccess(responseString);
                    }
                } catch (JSONException e) {
                    // A JSONException thrown by getResponseString is reported to the view as a
                    // parsing failure instead of escaping the callback.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().clearDataFail("解析错误");
                }
            }
        });
    }

    @Override
    public void requestDate(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findFaceCode", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取个人人脸信息失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestDataFail("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取人脸信息成功");
                // Unlike clearFaceDate, the raw response is tested and passed on without
                // getResponseString, so the success handler receives the body exactly as received.
                if (response.startsWith("请求错误:")) {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().requestDataFail(response.substring("请求错误:".length()));
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().requestDateSuccess(response);
                }
            }
        });
    }
}
