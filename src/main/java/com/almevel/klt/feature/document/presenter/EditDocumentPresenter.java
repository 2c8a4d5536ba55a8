/*
 * Sends three document requests: delete files, fetch a page of the shared-file list, and cancel
 * shares. Each builds a parameter map from getHashMapParams(id), adds its own fields and
 * serialises it to JSON. The JSON is AES-encrypted and posted as the single form parameter "data".
 * Replies go through getResponseString; a result starting with "请求错误:" is a server error, and that
 * prefix is stripped before the text reaches the view. Delete and cancel report through
 * EditError/EditSuccess. The list reports through showError/showSuccess and echoes the caller's
 * action. Every callback first checks getHView, because the view may be gone when the reply
 * arrives.
 */
package com.almevel.klt.feature.document.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.document.MydocumentContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

 public class EditDocumentPresenter extends MydocumentContract.EditPresenter{

      public EditDocumentPresenter(Context mContext) {
          super(mContext);
      }

      @Override
      public void deletefile(String id, String ids) {
          HashMap<String, String> hashMapParams = getHashMapParams(id);
          // ids is added unchanged alongside the fields that getHashMapParams builds from id.
          hashMapParams.put("ids", ids);
          JSONObject object = new JSONObject(hashMapParams);
          // Encrypting the whole JSON object means the server receives one opaque "data" value
          // rather than separate fields.
          HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/share/file/delete", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {


              @Override
              public void onError(Request request, Exception e) {
                  Logger.e("删除文档==="+e.toString());
                  if (ObjUtil.isNotEmpty(getHView())) {
                      // Transport failures get a fixed network message, since the exception text
                      // is only logged.
                      getHView().EditError("网络请求错误,请检查网络");
                  }
              }

              @Override
              public void onResponse(String response) {
                  try {
                      String result = getResponseString(response, true);
                      if (result.startsWith("请求错误:")) {
                          Logger.e("删除文档=="+result);
                          if (ObjUtil.isNotEmpty(getHView())) {
                              // Stripping the prefix hands the view only the server's message,
                              // e.g. "请求错误:xyz" becomes "xyz".
                              getHView().EditError(result.substring("请求错误:".length()));
                          }
                      } else if (ObjUtil.isNotEmpty(getHView())) {
                          getHView().EditSuccess(result);
                      }
                  } catch (JSONException e) {
                      // A JSONException from getResponseString is reported to the view as a parse
                      // error.
                      e.printStackTrace();
                      if (ObjUtil.isNotEmpty(getHView())) {
                          getHView().EditError("解析错误");
                      }
                  }
              }
          });

      }

    @Override
    public void getMydocumentlist(String id, String type, final int page, final int action) {
        HashMap<String, String> params = getHashMapParams(id);
        params.put("type", type);
        // The page number is sent as a decimal string because the map holds only strings.
        params.put("page", page + "");

        JSONObject object = new JSONObject(params);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/share/file/share/list", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {


            @Override
            public void onError(Request request, Exception e) {
                Logger.e("分享列表onError" + request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showError("网络请求错误,请检查网络", action);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("分享列表==" + params.toString() + "==" + response);

                try {
                    String result = getResponseString(response, true);
                    if (result.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView())) {
                            // The same action goes back with the error, so a failed refresh clears
                            // the list and a failed load-more ends paging in the fragment.
                            getHView().showError(result.substring("请求错误:".length()), action);
                        }
                    } else if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showSuccess(result, action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().showError("解析错误", action);
                    }
                }
            }
        });
    }

      @Override
      public void cancelshare(String ids, String id) {
          HashMap<String, String> params = getHashMapParams(id);
          params.put("ids", ids);
          JSONObject object = new JSONObject(params);
          HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/share/file/delete/share", "data", AESOperator.getInstance().encrypt(object.toString()), new StringCallback() {

              @Override
              public void onError(Request request, Exception e) {
                  Logger.e("取消分享onError" + request + "错误信息是" + e.toString());
                  if (ObjUtil.isNotEmpty(getHView())) {
                      getHView().EditError("网络请求错误,请检查网络");
                  }
              }

              @Override
              public void onResponse(String response) {
                  Logger.e("取消分享==" + params.toString() + "==" + response);
                  try {
                      String result = getResponseString(response, true);
                      if (result.startsWith("请求错误:")) {
                          if (ObjUtil.isNotEmpty(getHView())) {
                              // Errors from cancelling use the same EditError path and prefix
                              // stripping as deleting, so the view cannot tell the two operations
                              // apart by callback.
                              getHView().EditError(result.substring("请求错误:".length()));
                          }
                      } else if (ObjUtil.isNotEmpty(getHView())) {
                          getHView().EditSuccess(result);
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

  }
