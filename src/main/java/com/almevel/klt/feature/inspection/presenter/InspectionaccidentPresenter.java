/*
 * Reports an NFC inspection anomaly, uploads a file tied to a record, and fetches a time string
 * from the server, sending each answer to the attached view. submit works like the routine report,
 * but it also sends a problem description and a risk point code, and it posts to its own endpoint.
 * uploadfile posts the file as multipart with the user and record ids, and passes progress, the
 * returned data value or a numeric error code to the view. getTime posts the cached user id when
 * there is one and returns the raw body, or an empty string on any failure.
 */
package com.almevel.klt.feature.inspection.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.inspection.InspectionaccidentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionaccidentPresenter extends InspectionaccidentContract.APresenter{
    private Context mcontext;

    public InspectionaccidentPresenter(Context context) {
        super(context);
        this.mcontext = context;
    }

    @Override
    public void submit(String userId, double longitude, double latitude, String locationDesc, String roomCode, String problemDescription, String riskPointCode,String createTime) {
        // The map starts from the base parameters for userId, so a key put here with the same name
        // replaces the base value.
        final HashMap<String, String> map = getHashMapParams(userId);
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        map.put("locationDesc", locationDesc);
        map.put("roomCode", roomCode);
        map.put("problemDescription", problemDescription);
        map.put("riskPointCode", riskPointCode);
        map.put("createTime", createTime);
        final JSONObject jsonObject = new JSONObject(map);
        // This is the same encrypt-then-post flow as the routine report; only the URL and the two
        // extra fields differ, and the response is not logged here.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/nfc/save/exception", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                Logger.e("NFC异常信息上报" + request + map.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络");

            }

            @Override
            public void onResponse(String response) {

                try {
                    String resultmsg = getResponseString(response, true);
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

    @Override
    public void uploadfile(String uerid, String recordid, File file) {

        final HashMap<String, String> params = new HashMap<>();
        params.put("userId", uerid);
        params.put("recordId", recordid);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/nfc/fileUpload","myfile",file.getName(),file, params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                Logger.e("NFC图片上传" + request + "--"+e.toString());
                // This check has no braces, so it guards the whole if-else chain below: with no
                // view, nothing is reported. The error is classified by the prefix of the
                // exception's toString, which begins with the class name: a missing file gives
                // 408, a socket error gives 409, and anything else gives 407.
                if (ObjUtil.isNotEmpty(getHView()))
                    if (e.toString().startsWith("java.io.FileNotFoundException:")){
                        getHView().uploadError(408);
                    } else if (e.toString().startsWith("java.net.SocketException:")){
                        getHView().uploadError(409);
                    } else {
                        getHView().uploadError(407);
                    }

            }

            @Override
            public void onResponse(String response) {

                Logger.e("NFC图片上传" + response);
                // An empty body, a non-200 code or JSON that fails to parse all end as 407. Only
                // code "200", compared ignoring case, passes its data string to uplodSuccess.
                if (StringUtil.isNotEmpty(response)&&ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject result = new JSONObject(response);
                        if ("200".equalsIgnoreCase(result.getString("code"))) {
                            getHView().uplodSuccess(result.getString("data"));
                        } else
                            getHView().uploadError(407);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().uploadError(407);
                    }
                } else if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().uploadError(407);
                }


            }

            @Override
            public void inProgress(float progress) {
                // Each progress value from the upload is passed through to the view unchanged.
                super.inProgress(progress);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().uploadProgerss(progress);
                }
            }
        });
    }

    @Override
    public void getTime() {
        final HashMap<String, String> params = new HashMap<>();
        // userId is added only when a cached user with a non-empty id exists; otherwise the
        // request is posted with no parameters.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                if (ObjUtil.isNotEmpty(getHView())) {
                    // An empty string stands for failure here, the same value onResponse sends for
                    // an empty body, so the view cannot tell the two cases apart.
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String response) {

                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime(response);
                } else if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime("");
                }
            }
        });
    }
}
