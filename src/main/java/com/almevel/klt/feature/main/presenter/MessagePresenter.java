/*
 * Fetches every message with an HTTP GET and reports to the bound view. A non-empty response body
 * goes to the view as a raw string. Anything else goes as a numeric failure code.
 */
package com.almevel.klt.feature.main.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.feature.main.MessageFragmentContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

public class MessagePresenter extends MessageFragmentContract.APresenter {
    private Context mContext;
    public MessagePresenter(Context context) {
        super(context);
         mContext=context;
    }

    @Override
    public void requestDatas(String userCode) {
        HttpUtils.getInstance().requestForGet("http://203.0.113.10:50059/cloud_server/message/findAll", new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("所有的消息"+request+"错误信息"+e.toString());
                // A transport failure is reported as 405, so the view can tell it apart from the
                // 403 used for an empty reply.
                getHView().requestDataFaile(405);

            }

            @Override
            public void onResponse(String response) {
                Logger.e("所有的消息"+response);
                // An empty reply, as judged by StringUtil.isNotEmpty, is treated as a failure, so
                // requestDataSuccese only receives non-empty text.
                if(StringUtil.isNotEmpty(response)){
                    getHView().requestDataSuccese(response);
                }else {
                    getHView().requestDataFaile(403);
                }
            }
        });
    }
}
