/*
 * Sends the accident-report requests of the intelligent inspection flow to the server through the
 * shared HttpUtils instance and relays each outcome to the presenter's view. getRiskType fetches
 * risk data, submit posts an inspection record with a problem description and risk id, uploadImage
 * attaches a file to a record by its id, and getTime fetches the server date. Every callback runs
 * later and asynchronously, so each one rechecks getHView() before touching it in case the view is
 * gone by then. Text responses pass through getResponseString, and a result beginning with the
 * "请求错误:" prefix is treated as a server error rather than as data.
 */
package com.almevel.klt.feature.inspectionInt.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.inspectionInt.InspectionIntAccidentContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionIntAccidentPresenter extends InspectionIntAccidentContract.APresenter {

    public InspectionIntAccidentPresenter(Context context) {
        super(context);
    }

    @Override
    public void getRiskType(String userId) {
        // Posts only the user id; a successful result is handed to onGetRiskSuccess as the raw
        // processed string, so parsing is left to the view.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/polling/record/find/risk", "userId", userId, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取站点ID" + request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("获取站点ID" + s);
                try {
                    // getResponseString may throw JSONException, which is caught below and shown
                    // as a parse error; a result such as "请求错误:X" is shown as "X" once the prefix
                    // is cut off.
                    String responseString = getResponseString(s, false);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(responseString.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetRiskSuccess(responseString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void submit(String userId, double longItude, double latItude, String location, String nfcCode, String status, String basisId, String content, String riskId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Coordinates are sent as text by string concatenation, so 120.5 becomes "120.5"; some
        // server keys differ from the parameter names, with nfcCode sent as "nfcId" and content as
        // "problemDescription".
        map.put("longItude", "" + longItude);
        map.put("latItude", "" + latItude);
        map.put("location", location);
        map.put("nfcId", nfcCode);
        map.put("status", status);
        map.put("basisId", basisId);
        map.put("problemDescription", content);
        map.put("riskId", riskId);


        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/polling/record/add", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("智能巡检信息上报" + request + map.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("智能巡检上报" + s);
                try {
                    String responseString = getResponseString(s, false);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(responseString.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showSuccess(responseString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误");
                    }
                }
            }
        });

    }

    @Override
    public void uploadImage(String userId, String id, File file) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("recordId", id);
        // Sends the file as the multipart part "myfile" under its own file name, together with
        // userId and the given id as "recordId".
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/polling/record/fileUpload", "myfile", file.getName(), file, paramsMap, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("智能巡检图片上传" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // The error is classified by the prefix of its toString text:
                    // FileNotFoundException gives 408, SocketException gives 409, and any other
                    // exception gives 407.
                    if (e.toString().startsWith("java.io.FileNotFoundException:")) {
                        getHView().uploadError(408);//文件找不到
                    } else if (e.toString().startsWith("java.net.SocketException:")) {
                        getHView().uploadError(409);//连接异常
                    } else {
                        Logger.e(e.toString());
                        getHView().uploadError(407);//上传失败
                    }

                }
            }

            @Override
            public void onResponse(String s) {
                Logger.e("智能巡检图片上传" + s);
                // Unlike the other handlers, the raw body is parsed here directly as JSON rather
                // than through getResponseString.
                if (StringUtil.isNotEmpty(s) && ObjUtil.isNotEmpty(getHView())) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The code field is read as a string and compared with "200"; any other
                        // value, a missing field or unparsable text ends in uploadError(407).
                        if ("200".equalsIgnoreCase(jsonObject.getString("code"))) {
                            getHView().uplodSuccess(jsonObject.getString("data"));
                        } else {
                            getHView().uploadError(407);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().uploadError(407);
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().uploadError(407);
                    }
                }
            }

            // Each progress value is passed to the view after the base class has handled it.
            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().uploadProgerss(progress);
                }
            }
        });
    }

    @Override
    public void getTime() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // userId is added only when cached user info exists and its id is non-empty; otherwise the
        // date request goes out with no parameters.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            paramsMap.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate", paramsMap, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    // A failure and an empty body both produce returntime(""), so the view
                    // receives an empty string whenever no date is available.
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String s) {
                if (StringUtil.isNotEmpty(s) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime(s);
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().returntime("");
                    }
                }
            }
        });

    }
}
