/*
 * Opens a live meeting in three chained asynchronous steps. An encrypted request returns the
 * channel details, those details are posted to a second endpoint, and then an AVChat room named
 * after the channel is created before LiveActivity starts. Each step starts only from the previous
 * step's successful callback. Failures show a toast and hide the progress dialog when ObjUtil
 * reports the view present. The invited users come from the view, and the current user and account
 * come from UserInfoCache.
 */
package com.almevel.klt.feature.metting.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.entertainment.activity.LiveActivity;
import com.almevel.klt.feature.metting.LivingContactContract;
import com.almevel.klt.feature.metting.activity.MettingSetActivity;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LivingContactPresenter extends LivingContactContract.APresenter {
    public LivingContactPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Adds the current user, the view's joined user names and the account to the token-based base
     * params. The map is serialized to JSON, encrypted with AESOperator and sent as one "data"
     * parameter.
     */
    @Override
    public void requestLiviingDate(String token, final String name, boolean isPublic, final boolean isrecord) {
        HashMap<String, Object> params = getHashMapParams1(token);
        params.put("userName",UserInfoCache.getMyUserInfo().getContacts());
        params.put("userNames", getHView().getJoinUserNames());
        params.put("accId", UserInfoCache.getAccount());
        params.put("type", "2");
        // Status is "1" when public and "2" otherwise. videoName is sent only when recording.
        params.put("status",isPublic?"1":"2");
        params.put("isRecord",isrecord);
        if (isrecord){
            params.put("videoName", name);
        }
        JSONObject mJSONObjectParams=new JSONObject(params);
        Logger.e("我请求了开启会议室参数"+mJSONObjectParams.toString());
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/conference/open/live", "data", AESOperator.getInstance().encrypt(mJSONObjectParams.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("开启E会议室失败"+request + "--" + e.toString());
                ToastUtils.showShort(mContext,mContext.getString(R.string.show_request_error));
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().hideProgressDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("开启E会议室成功"+response);
                try {
                    // getResponseString can throw JSONException, which the catch below handles. A
                    // result starting with the error prefix holds a server message, and only the
                    // text after that prefix is shown in the toast.
                    String  responseMassge=getResponseString(response,true);
                    Logger.e("开启E会议室成功"+responseMassge);
                    if (responseMassge.startsWith("请求错误:")){
                        ToastUtils.showShort(mContext,responseMassge.substring("请求错误:".length()));
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().hideProgressDialog();
                        }
                    }else {
                        // The decoded text is parsed as the channel bean. If ObjUtil reports it
                        // empty, nothing further happens in this callback.
                        ChannelInfoBean channelInfoBean=  new Gson().fromJson(responseMassge,ChannelInfoBean.class);
                        if (ObjUtil.isNotEmpty(channelInfoBean)) {
                            // The record flag is set only when recording was requested; otherwise
                            // the bean keeps whatever Gson parsed. The meeting name is passed on
                            // as the title for the next step.
                            if (isrecord)
                                channelInfoBean.setRecord(isrecord);
                            synH5(channelInfoBean, name);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext,mContext.getString(R.string.show_request_error));
                }
            }
        });
    }

    /**
     * Sends the channel's user id, the user's nickname, the meeting title and the RTMP pull URL as
     * separate plain parameters. Unlike the first step, this map does not pass through
     * AESOperator. Only a response without the error prefix continues to createChannel with the
     * same bean.
     */
    @Override
    public void synH5(final ChannelInfoBean channelInfoBean,String name) {
        HashMap<String,String> params= new HashMap<String,String>();
        params.put("userId",channelInfoBean.getUserId());
        params.put("name",channelInfoBean.getUser().getNikename());
        params.put("title",name);
        params.put("pullUrl",channelInfoBean.getRtmpPullUrl());

        // This JSON is built only for the log line; the request sends the map itself.
        JSONObject mJSONObjectParams=new JSONObject(params);
        Logger.e("我请求了开启H5会议室参数"+mJSONObjectParams.toString());
        HttpUtils.getInstance().requestForPostMultiParams("http://203.0.113.1:40094/videoLive/tailToWeb",params , new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("开启H5E会议室失败"+request + "--" + e.toString());
                ToastUtils.showShort(mContext,mContext.getString(R.string.show_request_error));
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().hideProgressDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("开启H5E会议室成功"+response);
                try {
                    String  responseMassge=getResponseString(response,false);
                    Logger.e("开启H5E会议室成功"+responseMassge);
                    if (responseMassge.startsWith("请求错误:")){
                        ToastUtils.showShort(mContext,responseMassge.substring("请求错误:".length()));
                        if (ObjUtil.isNotEmpty(getHView())) {
                            getHView().hideProgressDialog();
                        }
                    }else {
                        createChannel(channelInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext,mContext.getString(R.string.show_request_error));
                }
            }
        });
    }

    /**
     * Creates the AVChat room under the channel's name, with null as the second argument. Every
     * callback hides the dialog when the view is present. onSuccess and onFailed go on to the live
     * screen only in that case, so once the view is gone neither of them starts it.
     */
    private void createChannel(final ChannelInfoBean channelInfo){

        AVChatManager.getInstance().createRoom(channelInfo.getName(), null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().hideProgressDialog();
                    startLiveAvtivity(channelInfo);
                }
            }

            @Override
            public void onFailed(int code) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().hideProgressDialog();
                    // 417: the room already exists, so it can be entered
                    if (code == 417) {
                        startLiveAvtivity(channelInfo);
                    } else {
                        Toast.makeText(mContext, "创建房间失败，错误代码" + code, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // A thrown exception never starts the live screen, whatever the cause.
            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showShort(mContext,"创建巡检房间失败，请检查网络");
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().hideProgressDialog();
                }
            }
        });
    }

    /**
     * Opens LiveActivity with the channel and the view's joined-user bean. It then finishes
     * mContext if it is one of the two setup activities, so that screen does not stay behind the
     * live screen. Any other context stays open.
     */
    private void startLiveAvtivity(ChannelInfoBean channelInfo){
        LiveActivity.start(mContext, channelInfo,getHView().getJoinUserBean());
        if (mContext instanceof LiveModeChooseActivity) {
            ((LiveModeChooseActivity) mContext).finish();
        }
        if (mContext instanceof MettingSetActivity) {
            ((MettingSetActivity) mContext).finish();
        }
    }
}
