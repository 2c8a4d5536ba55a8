/*
 * Sends a chat message, uploads an attachment for it and fetches a date string, and passes each
 * result to the attached view. submit posts AES-encrypted JSON and sorts the decoded reply into
 * success or error by its text prefix. uploadfile posts a multipart request and maps each failure
 * to a numeric code. getTime posts the cached user id and always answers the view, with an empty
 * string on any failure. Every callback checks the view before using it.
 */
package com.almevel.klt.feature.message.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.message.SendMessageContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessagePresenter extends SendMessageContract.APresenter {
    public SendMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void submit(String content, String receiveUserId, String adminId, String messageType, String unread, String fujian) {
        // The map starts from whatever getHashMapParams builds from the attachment argument
        // fujian. The keys put below overwrite any of the same name.
        HashMap<String, String> params = getHashMapParams(fujian);
        params.put("messageContent", content);
        params.put("createBy", receiveUserId);
        params.put("type", messageType);
        // JSONObject(Map) serialises every entry, so the server gets all the keys from
        // getHashMapParams together with the three added here.
        JSONObject object = new JSONObject(params);
        // The whole JSON text is encrypted and sent as one form field named "data". The server has
        // to decrypt it with the key AESOperator uses.
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/message/save/new", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求服务器消息接口失败" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    // getResponseString turns the raw body into a result string. A JSONException
                    // thrown there or below is caught at the end of this method.
                    String result = getResponseString(response, false);
                    Logger.e("请求服务器消息接口成功" + result);
                    // Errors are recognised only by this literal prefix, which is stripped before
                    // display. For example, the prefix followed by "X" shows just "X". Any other
                    // text counts as success and is passed to showSuccess whole.
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showError(result.substring("请求错误:".length()));
                        }
                    } else {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().showSuccess(result);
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
    public void uploadfile(String messageId, String createBy, String userIdTo, File file) {
        // The form sends messageId, userId and token as plain fields next to the file part.
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("messageId", messageId);
        map.put("userId", createBy);
        map.put("token", userIdTo);
        // The file goes in the multipart field "myfile" under its own name. file must be non-null,
        // because getName() is called before the request starts.
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.1:50059/cloud_server/message/fileUpload", "myfile", file.getName(), file, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("消息图片上传" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    // The kind of failure is found by matching the prefix of e.toString(), which
                    // begins with the exception's class name. FileNotFoundException gives 408,
                    // SocketException gives 409, and anything else gives 407.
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
                Logger.e("消息图片上传" + response);
                // Any non-empty body counts as success and is handed on unparsed. An empty body,
                // like a missing view, goes to the else branch, where only the 403 case reaches
                // the view.
                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().uplodSuccess(response);
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().uploadError(403);
                }

            }

            @Override
            public void inProgress(float progress) {
                // The base StringCallback progress handling runs before the view is updated.
                super.inProgress(progress);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().uploadProgerss(progress);
                }
            }

        });
    }


    @Override
    public void getTime() {
        HashMap<String, String> params = new HashMap<>();
            // userId is added only when the cached user and its id are both present. Otherwise the
            // request is posted with an empty map.
            if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
                params.put("userId", UserInfoCache.getMyUserInfo().getId());
            }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:50059/cloud_server/findDate", params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    // Failures are not told apart from success by a separate callback. The view
                    // gets an empty string, the same value a blank reply produces below.
                    getHView().returntime("");
                }
            }

            @Override
            public void onResponse(String result) {
                if (StringUtil.isNotEmpty(result) && ObjUtil.isNotEmpty(getHView())) {
                    getHView().returntime(result);
                } else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().returntime("");
                }
            }
        });
    }
}
