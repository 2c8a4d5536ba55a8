package com.almevel.klt.feature.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.MessageType;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.data.bean.event.RefuseMicEvent;
import com.almevel.klt.data.bean.event.SendToPushEvent1;
import com.almevel.klt.feature.baidumap.MyLocationService;
import com.almevel.klt.feature.auchor.activity.InvatationActivity;
import com.almevel.klt.feature.message.activity.AlarmActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 推送消息的接收：push_content 是一条消息（MessageBean 的字段）和收件人 userIds。每个收件人存一条到消息库，
 * 通知消息数变化；收件人有当前用户时，报警（类型 5）弹出报警页，会议邀请（类型 3，邀请在 invitation）弹出邀请页。
 * 会议邀请被拒绝（类型 24，拒绝人的 userName、nickName）不存消息，只告诉发起人正在开的会议室；
 * 通知上传位置（类型 25）不存消息，定位服务立即上传一次，打开的地图定位刷新。
 * 消息免打扰时只存消息；语音播报由主界面读出
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * 会议邀请被拒绝，发起端提示
     */
    private static final String TYPE_PUSH_REFUSE = "24";
    /**
     * 通知上传位置（地图定位刷新）
     */
    private static final String TYPE_PUSH_LOCATION = "25";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("push_content");
        Logger.e("收到推送" + content);
        if (StringUtil.isEmpty(content)) {
            return;
        }
        try {
            JSONObject push = new JSONObject(content);
            String myId = ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) ? UserInfoCache.getMyUserInfo().getId() : null;
            boolean toMe = Arrays.asList(push.optString("userIds").split(",")).contains(myId);
            if (TYPE_PUSH_REFUSE.equals(push.optString("type"))) {
                if (toMe) {
                    RxBusUtil.getInstance().send(new RefuseMicEvent(push.optString("userName"), push.optString("nickName")));
                }
                return;
            }
            if (TYPE_PUSH_LOCATION.equals(push.optString("type"))) {
                if (toMe) {
                    context.startService(new Intent(context, MyLocationService.class));
                    RxBusUtil.getInstance().send(new SendToPushEvent1());
                }
                return;
            }
            MessageBean myMessage = null;
            // 同一条报警只收一次
            if (MessageType.TYPE_MESSAGE_5.equals(push.optString("type")) && StringUtil.isNotEmpty(push.optString("messageId"))
                    && MessageDao.getInstance().hasAlarmId(push.optString("messageId"))) {
                return;
            }
            for (String userId : push.optString("userIds").split(",")) {
                if (StringUtil.isEmpty(userId)) {
                    continue;
                }
                JSONObject message = new JSONObject(content).put("id", MessageDao.getInstance().getMaxId() + 1).put("userId", userId);
                if (!message.has("time")) {
                    message.put("time", String.valueOf(System.currentTimeMillis()));
                }
                MessageBean messageBean = new Gson().fromJson(message.toString(), MessageBean.class);
                MessageDao.getInstance().addMessageAsyn(messageBean);
                if (userId.equals(myId)) {
                    myMessage = messageBean;
                }
            }
            RxBusUtil.getInstance().send(new MessageCountEvent());
            if (myMessage == null || AuthPreferences.getMessageFree()) {
                return;
            }
            RxBusUtil.getInstance().send(myMessage);
            if (MessageType.TYPE_MESSAGE_5.equals(push.optString("type"))) {
                String time = StringUtil.isNotEmpty(push.optString("time")) ? DateUtils.LongToDate(Long.parseLong(push.optString("time"))) : DateUtils.getCurrentTime();
                AlarmActivity.show(context, push.optString("site"), time, push.optString("messageContent"), false);
            } else if (MessageType.TYPE_MESSAGE_3.equals(push.optString("type"))) {
                Intent invitation = new Intent(context, InvatationActivity.class);
                invitation.putExtra("push_content", push.optString("invitation"));
                invitation.putExtra("message_id", myMessage.getId());
                invitation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(invitation);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
