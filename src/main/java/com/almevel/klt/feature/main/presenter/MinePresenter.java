/*
 * Uploads a user's avatar file as a multipart post, with userId and token as extra form fields,
 * and reports the outcome to the view through uploadsuccess or uploaderror.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.main.MineContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;

public class MinePresenter extends MineContract.APresenter {

    public MinePresenter(Context context) {
        super(context);
    }

    @Override
    public void upload(String userId, String token, File file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",token);
        // The file goes under the multipart field "myfile", using the file's own name as the
        // upload filename.
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/user/upload/icon", "myfile", file.getName(), file, params, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("上传头像"+request.toString()+"--"+e.toString());
                // Each callback checks getHView() first, so the result is dropped when no view is
                // present.
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().uploaderror("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    String resultStr = getResponseString(response, true);
                    Logger.e("上传头像"+resultStr);
                    // Text from getResponseString that starts with the error prefix is a failure.
                    // The message passed on is whatever follows the prefix, e.g. prefix plus
                    // "timeout" gives "timeout".
                    if(resultStr.startsWith("请求错误:")){
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().uploaderror(resultStr.substring("请求错误:".length()));
                        }
                    }else{
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().uploadsuccess(resultStr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().uploaderror("解析错误");
                    }
                }
            }
        });
    }
}
