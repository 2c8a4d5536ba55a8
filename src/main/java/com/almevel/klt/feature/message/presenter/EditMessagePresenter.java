/*
 * Posts a status change for a set of message ids to the server and tells the view how it went. The
 * request carries the ids, status and token fields. Failures come back through showError with a
 * code, success through showSuccess.
 */
package com.almevel.klt.feature.message.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.message.EditMessageContract;
import com.almevel.klt.util.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class EditMessagePresenter extends EditMessageContract.APresenter {
    public EditMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void changeStatus(String ids, String status) {
        HashMap<String,String> map=new HashMap<>();
        map.put("ids",ids);
        map.put("status",status);
        map.put("token","");
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/message/update/status", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("修改信息状态"+request+"--"+e.toString());
                // A transport failure is reported as code 405.
                getHView().showError(405);

            }
            @Override
            public void onResponse(String response) {
                Logger.e("修改信息状态"+response);
                // Only a body of exactly "1" counts as success. Any other body leaves the view
                // without a callback, and a null body would throw here.
                if(response.equals("1")){
                    getHView().showSuccess();
                }
            }
        });
    }

    @Override
    public void delMessage(String ids, String userName, String nick) {

    }
}
