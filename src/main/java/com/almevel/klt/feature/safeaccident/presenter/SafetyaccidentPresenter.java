/*
 * Backs the safety-report screen with four independent network calls: submitting a report,
 * uploading an attached file, downloading a file and fetching a date value from the server. submit
 * turns its parameter map into JSON, encrypts it with AESOperator and posts it as one data field.
 * uploadfile and getTime post plain form fields instead. Each callback checks that the view is
 * still attached before reporting. Failures reach the view either as messages or as numeric codes
 * passed to uploadError and downloadError.
 */
package com.almevel.klt.feature.safeaccident.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.safeaccident.SafetyaccidentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyaccidentPresenter extends SafetyaccidentContract.APresenter {

    private Context mcontext;

    public SafetyaccidentPresenter(Context context) {
        super(context);
        this.mcontext = context;
    }

    /**
     * 提交安全问题
     *
     * @param localeId
     * @param safetyPeople
     * @param typeId
     * @param typeChildId
     * @param questionDesc
     * @param date
     */
    @Override
    public void submit(String localeId, String safetyPeople, String typeId, String typeChildId, String questionDesc, String date, String userId) {
        // The report fields go into the map unconditionally. Only userId is conditional: it is
        // taken from the cached user info when that has a non-empty id.
        HashMap<String, String> maps = getHashMapParams();
        maps.put("localeId", localeId);
        maps.put("safetyPeople", safetyPeople);
        maps.put("typeId", typeId);
        maps.put("typeChildId", typeChildId);
        maps.put("questionDesc", questionDesc);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            maps.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        maps.put("date", date);
        JSONObject obj = new JSONObject(maps);
        String enstr = AESOperator.getInstance().encrypt(obj.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/accident/saveAccident",
                "data", enstr, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请求服务器安全上报接口失败" + request);
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseStr = getResponseString(response, true);
                            Logger.e("请求服务器安全上报接口成功" + responseStr);
                            // Replies with this error prefix go to showError with the prefix
                            // removed. All other decoded text goes to showSuccess.
                            if (responseStr.startsWith("请求错误:")) {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showError(responseStr.substring("请求错误:".length()));
                                }
                            } else {
                                if (ObjUtil.isNotEmpty(getHView())) {
                                    getHView().showSuccess(responseStr);
                                }
                            }
                        } catch (JSONException e) {
                            // A decoding failure surfaces as a parse error instead of propagating
                            // out of the callback.
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().showError("解析错误");
                            }
                        }
                    }
                });
    }

    //上传文件
    @Override
    public void uploadfile(String safetyId, String userId, String token, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        // These form fields travel unencrypted alongside the file, which is sent under the part
        // name myfiles with its own file name.
        map.put("safetyId", safetyId);
        map.put("userId", userId);
        map.put("token", token);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.1:50059/cloud_server/accident/fileUpload",
                "myfiles", file.getName(), file, map, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("安全问题图片上传" + request + "--" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The exception class is matched through its toString text. For an
                            // exception with a message, that text begins with the class name and a
                            // colon. A FileNotFoundException gives 408, a SocketException gives
                            // 409, and anything else gives 407, including an exception with no
                            // message.
                            if (e.toString().startsWith("java.io.FileNotFoundException:")) {
                                getHView().uploadError(408);
                            } else if (e.toString().startsWith("java.net.SocketException:")) {
                                getHView().uploadError(409);
                            } else {
                                getHView().uploadError(407);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("安全问题图片上传" + response);
                        // An empty reply body counts as a failed upload and is reported as 403
                        // rather than passed to uplodSuccess.
                        if (StringUtil.isNotEmpty(response)) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().uplodSuccess(response);
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().uploadError(403);
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress) {
                        // Progress is forwarded unchanged to the view's uploadProgerss after the
                        // base handler runs.
                        super.inProgress(progress);
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().uploadProgerss(progress);
                        }
                    }
                });
    }

    @Override
    public void downloadfile(String furl, final String filename) {
        HashMap<String, String> map = new HashMap<>();
        // FileCallBack saves the body into ConstansUrl.DOWNLOADPATH under the given filename. The
        // map carries no extra parameters.
        HttpUtils.getInstance().requestForFile(furl, map, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, filename) {

            @Override
            public void inProgress(float progress) {
                // Download progress is passed straight to downProgerss. Unlike the upload
                // callback, this one does not call the base inProgress.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downProgerss(progress);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.e("文件下载" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downloadError(405);
                }
            }

            @Override
            public void onResponse(File response) {
                Logger.e("文件下载" + response);
                // A null result file is reported as 403. Network or write failures arrive in
                // onError and are reported as 405 instead.
                if (ObjUtil.isNotEmpty(response)) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().downloadSuccess();
                        // The path to open is rebuilt by joining DOWNLOADPATH and filename as
                        // plain strings, with no separator added. The file is opened only while
                        // the view is attached.
                        FileUtil.openFile(mContext, new File(ConstansUrl.DOWNLOADPATH + filename));
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().downloadError(403);
                    }
                }
            }
        });
    }

    @Override
    public void getTime() {
        // Posts only the optional userId, without encryption, and hands the raw reply text to
        // returntime.
        HashMap<String, String> maps = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            maps.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50059/cloud_server/findDate", maps, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure and an empty reply both give returntime an empty string, so
                // the view sees the same value in either case.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String response) {
                if (StringUtil.isNotEmpty(response)) {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().returntime(response);
                    }
                } else {
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().returntime("");
                    }
                }
            }
        });
    }
}
