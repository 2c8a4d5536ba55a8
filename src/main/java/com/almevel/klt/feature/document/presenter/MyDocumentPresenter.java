/*
 * Presenter for the user's own shared-file list: it fetches pages of the list, deletes and renames
 * entries, and downloads a file into the download directory and then opens it. For the list,
 * delete and rename calls, the token map plus request fields become a JSON object whose text is
 * AES-encrypted and posted as the single form field "data". The asynchronous callback then routes
 * the result to the attached view. A response whose text starts with the error prefix goes to the
 * view's error method with the prefix stripped, and any other text goes to its success method.
 */
package com.almevel.klt.feature.document.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.document.MydocumentContract;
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

public class MyDocumentPresenter extends MydocumentContract.APresenter {

    public MyDocumentPresenter(Context mcontext) {
        super(mcontext);
    }

    /**
     * Requests one page of the list. The action value is not sent; the callback captures it and
     * hands it back unchanged with showSuccess or showError, so the view can tell which of its
     * requests the result answers.
     */
    @Override
    public void getMydocumentlist(String token, int page, final int action) {
        HashMap<String, String> stringStringHashMap = getHashMapParams(token);
        // The map holds only strings, so the page number is sent in decimal form, e.g. page 3
        // becomes "3".
        stringStringHashMap.put("page",page+"");
        final JSONObject jsonObject = new JSONObject(stringStringHashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/mine/list", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Each callback first checks the view with ObjUtil.isNotEmpty, because a response
                // can arrive after the view is no longer attached.
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络",action);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseString = getResponseString(response, true);
                    // Text from getResponseString that starts with this prefix is treated as a
                    // server failure. Cutting the prefix's length leaves just the message, e.g.
                    // the prefix followed by "no data" yields "no data".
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
                    // A JSONException here is reported as a parse error rather than a network
                    // error.
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError("解析错误",action);
                    }
                }
            }
        });

    }

    /**
     * Downloads downloadUrl into the download directory under fileName, reports progress to the
     * view, and opens the saved file when the download completes.
     */
    @Override
    public void downloadfile(String downloadUrl,final String fileName) {
        // Both spellings of the target path are checked because both are used below: FileCallBack
        // receives the directory and the name separately, while openFile joins them by string
        // concatenation. A null name, or one whose canonical path leaves the directory (for
        // example through ".." segments), stops here before any request is made.
        if (fileName == null || !isInDownloadDir(new File(ConstansUrl.DOWNLOADPATH, fileName))
                || !isInDownloadDir(new File(ConstansUrl.DOWNLOADPATH + fileName))) {
            if (ObjUtil.isNotEmpty(getHView())){
                getHView().EditError("网络请求错误,请检查网络");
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
                    getHView().EditError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(File response) {
                Logger.e("文件下载" + response);
                if (ObjUtil.isNotEmpty(response)){
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().downloadSuccess();
                    }
                    // The file is opened from the same concatenated path that was checked before
                    // the request.
                    FileUtil.openFile(mContext, new File(ConstansUrl.DOWNLOADPATH+fileName));
                }else{
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().EditError("网络请求错误,请检查网络");
                    }
                }
            }
        });

    }

    /**
     * ids is sent as given. position is not sent; DeleteSuccess receives it so the view knows
     * which row to remove.
     */
    @Override
    public void deletefile(String token,String ids,final int position) {
        HashMap<String, String> stringStringHashMap = getHashMapParams(token);
        stringStringHashMap.put("ids",ids);
        final JSONObject jsonObject = new JSONObject(stringStringHashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/delete", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().EditError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseString = getResponseString(response, true);
                    if (responseString.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().EditError(responseString.substring("请求错误:".length()));
                        }
                    }else{
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().DeleteSuccess(responseString,position);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().EditError("解析错误");
                    }
                }
            }
        });
    }

    /**
     * The callback captures the new name along with position, so RenameSuccess can update the row
     * without reading the name back from the response.
     */
    @Override
    public void renamefile(String token, String id, final String name, final int position) {
        HashMap<String, String> stringStringHashMap = getHashMapParams(token);
        stringStringHashMap.put("id", id);
        stringStringHashMap.put("newName", name);
        final JSONObject jsonObject = new JSONObject(stringStringHashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/rename", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().EditError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String responseString = getResponseString(response, true);
                    if (responseString.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().EditError(responseString.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().RenameSuccess(responseString, name, position);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().EditError("解析错误");
                    }
                }
            }
        });
    }

    /**
     * Resolves both the download directory and the file to canonical paths, which removes ".."
     * segments and follows symbolic links. It then requires the file's path to begin with the
     * directory plus a separator. An IOException while resolving counts as outside.
     */
    private static boolean isInDownloadDir(File file) {
        try {
            String base = new File(ConstansUrl.DOWNLOADPATH).getCanonicalPath();
            // Appending the separator stops a sibling directory from matching: with base
            // "/data/dl", the path "/data/dl2/a" fails because the prefix is "/data/dl/". The
            // separator is not added again when the base already ends with one.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
