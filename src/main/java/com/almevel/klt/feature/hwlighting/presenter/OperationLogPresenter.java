/*
 * Fetches one loop's paged operation records and posts a recover request for the current user.
 * Both methods post string form fields through HttpUtils and classify the reply by the error
 * prefix: a body that starts with it is an error with the prefix stripped, and anything else goes
 * to the view raw. getOperationLog passes its action argument back unchanged in both outcomes, so
 * the view can match a reply to the request that caused it. Each view call is skipped when
 * getHView() is empty.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.OperationContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class OperationLogPresenter extends OperationContract.APresenter {

    public OperationLogPresenter(Context context) {
        super(context);
    }

    @Override
    public void getOperationLog(String loopId, int page, int num, final int action) {
        // The map is final so the callbacks can log the parameters that were sent.
        final HashMap<String,String> map = new HashMap<>();
        map.put("loopId",loopId);
        // page and num are sent as decimal text, for example page 2 with num 20 becomes "2" and
        // "20". No range check is made, so zero or negative values are sent as they are.
        map.put("page",page+"");
        map.put("num",num+"");
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())){
            map.put("userId",UserInfoCache.getMyUserInfo().getHwUserId());
        }else{
            map.put("userId","");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/findLoopRecords",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取操作日志记录失败："+map.toString()+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    // action is not sent to the server. It is returned unchanged with both the
                    // error and the success result.
                    getHView().showError("网络请求错误,请检查网络",action);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取操作日志记录成功："+map.toString()+response);
                if(response.startsWith("请求错误:")){
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showError(response.substring("请求错误:".length()),action);
                    }
                }else{
                    if(ObjUtil.isNotEmpty(getHView())){
                        getHView().showSuccess(response,action);
                    }
                }
            }
        });
    }

    @Override
    public void huifuLineRequest(String loopId) {
        // This request sends only the user id, using the same empty-string fallback when the cache
        // has none.
        HashMap<String,String> map = new HashMap<>();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwUserId())) {
            map.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        } else {
            map.put("userId", "");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/" +
                "streetLamp/alarmRecover", map, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取操作日志记录失败："+map.toString()+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().requestError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取操作日志记录成功："+map.toString()+response);
                // The reply is routed to requestError or requestSuccess by the same prefix rule.
                if(response.startsWith("请求错误:")){
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestError(response.substring("请求错误:".length()));
                    }
                }else{
                    if (ObjUtil.isNotEmpty(getHView())) {
                        getHView().requestSuccess(response);
                    }
                }
            }
        });


    }
}
