/*
 * Loads the engineering lists from the server: projects for a user, tasks within a project, and
 * nodes within a task. Each request method starts from getHashMapParams(userId), adds its parent
 * id and adds the name filter only when it is non-empty. It then serialises the map as JSON,
 * encrypts the text with AESOperator and posts it as the single field "data" to its own endpoint.
 * Transport errors, replies bearing the error prefix and JSON parse failures go to showError,
 * anything else to showSuccess. The project and task calls echo the caller's action value back to
 * the view, while the node call does not.
 */
package com.almevel.klt.feature.engineering.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.engineering.ProjectlistContract;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectlistPresenter extends ProjectlistContract.APresenter {
    public ProjectlistPresenter(Context context) {
        super(context);
    }

    /**
     * action plays no part in the request. It is handed back unchanged with showError or
     * showSuccess so the view can match each reply to the call that produced it, and it is final
     * because the anonymous callback reads it later.
     */
    @Override
    public void requestProjectData(String userId, String projectName, final int action) {
        HashMap<String, String> map = getHashMapParams(userId);
        // An empty projectName leaves the key out of the map entirely rather than sending an empty
        // filter.
        if (StringUtil.isNotEmpty(projectName))
            map.put("projectName", projectName);
        JSONObject json = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/project/find/project", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取工程列表接口" + request + "--" + e.toString());
                // The view is checked on every callback because the reply comes back after this
                // method has returned, and no view may be present by then.
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络", action);
            }

            @Override
            public void onResponse(String response) {
                try {
                    String msg = getResponseString(response, true);
                    Logger.e("获取工程列表接口" + msg);
                    // getResponseString reports failures as text starting with the error prefix,
                    // and that prefix is cut off: the prefix followed by "no data" reaches the
                    // view as "no data". A JSONException thrown while reading the reply is
                    // reported as a parse error instead.
                    if (msg.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(msg.substring("请求错误:".length()), action);
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(msg, action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误", action);
                }
            }
        });
    }

    @Override
    public void requestTaskData(String userId, String projectId, String taskName, final int action) {
        HashMap<String, String> map = getHashMapParams(userId);
        // projectId is put unconditionally, unlike the taskName filter, which is added only when
        // non-empty.
        map.put("projectId", projectId);
        if (StringUtil.isNotEmpty(taskName))
            map.put("taskName", taskName);
        JSONObject json = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/project/find/task", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取任务列表接口" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络", action);
            }

            @Override
            public void onResponse(String response) {
                try {
                    String msg = getResponseString(response, true);
                    Logger.e("获取任务列表接口" + msg);
                    if (msg.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(msg.substring("请求错误:".length()), action);
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(msg, action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误", action);
                }
            }
        });
    }

    @Override
    public void requestNodeData(String userId, String taskId, String nodeName) {
        HashMap<String, String> map = getHashMapParams(userId);
        // taskId is put unconditionally, while nodeName is added only when StringUtil.isNotEmpty
        // accepts it.
        map.put("taskId", taskId);
        if (StringUtil.isNotEmpty(nodeName))
            map.put("nodeName", nodeName);
        JSONObject json = new JSONObject(map);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/project/find/node", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取节点列表接口" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().showError("网络请求错误,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                try {
                    String msg = getResponseString(response, true);
                    Logger.e("获取节点列表接口" + msg);
                    if (msg.startsWith("请求错误:")) {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showError(msg.substring("请求错误:".length()));
                    } else {
                        if (ObjUtil.isNotEmpty(getHView()))
                            getHView().showSuccess(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().showError("解析错误");
                }
            }
        });
    }
}
