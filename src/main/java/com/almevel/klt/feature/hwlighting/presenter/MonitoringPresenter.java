/*
 * Loads a lighting service's data for the current user and sends switch commands to it, feeding
 * each result back to the view. getData and getTitleData return raw bodies and mark errors by a
 * text prefix. submitSwitchOperation, recoverAuto, getOperationResult and getLightValue instead
 * parse a JSON envelope and branch on its "code" field. getOperationResult returns three outcomes,
 * where "201" means the operation is not finished yet. Every request sends the cached user id, or
 * an empty string when there is none, and every view call checks first that getHView() is still
 * present.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.MonitoringContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringPresenter extends MonitoringContract.APresenter{

    public MonitoringPresenter(Context context) {
        super(context);
    }

    @Override
    public void getData(String dtuId) {
        // The dtuId is sent unchanged, together with the same userId fallback used by every
        // request in this class.
        HashMap<String,String> map = new HashMap<>();
        map.put("dtuId",dtuId);
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/streetLamps",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取所有回路信息失败："+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有回路信息成功："+response);
                // Both list requests classify the body by the error prefix only. The body is not
                // parsed here, so its format is left to the view.
                if(response.startsWith("请求错误:")){
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showError(response.substring("请求错误:".length()));
                    }
                }else{
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showSuccess(response);
                    }
                }
            }
        });
    }

    @Override
    public void getTitleData() {
        HashMap<String,String> map = new HashMap<>();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/dtuList",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取所有标题信息失败："+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().onGetTitleFailed("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取所有标题信息成功："+response);
                if(response.startsWith("请求错误:")){
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().onGetTitleFailed(response.substring("请求错误:".length()));
                    }
                }else{
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().onGetTitleSuccess(response);
                    }
                }
            }
        });
    }

    @Override
    public void submitSwitchOperation(String loopNumber, final String type) {
        // The map and type are declared final because the anonymous callback reads them.
        // loopNumber is also captured and is handed back with a successful result.
        final HashMap<String, String> map = new HashMap<>();
        map.put("loopId",loopNumber);
        map.put("type",type);
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        // The form fields are loopId (from loopNumber), type and userId. Their values are passed
        // through as given, with no check here.
        com.almevel.klt.util.HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/divideShutBrake",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("强制分合闸失败："+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showSwitchError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("强制分合闸成功："+response+"参数："+map);

                // An empty body is treated as a network error, not a parse error, so the view gets
                // the same message as for a non-200 code.
                if(ObjUtil.isNotEmpty(response)){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The code is compared as text, so only "200" counts as success. Any other
                        // value, including a valid reply with a different code, is shown as the
                        // same generic error and the server's message is not passed on.
                        if("200".equals(jsonObject.getString("code"))){
                            if(ObjUtil.isNotEmpty(getHView())){
                                // The view receives the "data" field and the loopNumber of this
                                // request, so it can tell which loop was switched.
                                getHView().showSwitchSuccess(jsonObject.getString("data"),loopNumber);
                            }
                        }else{
                            if(ObjUtil.isNotEmpty(getHView())){
                                getHView().showSwitchError("网络请求错误");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().showSwitchError("解析错误");
                    }
                }else{
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showSwitchError("网络请求错误");
                    }
                }
            }
        });
    }

    @Override
    public void recoverAuto(String loopId) {
        HashMap<String,String> map = new HashMap<>();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        // The request carries only the user id and the loop id.
        map.put("loopId",loopId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/recoverAtuo",map,new StringCallback(){

            @Override
            public void onError(Request request, Exception e) {
                // Unlike the list requests, the exception's own text is passed to the view here
                // instead of a fixed message.
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().onRecoverFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                // The body and the view are checked together: if the body is empty or the view is
                // absent, neither callback is made and the request ends silently.
                if(ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if("200".equals(jsonObject.getString("code"))){
                            getHView().onRecoverSuccess(jsonObject.getString("data"));
                        }else{
                            // On a non-200 code the server's "msg" field is forwarded. If "msg" is
                            // missing, the JSONException path reports a parse error instead.
                            getHView().onRecoverFailed(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().onRecoverFailed("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void getOperationResult(final String loopId) {
        HashMap<String,String> map = new HashMap<>();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        map.put("loopId",loopId);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/pollingStreetLampStatus",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().onGetResultFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                if(ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // "200" means the operation is done, "201" means it is still pending, and
                        // any other code is a failure carrying "msg".
                        if("200".equals(jsonObject.getString("code"))){
                            getHView().onGetResultSuccess();
                        }else if("201".equals(jsonObject.getString("code"))){
                            // The pending case hands back the loopId this request was made for, so
                            // the view knows which loop has not finished.
                            getHView().onGetResultUnFinish(loopId);
                        }else{
                            getHView().onGetResultFailed(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().onGetResultFailed("解析错误");
                    }
                }
            }
        });
    }

    @Override
    public void getLightValue() {
        HashMap<String,String> map = new HashMap<>();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        // Only the user id is sent; no dtu or loop is named, so the reply covers whatever the
        // server links to that user.
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/dtuLightVaule",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().onGetLightValueFailed(e.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                // As in submitSwitchOperation, an empty body reports a network error, and the view
                // is checked separately in each branch.
                if(ObjUtil.isNotEmpty(response)){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if("200".equals(jsonObject.getString("code"))){
                            if(ObjUtil.isNotEmpty(getHView())){
                                getHView().onGetLightValueSuccess(jsonObject.getString("data"));
                            }
                        }else{
                            if (ObjUtil.isNotEmpty(getHView())) {
                                getHView().onGetLightValueFailed(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHView().onGetLightValueFailed("解析错误");
                    }
                }else{
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().onGetLightValueFailed("网络请求错误");
                    }
                }
            }
        });
    }
}
