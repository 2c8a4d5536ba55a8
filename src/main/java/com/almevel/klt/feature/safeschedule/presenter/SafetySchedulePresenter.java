/*
 * Sends safety-schedule data to the server and passes each outcome to the view returned by
 * getHView(). submit and downloaddetail build a map from getHashMapParams(), turn it into JSON,
 * encrypt it with AESOperator and post it as one "data" field, while uploadfile and getTime post
 * plain parameters. downloaddetail leads into downloadfile: the server reply gives a path and a
 * file name, isInsideDownloadDir checks the name, and the file is written under
 * ConstansUrl.DOWNLOADPATH. Every callback checks the view with ObjUtil.isNotEmpty before calling
 * it, so a result with no view is dropped.
 */
package com.almevel.klt.feature.safeschedule.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.safeschedule.SafeScheduleContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetySchedulePresenter extends SafeScheduleContract.APresenter {


    /**
     * Kept in this class because downloadfile passes it to HttpUtils.requestForFile.
     */
    private Context mContext;

    public SafetySchedulePresenter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    public void submit(String projectId, String createTime, String companyId, String constructionUnitId, String principal, String workerOfNumber, String risk, String workProgress, String workInfo) {

        // Starts from the shared base parameters of getHashMapParams(), so the report carries them
        // along with the fields put below.
        HashMap<String, String> map = getHashMapParams();


        map.put("projectId", projectId);
        map.put("createTime", createTime);
        map.put("companyId", companyId);
        map.put("constructionUnitId", constructionUnitId);
        map.put("principal", principal);
        map.put("workerOfNumber", workerOfNumber);
        map.put("risk", risk);
        map.put("workProgress", workProgress);
        map.put("workInfo", workInfo);


        // Both puts run only when a user is cached; userId also needs a non-empty id, while
        // scenePhotoId is put even when the id is empty.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()))
            map.put("scenePhotoId", UserInfoCache.getMyUserInfo().getId());
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
            map.put("userId", UserInfoCache.getMyUserInfo().getId());


        // The whole map becomes one JSON object whose text is encrypted and sent as the single
        // "data" form value, so the server never receives the fields one by one.
        JSONObject jsonObject = new JSONObject(map);


        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/inspectionCompanyController/saveSafetySchedule", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求服务器安全进度上报接口失败" + request + "==" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {


                // A result that begins with the error prefix is treated as a server error, and
                // only the text after the prefix is shown; any other result goes to showSuccess
                // unchanged. A JSONException ends in the parse-error message.
                try {
                    String retun = getResponseString(response, false);

                    if (retun.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(retun.substring("请求错误:".length()));
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(retun);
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
    public void uploadfile(String safetyScheduleId, String userId, File file) {


        HashMap<String, String> params = new HashMap<>();
        params.put("safetyScheduleId", safetyScheduleId);
        params.put("userId", userId);


        // Unlike submit, the two ids go as plain multipart fields next to the file part "myfile",
        // which carries the file's own name; file must be non-null, since getName() is called
        // before the request starts.
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/inspectionCompanyController/uploadPhoto", "myfile", file.getName(), file, params,
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("安全进度图片上传" + request + "--" + e.toString());
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The exception type is matched on the prefix of its toString(): a
                            // FileNotFoundException gives code 408, a SocketException gives 409,
                            // and any other failure gives 407.
                            if (e.toString().startsWith("java.io.FileNotFoundException:")) {
                                getHView().uploadError(408);
                            } else if (e.toString().startsWith("java.net.SocketException:")) {
                                getHView().uploadError(409);
                            } else
                                getHView().uploadError(407);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("安全进度图片上传" + response);
                        // A non-empty body goes to uplodSuccess as it is, and an empty one is
                        // reported as code 403.
                        if (StringUtil.isNotEmpty(response)) {
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().uplodSuccess(response);
                        } else {
                            if (ObjUtil.isNotEmpty(getHView()))
                                getHView().uploadError(403);
                        }


                    }

                    @Override
                    public void inProgress(float progress) {
                        // The library's progress value is passed to the view unchanged, after the
                        // superclass has handled it.
                        super.inProgress(progress);

                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().uploadProgerss(progress);
                    }
                });


    }

    public void downloadfile(String uri, final String fileName) {
        //服务器返回了文件的 地址
        //然后下载文件

        if (!isInsideDownloadDir(fileName)) {
            Logger.e("文件下载" + fileName);
            if (ObjUtil.isNotEmpty(getHView()))
                getHView().downloadError(405);
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        // FileCallBack writes the body to ConstansUrl.DOWNLOADPATH under fileName; the empty
        // params map adds no parameters to the request.
        HttpUtils.getInstance().requestForFile(uri, params, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, fileName) {
            @Override
            public void inProgress(float progress) {
                Logger.e("文件下载" + progress);
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().downProgerss(progress);
            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.e("文件下载" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().downloadError(405);
            }

            @Override
            public void onResponse(File response) {
                Logger.e("文件下载" + response);

                // On success the view receives the requested fileName, not the File; a null File
                // is reported as code 403.
                if (ObjUtil.isNotEmpty(response)) {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().downloadSuccess(fileName);
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().downloadError(403);
                }
            }
        });

    }


    /**
     * Both the download directory and the joined target are turned into canonical paths, which
     * removes ".." segments, and the target must then start with the directory plus a separator.
     * For base /sd/dl, "a.doc" becomes /sd/dl/a.doc and passes, and "../x.doc" becomes /sd/x.doc
     * and fails. "../dl2/x" becomes /sd/dl2/x, which starts with /sd/dl but not with /sd/dl/, so
     * the separator is appended to reject it. A null name or an IOException returns false.
     */
    private static boolean isInsideDownloadDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File base = new File(ConstansUrl.DOWNLOADPATH).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            String basePath = base.getPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    public void getTime() {

        // Only userId is sent, without encryption. On an error or an empty reply the view still
        // gets returntime with an empty string, so with a view present returntime is called in
        // every outcome.
        HashMap<String, String> params = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
            params.put("userId", UserInfoCache.getMyUserInfo().getId());

        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().returntime("");
            }

            @Override
            public void onResponse(String s) {

                if (StringUtil.isNotEmpty(s)) {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().returntime(s);
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().returntime("");
                }

            }
        });


    }


    @Override
    public void downloaddetail(String id) {

        // The payload is built and encrypted as in submit but carries the schedule id; the reply
        // is expected to describe a file to fetch.
        HashMap<String, String> params = getHashMapParams();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
            params.put("userId", UserInfoCache.getMyUserInfo().getId());


        params.put("safetyScheduleId", id);


        JSONObject jsonObject = new JSONObject(params);

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/inspectionCompanyController/createWord", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("安全进度Word=" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                try {


                    // Unlike submit, getResponseString is called with true here; a result with the
                    // error prefix is shown without the prefix.
                    String retun = getResponseString(response, true);

                    if (retun.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(retun.substring("请求错误:".length()));
                    } else {

                        Logger.e("==下载==" + retun);


                        //解析获取到的路径

                        JSONObject jsonObject = new JSONObject(retun);
                        String path = jsonObject.getString("path");
                        String filename = jsonObject.getString("fileName");

                        //根据文件地址和名称去下载

                        downloadfile(path, filename);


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
