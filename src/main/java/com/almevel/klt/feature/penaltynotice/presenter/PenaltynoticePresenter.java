/*
 * Handles the penalty notice screen's network work: saving a notice, uploading files to it,
 * downloading and opening a file, and fetching the server date. Each method builds its parameters
 * and issues one asynchronous call through the shared HttpUtils instance. Results come back
 * through the attached view, and every callback first checks that a view is still attached, so a
 * detached screen receives nothing. Saving uses an encrypted single-field JSON form, while uploads
 * and the date call send plain form fields.
 */
package com.almevel.klt.feature.penaltynotice.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.penaltynotice.PenaltynoticeContract;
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

public class PenaltynoticePresenter extends PenaltynoticeContract.APresenter {
/**
 * Kept so the download can hand a Context to requestForFile and to FileUtil.openFile.
 */
private Context mContext;
    public PenaltynoticePresenter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public void submit(String localeId, String createName, String insId, String insAddress, String userId) {
        HashMap<String, String> map = getHashMapParams();
        map.put("localeId",localeId);
        map.put("createName",createName);
        // insId is sent under both punishReason and remarks, and insAddress under createBy, so
        // changing a server field means changing this mapping.
        map.put("punishReason",insId);
        map.put("remarks",insId);
        map.put("createBy",insAddress);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject object = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/punish/inform/save", "data", AESOperator.getInstance().encrypt(object.toString()),new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求服务器罚单接口失败" + request);
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {

                try {
                    // Text that starts with the error prefix is shown as an error with the prefix
                    // stripped; any other text counts as a saved notice.
                    String string = getResponseString(response, false);
                    Logger.e("请求服务器罚单接口成功" + string);
                    if (string.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(string.substring("请求错误:".length()));
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(string);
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
    public void uploadfile(String typeLoad, final String filepath, String uppath, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        // Arguments map to server fields by position, not by name: typeLoad becomes punishId,
        // filepath becomes userId and uppath becomes token.
        map.put("punishId", typeLoad);
        map.put("userId", filepath);
        // The type comes from the file name: "a_signature.jpg" ends with "signature.jpg" and is
        // sent as 1, while "photo.jpg" is sent as 2.
        if (file.getName().endsWith("signature.jpg")){
            map.put("type", "1");
        }else {
            map.put("type", "2");
        }
        map.put("token", uppath);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/punish/inform/fileUpload", "myfile", file.getName(), file, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("罚单图片上传" + request + "--" + e.toString());
                // The failure is reduced to a code from the exception's text: 408 for a missing
                // file, 409 for a socket failure and 407 for anything else. The whole chain is
                // skipped when no view is attached.
                if (ObjUtil.isNotEmpty(getHView()))
                    if (e.toString().startsWith("java.io.FileNotFoundException:")) {
                        getHView().uploadError(408);
                    } else if (e.toString().startsWith("java.net.SocketException:")) {
                        getHView().uploadError(409);
                    } else
                        getHView().uploadError(407);
            }

            @Override
            public void onResponse(String response) {
                Logger.e("罚单图片上传" + response);

                // An empty reply body is treated as a failed upload and reported as 403.
                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().uplodSuccess(response);
                } else if (ObjUtil.isNotEmpty(getHView()))
                    getHView().uploadError(403);
            }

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
    public void downloadfile(String weburl, String url) {
        //请求URL
        //存放的目录
        HashMap<String, String> map = new HashMap<>();
        // weburl is fetched with no extra parameters, and the body is written under DOWNLOADPATH
        // with the name url.
        HttpUtils.getInstance().requestForFile(weburl, map, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, url) {
            @Override
            public void inProgress(float progress) {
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
                // On success the view is told first, then the file is opened by rebuilding its
                // path from DOWNLOADPATH and url. A null result reports 403, while transport
                // errors report 405.
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().downloadSuccess();
                    FileUtil.openFile(mContext, new File(ConstansUrl.DOWNLOADPATH + url));
                } else if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downloadError(403);
                }
            }
        });
    }

    @Override
    public void getTime() {
        HashMap<String, String> map = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getId());
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/findDate",map,new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Every outcome, including a network error or an empty reply, still gives the view
                // a string: returntime gets an empty string when no date arrives.
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().returntime("");
            }

            @Override
            public void onResponse(String response) {
                if(StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())){
                    getHView().returntime(response);
                }else if (ObjUtil.isNotEmpty(getHView()))
                    getHView().returntime("");
            }
        });
    }
}
