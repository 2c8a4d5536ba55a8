/*
 * Presenter for the detail screen of one shared file: it loads the file's share information and
 * removes a single recipient from the share. Both calls put the token map plus their own fields
 * into JSON, AES-encrypt its text, post it as the form field "data", and deliver the result to the
 * view asynchronously. Every failure goes to ShareError: a network error, a response starting with
 * the error prefix (passed on with the prefix stripped), or a parse error. Successes go to
 * ShareDetailSuccess or cancelSuccess, and each callback first checks that a view is attached.
 */
package com.almevel.klt.feature.document.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.document.SharelistContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDetailPresenter extends SharelistContract.SharePresenter {


    public ShareDetailPresenter(Context mcontext) {
        super(mcontext);
    }

    /**
     * Fetches share information for the file with the given id. The response text reaches the view
     * unparsed, so the view does its own reading of the fields.
     */
    @Override
    public void getsharedetail(String id,String token) {
        HashMap<String, String> params = getHashMapParams(token);
        params.put("id",id);
        final JSONObject jsonObject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/info",
                "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (ObjUtil.isNotEmpty(getHView())){
                            getHView().ShareError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            String responseString = getResponseString(response, true);
                            if (responseString.startsWith("请求错误:")){
                                if (ObjUtil.isNotEmpty(getHView())){
                                    // The text after the error prefix is the server's message,
                                    // which the view shows as is.
                                    getHView().ShareError(responseString.substring("请求错误:".length()));
                                }
                            }else{
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().ShareDetailSuccess(responseString);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().ShareError("解析错误");
                            }
                        }
                    }
                });
    }

    /**
     * Removes delUserId from the share of file id. position is kept only for the callback, which
     * passes it to cancelSuccess so the view can drop that recipient's row.
     */
    @Override
    public void delshareUser(String id,String token,String delUserId,final int position) {
        // params is final so the response callback can log the sent values next to the server
        // reply.
        final HashMap<String, String> params = getHashMapParams(token);
        params.put("id",id);
        params.put("delUserId",delUserId);
        final JSONObject jsonObject = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/share/file/delete/one",
                "data", AESOperator.getInstance().encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("取消某个人分享onError" + request+"错误信息是"+e.toString());
                        if(ObjUtil.isNotEmpty(getHView())){
                            getHView().ShareError("网络请求错误,请检查网络");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // The log prints the parameter map before encryption, alongside the raw
                        // response.
                        Logger.e("取消某个人分享==" + params.toString()+"==" +response);
                        try {
                            String responseString = getResponseString(response, true);
                            if (responseString.startsWith("请求错误:")){
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().ShareError(responseString.substring("请求错误:".length()));
                                }
                            }else{
                                if (ObjUtil.isNotEmpty(getHView())){
                                    getHView().cancelSuccess(responseString,position);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().ShareError("解析错误");
                            }
                        }
                    }
                });
    }



}
