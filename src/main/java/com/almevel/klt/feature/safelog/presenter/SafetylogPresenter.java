package com.almevel.klt.feature.safelog.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.safelog.SafetylogContract;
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

/**
 * Drives the safety-log screen: submitting a log, uploading an attachment, downloading and opening
 * an attachment, and fetching a server date. All requests go through the HttpUtils singleton, and
 * results go to the view from getHView, checked non-null in every callback. Submit sends an
 * AES-encrypted JSON "data" field. Upload and the date request send plain form fields instead.
 * Upload and download failures reach the view as numeric codes: 403, 405, 407, 408 and 409.
 */
public class SafetylogPresenter extends SafetylogContract.APresenter {

    /**
     * Kept for requestForFile and FileUtil.openFile in downloadfile.
     */
    private Context mContext;

    public SafetylogPresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void submit(String localeId, String inspectionUserId, String manageUserId, String secureLog, String type){
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("localeId",localeId);
        hashMapParams.put("inspectionUserId",inspectionUserId);
        hashMapParams.put("manageUserId",manageUserId);
        hashMapParams.put("secureLog",secureLog);
        hashMapParams.put("type",type);
        // userId is sent only when a cached user exists and its id is non-empty.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&& StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
          hashMapParams.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject jsonObject = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/safetyLog/saveSafetyLog","data",
                AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求服务器安全日志上报接口失败"+ request + "==" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String string = getResponseString(response, true);
                    Logger.e("请求服务器安全日志上报接口成功"+string);
                    // Same "请求错误:" convention as the list request: the prefix is removed and the
                    // rest is shown as the error.
                    if (string.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showError(string.substring("请求错误:".length()));
                        }
                    }else {
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showSuccess(string);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误");
                    }
                }
            }
        });

    }

    @Override
    public void uploadfile(String logId,String localeId, String userId, String token, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logId",logId);
        map.put("localeId",localeId);
        map.put("userId",userId);
        map.put("token",token);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/safetyLog/fileUpload",
                "myfiles", file.getName(), file, map, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("安全日志图片上传"+ request + "--"+e.toString());
                        if (ObjUtil.isNotEmpty(getHView())){
                            // Map the failure cause to an upload error code
                            if (e.toString().startsWith("java.io.FileNotFoundException:")){
                                getHView().uploadError(408);
                            }else if (e.toString().startsWith("java.net.SocketException:")){
                                getHView().uploadError(409);
                            }else {
                                getHView().uploadError(407);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("安全日志图片上传"+ response);
                        // An empty body counts as a failed upload and is reported as 403.
                        if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())){
                            getHView().uplodSuccess(response);
                        }else{
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().uploadError(403);
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress) {
                        // Calls super first, then forwards the progress value to the view.
                        super.inProgress(progress);
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().uploadProgerss(progress);
                        }
                    }
                });
    }

    @Override
    public void downloadfile(String url, String name) {
        // Passed as an empty parameter map, so the download request carries no extra fields.
        HashMap<String, String> map = new HashMap<>();
        Logger.e("文件下载"+ url + "--"+name);
        // Keeps only the last path segment, for example "a/b/report.pdf" becomes "report.pdf", so
        // the saved file sits directly in DOWNLOADPATH. A null or empty name, ".", or ".." is
        // rejected with 403 before any request is made.
        final String fileName = name == null ? null : new File(name).getName();
        if (!StringUtil.isNotEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            if (ObjUtil.isNotEmpty(getHView())){
                getHView().downloadError(403);
            }
            return;
        }
        // FileCallBack writes the body to DOWNLOADPATH under fileName and reports progress through
        // inProgress.
        HttpUtils.getInstance().requestForFile(url, map, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH,fileName) {
            @Override
            public void inProgress(float progress) {
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().downProgerss(progress);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.e("文件下载"+ request + "--"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().downloadError(405);
                }
            }
            @Override
            public void onResponse(File file) {
                Logger.e("文件下载"+ file);
                if (ObjUtil.isNotEmpty(file) && ObjUtil.isNotEmpty(getHView())){
                    getHView().downloadSuccess();
                    // Opens the file at DOWNLOADPATH plus fileName, the same directory and name
                    // given to FileCallBack, not the returned File object.
                    FileUtil.openFile(mContext,new File(ConstansUrl.DOWNLOADPATH+fileName));
                }else {
                    if (ObjUtil.isNotEmpty(getHView())){
                        // A null result file is reported with the same 403 code as a rejected
                        // name.
                        getHView().downloadError(403);
                    }
                }

            }
        });
    }

    @Override
    public void getTime() {
        HashMap<String, String> map = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String response) {
                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())){
                    getHView().returntime(response);
                }else {
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().returntime("");
                    }
                }
            }
        });
    }
}
