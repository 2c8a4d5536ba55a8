/*
 * Uploads one file for a user as a multipart POST, sending the file under the part name "myfile"
 * with the user id as an extra form field. Every '#' is removed from the file name before sending.
 * Transport failures reach the view as numeric codes picked from the exception type, and an empty
 * response body is also reported as a failure.
 */
package com.almevel.klt.feature.document.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.document.MydocumentContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

public class UploadFilePresenter extends  MydocumentContract.UploadPresenter {
    public UploadFilePresenter(Context context) {
        super(context);
    }

    @Override
    public void uploadfile(String user_id, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", user_id);
        //设置上传文件的名字
        StringBuffer filename = new StringBuffer();
        //去掉文件名中的#
        if (file.getName().contains("#")){
            String[] split = file.getName().split("#");
            for (int i = 0; i < split.length; i++) {
                filename.append(split[i]);
            }
        }else {
            filename.append(file.getName());
        }
        HttpUtils.getInstance().requestForPostFileParams("http://203.0.113.10:50059/cloud_server/share/file/fileUpload", "myfile", filename.toString(), file, map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("文档上传" + request + "--" + e.toString());
                // The nested if-else is the whole body of this null check. An exception's toString
                // begins with its class name, so the prefix picks the code: FileNotFoundException
                // gives 408, SocketException gives 409 and anything else gives 407.
                if (ObjUtil.isNotEmpty(getHView()))
                    if (e.toString().startsWith("java.io.FileNotFoundException:")){
                        getHView().uploadError(408);
                    }else if (e.toString().startsWith("java.net.SocketException:")){
                        getHView().uploadError(409);
                    }else {
                        getHView().uploadError(407);
                    }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("文档上传" + response);
                // A null or empty body is reported with code 403 instead of success, again only
                // while the view is present.
                if (StringUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView()))
                    getHView().uplodSuccess(response);
                else {
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().uploadError(403);
                }
            }
        });
    }


}
