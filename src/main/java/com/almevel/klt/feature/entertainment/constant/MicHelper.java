/*
 * Sends microphone-link signalling to other users as peer-to-peer custom notifications, and joins
 * an audio or video room through the chat SDK. The single-recipient sendMicCommand overloads build
 * a JSON payload with a getJsonObject overload and hand it to sendCustomNotifyNew. The list
 * overload instead builds one combined payload covering every member and sends that same text to
 * each of them. Sends only log their results, while joinChannel reports its outcome through
 * ChannelCallback.
 */
package com.almevel.klt.feature.entertainment.constant;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.orhanobut.logger.Logger;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.entertainment.model.InteractionMember;
import com.almevel.klt.util.ObjUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicHelper {
    // 日志标记
    private final static String TAG = "MicHelper";

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily. The JVM's class initialisation makes that creation happen once across threads.
     */
    static class InstanceHolder {
        static final MicHelper instance = new MicHelper();
    }

    public static MicHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 发送主播相关的一系列的p2p
     */
    public void sendMicCommand(List<InteractionMember> list) {
        // Returns without sending anything when ObjUtil.isEmpty reports the list as empty or it
        // has no elements.
        if(ObjUtil.isEmpty(list) || list.size() == 0) {
            return;
        }
        // The payload map is keyed by each member's account, so a repeated account replaces the
        // earlier entry. Each entry stores micUserId under userid and maps liveType to livetype 2
        // when it is 2 and to 1 for any other value; for example, 0 and 3 both give 1.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put(list.get(i).getAccount(), getJsonObject(list.get(i).getMicUserId(), list.get(i).getName(), list.get(i).getAvatar(), list.get(i).getLiveType()==2?2:1, list.get(i).getAccount()));
        }
        // The command value 7 sits at the top level of the same object, beside the account keys.
        map.put("command", "7");
        String content = JSON.toJSONString(map);
        // Every member gets the identical content string, including its own entry, as an
        // online-only P2P notification. One request goes out per list element, so a repeated
        // account is sent to twice.
        for (int i = 0; i < list.size(); i++) {
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(list.get(i).getAccount());
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setContent(content);
            notification.setSendToOnlineUserOnly(true);
            // The callback only logs the outcome; the caller is not told of a failure and nothing
            // is retried.
            NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.e("我发送了自定义通知成功");
                }

                @Override
                public void onFailed(int i) {
                    Logger.e("我发送了自定义通知失败");
                }

                @Override
                public void onException(Throwable throwable) {
                    Logger.e("我发送了自定义通知错误");
                }
            });
        }

    }

    /**
     * uid is written under accid and userid under userid, following the argument order of the
     * seven-argument getJsonObject.
     */
    public void sendMicCommand(String account, String roomid, String uid,String userid,String nick, String avatar, String roleid, String command) {
        sendCustomNotifyNew(account, getJsonObject(roomid, uid, userid, nick, avatar, roleid, command));
    }

    public void sendMicCommand(String account, int mediaType, String command,String nick, String avatar){
        sendCustomNotifyNew(account,getJsonObject(mediaType, command, nick, avatar));
    }

    /**
     * The literal nick and avatar keys hold the same text as PushLinkConstant.nick and
     * PushLinkConstant.avatar, so receivers read them the same way in every payload.
     */
    private JSONObject getJsonObject(int mediaType, String command,String nick,String avatar){
        JSONObject json = new JSONObject();
        json.put("mediaType", mediaType);
        json.put("command", command);
        json.put("nick",nick);
        json.put("avatar",avatar);
        return json;
    }

    public JSONObject getJsonObject(String userid,String nick,String avatar,int liveType,String accid) {
        JSONObject json = new JSONObject();
        json.put("userid",userid);
        json.put(PushLinkConstant.nick, nick);
        json.put(PushLinkConstant.avatar, avatar);
        json.put("accid",accid);
        json.put("livetype",liveType);
        return json;
    }

    public JSONObject getJsonObject(String roomid, String uid, String userid,String nick,String avatar, String roleid, String command) {
        JSONObject json = new JSONObject();
        json.put(PushLinkConstant.roomid, roomid);
        json.put("accid",uid);
        json.put("userid",userid);
        json.put(PushLinkConstant.nick, nick);
        json.put(PushLinkConstant.avatar, avatar);
        json.put("roleid", roleid);
        json.put("command", command);
        return json;
    }

    public void sendCustomNotifyNew(String account, JSONObject json){
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        // fastjson's JSONObject.toString yields the JSON text, which becomes the notification
        // body.
        notification.setContent(json.toString());
        // The notification reaches the recipient only if they are online at send time; nothing is
        // kept for later delivery.
        notification.setSendToOnlineUserOnly(true);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.e("我发送了自定义通知成功" + json.toString() + account);
            }

            @Override
            public void onFailed(int i) {
                Logger.e("我发送了自定义通知失败" + json.toString() + account);
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.e("我发送了自定义通知错误" + json.toString() +"错误信息"+throwable.toString()+ account);
            }
        });
    }

    /**
     * Receives the result of joinChannel; each SDK callback outcome maps to one call here.
     */
    public interface ChannelCallback{
        void onJoinChannelSuccess();
        void onJoinChannelFailed();
    }

    /**
     * Joins the room as video or audio. The callback gets success or failed; when the SDK raises
     * an exception instead, it is reported as failed.
     */
    public void joinChannel(String channelName, boolean isVideo, final ChannelCallback callback){
        // callback is dereferenced on every outcome, so it must not be null.
        AVChatManager.getInstance().joinRoom2(channelName, isVideo ? AVChatType.VIDEO : AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                callback.onJoinChannelSuccess();
            }

            @Override
            public void onFailed(int code) {
                // Only the toast depends on the code: 11 and 8 get their own messages, 9 shows
                // none, and any other code gets the generic message. Every code then logs and
                // reports failure.
                switch (code) {
                    case 11:
                        Toast.makeText(UserInfoCache.getContext(), "播放初始化失败，请您重新开启", Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        break;
                    case 8:
                        Toast.makeText(UserInfoCache.getContext(), "无录音权限，请您打开权限重新开启", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(UserInfoCache.getContext(), "视频开启失败，请您重新开启", Toast.LENGTH_SHORT).show();
                        break;
                }
                Logger.e("我执行了joinchannel onFailed" + code);
                callback.onJoinChannelFailed();
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.e("我执行了joinchannel onException" + throwable.toString());
                callback.onJoinChannelFailed();
            }
        });
    }
}
