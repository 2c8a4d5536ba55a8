/*
 * Presenter for the shared-file list: it pages through the list filtered by type, downloads and
 * opens files, cancels shares, and marks a shared file as read before opening it. Server calls
 * post the AES-encrypted JSON of the token map plus request fields as the form field "data", and
 * each callback checks that a view is attached before reporting. Opening a file runs through
 * changefileread. The server's read flag is updated first; then isExist opens a local copy if one
 * exists, or downloadfile fetches the file and opens it. Failures in every method except list
 * loading reach the view through downloadError.
 */
package com.almevel.klt.feature.document.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.document.SharelistContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SharelistPresenter extends SharelistContract.APresenter {


    public SharelistPresenter(Context mcontext) {
        super(mcontext);
    }

    /**
     * type and page are both sent as strings. action is not sent; it is echoed to showSuccess or
     * showError so the view can match the result to its request.
     */
    @Override
    public void getMydocumentlist(String token,String type,int page, final int action) {
        HashMap<String, String> stringStringHashMap = getHashMapParams(token);
        stringStringHashMap.put("type",type);
        stringStringHashMap.put("page",page+"");
        final JSONObject jsonObject = new JSONObject(stringStringHashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/share/list", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络",action);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseString = getResponseString(response, true);
                    if (responseString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showError(responseString.substring("请求错误:".length()),action);
                        }
                    }else{
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().showSuccess(responseString,action);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误",action);
                    }
                }
            }
        });

    }

    @Override
    public void downloadfile(String downloadUrl,final String fileName) {
        // Rejects a null name, or one whose path resolves outside the download directory in either
        // of its two forms: directory and name given separately, as FileCallBack receives them, or
        // joined by concatenation, as openFile receives them below.
        if (fileName == null || !isInDownloadDir(new File(ConstansUrl.DOWNLOADPATH, fileName))
                || !isInDownloadDir(new File(ConstansUrl.DOWNLOADPATH + fileName))) {
            if (ObjUtil.isNotEmpty(getHView())){
                getHView().downloadError("网络请求错误,请检查网络");
            }
            return;
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        HttpUtils.getInstance().requestForFile(downloadUrl, stringStringHashMap, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH,fileName) {
            @Override
            public void inProgress(float progress) {
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().downProgerss(progress);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.e("文件下载" + request+"--"+e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().downloadError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(File response) {
                Logger.e("文件下载" + response);
                // A null file from the callback counts as a failure. Otherwise the view is told
                // first, and then the file is opened from the concatenated path checked at the
                // top.
                if (ObjUtil.isNotEmpty(response)){
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().downloadSuccess();
                    }
                    FileUtil.openFile(mContext, new File(ConstansUrl.DOWNLOADPATH+fileName));
                }else{
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().downloadError("网络请求错误,请检查网络");
                    }
                }
            }
        });

    }

    /**
     * Cancels the shares listed in ids. position is not sent; it goes back with cancelSuccess so
     * the view can remove the matching row.
     */
    @Override
    public void cancelshare(String ids,String token, final int position) {
        final HashMap<String, String> params = getHashMapParams(token);
        params.put("ids",ids);
        final JSONObject jsonObject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/delete/share",
                "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("取消分享onError" + request+"错误信息是"+e.toString());
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().downloadError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("取消分享==" + params.toString()+"==" +response);
                        try {
                            String responseString = getResponseString(response, true);
                            if (responseString.startsWith("请求错误:")){
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().downloadError(responseString.substring("请求错误:".length()));
                                }
                            }else{
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().cancelSuccess(responseString,position);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().downloadError("解析错误");
                            }
                        }
                    }
                });
    }

    /**
     * Marks a share as read for shareUserId and, if the server confirms, opens the file.
     * downloadurl and filename are used only after that confirmation, and only when no local copy
     * exists.
     */
    @Override
    public void changefileread(String shareid,String shareUserId,String token,final String downloadurl,final String filename){
        HashMap<String, String> stringStringHashMap = getHashMapParams(token);
        stringStringHashMap.put("id",shareid);
        stringStringHashMap.put("shareUserId",shareUserId);
        final JSONObject jsonObject = new JSONObject(stringStringHashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/read/update",
                "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("文件标记已读" + request+"错误信息是"+e.toString());
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().downloadError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseString = getResponseString(response, true);
                            if (responseString.startsWith("请求错误:")){
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().downloadError(responseString.substring("请求错误:".length()));
                                }
                            }else{
                                try {
                                    // The success text is parsed again as JSON. A missing or
                                    // non-integer "value" throws here and lands in the inner
                                    // catch, not in the outer parse-error branch.
                                    JSONObject jsonObject1 = new JSONObject(responseString);
                                    int aBoolean = jsonObject1.getInt("value");
                                    // A positive value counts as confirmation: 1 goes on to open
                                    // the file, while 0 or a negative number is reported as an
                                    // error.
                                    if (aBoolean>0){
                                        //判断文件是否已经存在，如果存在，则直接打开文件
                                        if (isExist(filename)){
                                            if (ObjUtil.isNotEmpty(getHView())){
                                                getHView().downloadSuccess();
                                            }
                                        }else{
                                            // With no local copy, the file is downloaded;
                                            // downloadfile opens it once the download completes.
                                            downloadfile(downloadurl,filename);
                                        }
                                    }else if (ObjUtil.isNotEmpty(getHView())){
                                        getHView().downloadError("网络请求错误,请检查网络");
                                    }

                                }catch (JSONException e){
                                    if (ObjUtil.isNotEmpty(getHView())){
                                        getHView().downloadError("网络请求错误,请检查网络");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().downloadError("解析错误");
                            }
                        }
                    }
                });
    }

    //判断文件是否已经存在，如果存在，则直接打开文件
    public boolean isExist(String filename) {
        // Returns true only after opening an existing file at directory-plus-name. A null name, a
        // path resolving outside the download directory, or a missing file returns false without
        // opening anything.
        if (filename == null) {
            return false;
        }
        String path = ConstansUrl.DOWNLOADPATH + filename;
        File file = new File(path);
        if (!isInDownloadDir(file)) {
            return false;
        }
        if (file.exists()) {
            FileUtil.openFile(mContext, file);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This canonical-path prefix test is used by both downloadfile and isExist. For a base of
     * "/data/dl", the path "/data/dl/../x" resolves to "/data/x" and fails. An IOException while
     * resolving also returns false.
     */
    private static boolean isInDownloadDir(File file) {
        try {
            String base = new File(ConstansUrl.DOWNLOADPATH).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/data/dl2/a" from passing a
            // "/data/dl" base. It is appended only when the base lacks one.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
