/*
 * Queries a remote lighting service for one dtu's list and its title list, and posts a status
 * change for one equipment number. Each method builds a map of string form fields and posts it
 * through the shared HttpUtils instance with a StringCallback. Transport failures go to the view
 * with a fixed network message. A body that starts with the error prefix goes to the view with the
 * prefix stripped, and any other body goes to the view raw without parsing. Every callback looks
 * up getHView() again and skips the call if it is empty, so a result that arrives after the view
 * is gone is dropped.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.ManagementContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * The presenter holds no state of its own; the Context goes to the contract's base presenter,
 * which supplies getHView().
 */
public class ManagementPresenter extends ManagementContract.APresenter {

    public ManagementPresenter(Context context) {
        super(context);
    }


    @Override
    public void getData(String dtu) {
        // The only form field is "dtu", passed through unchanged, so an empty or null dtu is still
        // sent.
        HashMap<String,String> map = new HashMap<>();
        map.put("dtu",dtu);
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/findLoopMethods",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                // onError covers transport-level failure; the exception is not shown to the view,
                // only a fixed message.
                Logger.e("查询回路列表失败："+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("查询回路列表成功："+response);
                // The service reports errors in the body rather than through the callback, so the
                // prefix test is the only thing that separates the two outcomes. For example, a
                // body made of the prefix followed by X reaches showError as just X.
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
    public void getControlState(String equipmentNo, int status) {
        HashMap<String,String> map = new HashMap<>();
        map.put("equipmentNo",equipmentNo);
        // The map holds only strings, so the int is turned into text: a status of 1 is sent as
        // "1".
        map.put("status",status+"");
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/modifyLoopMethod",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                // The callback captures the request map, so both log lines show exactly which
                // parameters were sent.
                Logger.e("修改回路控制策略失败："+map.toString()+request);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().showControlError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("修改回路控制策略成功："+map.toString()+response);
                if(response.startsWith("请求错误:")){
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showControlError(response.substring("请求错误:".length()));
                    }
                }else{
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showControlSuccess(response);
                    }
                }
            }
        });
    }

    @Override
    public void getTitleData() {
        HashMap<String,String> map = new HashMap<>();
        // A userId key is always sent; when the cached user has no id, it is sent as an empty
        // string rather than left out.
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
                // This uses the same prefix rule as getData, but the results go to the title
                // callbacks instead of showError and showSuccess.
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
}
