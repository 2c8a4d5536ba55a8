/*
 * Sends a routine NFC inspection record to the server and reports the outcome to the attached
 * view. submit adds position, room and time fields to the base parameter map for the user,
 * serializes the map as JSON, encrypts it and posts it as one form field. The callback then maps a
 * network failure, server error text or a parse failure to showError, and anything else to
 * showSuccess.
 */
package com.almevel.klt.feature.inspection.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inspection.InspectionaccidentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionNormalPresenter extends InspectionaccidentContract.Presenter{
    private Context mcontext;
    public InspectionNormalPresenter(Context context) {
        super(context);
        this.mcontext = context;
    }

    @Override
    public void submit(String userId, double longitude, double latitude, String locationDesc, String roomCode, String createTime) {
        final HashMap<String, String> map = getHashMapParams(userId);
        // Doubles are turned into text by string concatenation, so 30.25 becomes "30.25", but a
        // value below 0.001, such as 0.0005, becomes "5.0E-4".
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        map.put("locationDesc", locationDesc );
        map.put("roomCode", roomCode);
        map.put("createTime", createTime );
        final JSONObject jsonObject = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/nfc/save", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                Logger.e("NFC信息上报" + request + map.toString());
                // The view is checked before each use because getHView may be empty when the
                // callback arrives.
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络");

            }

            @Override
            public void onResponse(String response) {
                Logger.e("NFC信息上报" + response);
                try {
                    String resultmsg = getResponseString(response, true);
                    // A message with this prefix is an error: the prefix is cut off and only the
                    // rest is shown, so the prefix followed by "timeout" displays "timeout".
                    if (resultmsg.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(resultmsg.substring("请求错误:".length()));

                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(resultmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误");
                }


            }
        });
    }
}
