/*
 * Requests energy statistics for the cached user and passes the reply to the view. A body that
 * starts with the error prefix is shown as an error with the prefix removed, and any other body is
 * handed to showSuccess unparsed. Transport failures show a fixed network message.
 */
package com.almevel.klt.feature.hwlighting.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.StatisticsContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class StatisticsPresenter extends StatisticsContract.APresenter{

    public StatisticsPresenter(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isSingle) {
        HashMap<String,String> map = new HashMap<>();
        // Unlike the other presenters, there is no empty-string fallback here: the value is
        // whatever getHwUserId() returns.
        map.put("userId", UserInfoCache.getMyUserInfo().getHwUserId());
        // The "type" field is added with value "1" only for single mode. Otherwise the key is left
        // out entirely rather than sent with another value.
        if(isSingle){
            map.put("type","1");
        }
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.10:50194/streetLamp/streetLamp/energyStatistics",map,new StringCallback(){
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("获取能耗统计失败："+map.toString()+request);
                if(ObjUtil.isNotEmpty(getHView())){
                    getHView().showError("网络请求错误,请检查网络");
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("获取能耗统计成功："+map.toString()+response);
                // The callback reads the captured map for logging, so the log shows whether "type"
                // was sent.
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
}
