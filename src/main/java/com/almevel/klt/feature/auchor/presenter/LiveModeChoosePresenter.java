package com.almevel.klt.feature.auchor.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.feature.auchor.LiveModeChooseContract;
import com.almevel.klt.feature.entertainment.activity.LiveActivity;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主持人开启直播：现场巡检（locale/open/live）或 e 会议室（conference/open/live，localeId 为 "0"），
 * 拿到直播间后创建云信房间并进入 LiveActivity
 */
public class LiveModeChoosePresenter extends LiveModeChooseContract.APresenter {

    public LiveModeChoosePresenter(Context context) {
        super(context);
    }

    /**
     * @param companyId 用户所在企业
     * @param videoName 录播标题
     * @param localeId  巡检的现场，会议时为 "0"
     * @param isVideo   true 视频，false 语音
     * @param isRecord  是否录播
     */
    @Override
    public void createVideo(String userId, String companyId, String videoName, String localeId, boolean isVideo, boolean isRecord) {
        final boolean isMeeting = "0".equals(localeId);
        HashMap<String, Object> params = getHashMapParams1(userId);
        params.put("companyId", companyId);
        params.put("accId", UserInfoCache.getAccount());
        params.put("userName", UserInfoCache.getMyUserInfo().getContacts());
        params.put("status", isVideo ? "1" : "2");
        params.put("isRecord", isRecord);
        if (isRecord) {
            params.put("videoName", videoName);
        }
        String url;
        if (isMeeting) {
            params.put("type", "2");
            params.put("userNames", getHView().getJoinUserNames());
            url = "http://203.0.113.1:50059/cloud_server/conference/open/live";
        } else {
            params.put("localeId", localeId);
            url = "http://203.0.113.10:50059/cloud_server/locale/open/live";
        }
        HttpUtils.getInstance().requestForPostOneParams(url, "data", AESOperator.getInstance().encrypt(new JSONObject(params).toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("开启直播失败" + e);
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().requestDataFaile(405);
                }
            }

            @Override
            public void onResponse(String response) {
                if (ObjUtil.isEmpty(getHView())) {
                    return;
                }
                try {
                    String result = getResponseString(response, true);
                    if (result.startsWith("请求错误:")) {
                        getHView().Error(result.substring("请求错误:".length()));
                        return;
                    }
                    ChannelInfoBean channelInfo = new Gson().fromJson(result, ChannelInfoBean.class);
                    if (ObjUtil.isEmpty(channelInfo)) {
                        getHView().requestDataFaile(403);
                        return;
                    }
                    channelInfo.setRecord(isRecord);
                    createRoom(channelInfo, isMeeting);
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    getHView().requestDataFaile(406);
                }
            }
        });
    }

    private void createRoom(final ChannelInfoBean channelInfo, final boolean isMeeting) {
        AVChatManager.getInstance().createRoom(channelInfo.getName(), null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                startLive(channelInfo, isMeeting);
            }

            @Override
            public void onFailed(int code) {
                // 417: 房间已存在，可直接进入
                if (code == 417) {
                    startLive(channelInfo, isMeeting);
                } else if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().Error("创建房间失败，错误代码" + code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().Error("创建巡检房间失败，请检查网络");
                }
            }
        });
    }

    private void startLive(ChannelInfoBean channelInfo, boolean isMeeting) {
        if (ObjUtil.isEmpty(getHView())) {
            return;
        }
        getHView().hideProgressDialog();
        if (isMeeting) {
            LiveActivity.start(mContext, channelInfo, getHView().getJoinUserBean());
        } else {
            LiveActivity.start(mContext, channelInfo);
        }
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
