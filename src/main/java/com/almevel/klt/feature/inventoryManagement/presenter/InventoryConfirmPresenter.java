/*
 * Drives the confirmation screen for one stock record: it fetches the record, uploads a signature
 * image, and confirms or rejects the record, each as an independent asynchronous POST. Every call
 * sends warehouseUserId plus its own fields, and every reply goes through the same check. Code
 * "200" passes the data field as a string to a success callback, and anything else passes msg or a
 * fixed text to the matching failure callback. No state is kept between calls, so the caller has
 * to carry values such as recordId and the image string from one step to the next.
 */
package com.almevel.klt.feature.inventoryManagement.presenter;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.almevel.klt.feature.inventoryManagement.InventoryConfirmContact;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryConfirmPresenter extends InventoryConfirmContact.IPresenter {

    public InventoryConfirmPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void getInfo(String warehouseUserId, String recordId) {
        final HashMap<String, String> mParams = new HashMap<>();
        mParams.put("warehouseUserId", warehouseUserId);
        mParams.put("recordId", recordId);
        // mParams is final only to satisfy Java's rule for captured locals. Unlike the other
        // presenters, these callbacks log nothing.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/find", mParams, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onGetInfoFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String s) {
                // An empty or null body triggers no callback at all, so the view gets neither
                // success nor failure in that case. The same holds for all four methods here.
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("200".equals(jsonObject.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                // getString returns the data value as text, so a JSON object under
                                // data arrives as its serialized string.
                                getHView().onGetInfoSuccess(jsonObject.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onGetInfoFailed(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onGetInfoFailed("解析错误");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void confirm(String warehouseUserId, String recordId, String image) {
        final HashMap<String, String> mParams = new HashMap<>();
        mParams.put("warehouseUserId", warehouseUserId);
        mParams.put("recordId", recordId);
        mParams.put("image", image);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/confirm", mParams, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onConfirmFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String s) {
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("200".equals(jsonObject.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                // Confirm results use their own callbacks, separate from
                                // getInfo's, so a confirm result cannot be taken for a fetch
                                // result.
                                getHView().onConfirmSuccess(jsonObject.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onConfirmFailed(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onConfirmFailed("解析错误");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void reject(String warehouseUserId, String recordId, String rejectCause) {
        final HashMap<String, String> mParams = new HashMap<>();
        mParams.put("warehouseUserId", warehouseUserId);
        mParams.put("recordId", recordId);
        mParams.put("rejectCause", rejectCause);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:10403/warehouse/warehouseRecord/reject", mParams, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onRejectFailed("网络请求错误");
                }
            }

            @Override
            public void onResponse(String s) {
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("200".equals(jsonObject.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRejectSuccess(jsonObject.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onRejectFailed(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onRejectFailed("解析错误");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void uploadSign(String warehouseUserId, String type, File file) {
        final HashMap<String, String> mParams = new HashMap<>();
        mParams.put("warehouseUserId", warehouseUserId);
        mParams.put("type", type);
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:10403/warehouse/warehouseRecord/fileUpload", "myFile", file.getName(), file, mParams, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().onImageUploadFailed("网络请求错误，图片上传失败");
                }
            }

            @Override
            public void onResponse(String s) {
                if (StringUtil.isNotEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("200".equals(jsonObject.getString("code"))) {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                // On success the view receives the string in the reply's data
                                // field. A non-200 reply shows msg, and the network-error text
                                // here states that the image upload failed.
                                getHView().onImageUploadSuccess(jsonObject.getString("data"));
                            }
                        } else {
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onImageUploadFailed(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().onImageUploadFailed("解析错误");
                        }
                    }
                }
            }
        });
    }
}
