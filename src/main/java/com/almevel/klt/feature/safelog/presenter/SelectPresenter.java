/*
 * Searches for people matching a contacts string on behalf of a user, with userId and contacts
 * sent as plain form fields. A reply counts as a result only if StringUtil.isNotEmptyResponse
 * accepts it and it is not the empty JSON array "[]". The view then receives the raw text through
 * showSuccess. An empty reply is reported as code 403 and a network failure as 405, each only when
 * getHView is non-null.
 */
package com.almevel.klt.feature.safelog.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.safelog.SelectContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class SelectPresenter extends SelectContract.APresenter {

    public SelectPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestData(String userId, String contacts) {
        // Declared final so the anonymous callback can include the parameters in its log line.
        final HashMap<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("contacts",contacts);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50059/cloud_server/safetyLog/find/contacts", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("搜索人员列表"+ request + "错误信息是" + e.toString());
                if (ObjUtil.isNotEmpty(getHView())){
                    getHView().showError(405);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("搜索人员列表"+ response +"参数是"+map.toString());
                // An empty array "[]" means no matches and goes to showError(403), not to
                // showSuccess.
                if (StringUtil.isNotEmptyResponse(response) && ObjUtil.isNotEmpty(getHView())&&!"[]".equalsIgnoreCase(response)){
                    getHView().showSuccess(response);
                }else {
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().showError(403);
                    }
                }
            }
        });
    }
}
