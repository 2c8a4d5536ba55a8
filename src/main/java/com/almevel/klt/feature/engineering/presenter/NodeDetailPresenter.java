/*
 * Sends one node audit decision to the server and reports the outcome to the contract's view.
 * requestNodeAuditData builds the base parameter map and adds the five audit fields. It serialises
 * the map as JSON, passes the text through AESOperator.encrypt and posts it through HttpUtils as
 * the single field "data". The callback maps a transport failure, a reply carrying the error
 * prefix, a normal reply and a JSON parse failure onto the view's Error or Success calls.
 */
package com.almevel.klt.feature.engineering.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.engineering.NodeDetailContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeDetailPresenter extends NodeDetailContract.APresenter {
    public NodeDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void requestNodeAuditData(String userId, String auditStatus, String nodeId, String nodeFormId,final String ratifyOpinion ) {
        HashMap<String, String> map = getHashMapParams();
        map.put("userId", userId);
        map.put("auditStatus", auditStatus);
        map.put("nodeId", nodeId);
        map.put("nodeFormId", nodeFormId);
        map.put("ratifyOpinion", ratifyOpinion);
        JSONObject json = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/project/node/audit", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("审批接口" + request +"nodeId="+nodeId+ "--" + e.toString());
                // The reply arrives after this method has returned, so each view call is preceded
                // by ObjUtil.isNotEmpty(getHView()) and is skipped when no view is present.
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().Error("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                try {
                    String msg = getResponseString(response, true);
                    Logger.e("审批接口" + msg);
                    // getResponseString marks failures by starting its text with the error prefix.
                    // The prefix is cut off so the view gets only the message after it: the prefix
                    // followed by abc reaches Error as abc.
                    if (msg.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().Error(msg.substring("请求错误:".length()));
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().Success(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().Error("解析错误");
                }
            }
        });
    }
}
