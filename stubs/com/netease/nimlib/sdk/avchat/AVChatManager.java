package com.netease.nimlib.sdk.avchat;

import android.view.View;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

import java.util.List;

/**
 * Stand-in for NetEase AVChat's manager. Rooms are kept in-process by {@link NimServer}: a room
 * created by one account can be joined by another in the same JVM, and the observers of each
 * account in the room hear who joins and leaves. There is no audio or video: no frame is ever
 * captured or drawn, and a snapshot is refused.
 */
public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        NimServer.observeAVChat(observer, register);
    }

    /** 417 to the callback when a room of that name exists. */
    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        int code = NimServer.createRoom(roomName);
        NimServer.post(() -> {
            if (code == 200) {
                callback.onSuccess(new AVChatChannelInfo());
            } else {
                callback.onFailed(code);
            }
        });
    }

    /** Joins as the signed-in account; 404 to the callback when there is no such room. */
    public void joinRoom2(String roomName, AVChatType callType, AVChatCallback<AVChatData> callback) {
        String me = NimServer.account();
        List<String> others = NimServer.joinRoom(roomName);
        if (others == null) {
            NimServer.post(() -> callback.onFailed(404));
            return;
        }
        NimServer.post(() -> callback.onSuccess(new AVChatData()));
        for (AVChatStateObserver observer : NimServer.avChatObserversOf(me)) {
            NimServer.post(() -> {
                observer.onJoinedChannel(200, null, null, 0);
                for (String other : others) {
                    observer.onUserJoined(other);
                }
                if (!others.isEmpty()) {
                    observer.onCallEstablished();
                }
            });
        }
        for (String other : others) {
            for (AVChatStateObserver observer : NimServer.avChatObserversOf(other)) {
                NimServer.post(() -> {
                    observer.onUserJoined(me);
                    if (others.size() == 1) {
                        observer.onCallEstablished();
                    }
                });
            }
        }
    }

    /** 404 to the callback when the signed-in account is not in that room. */
    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        String me = NimServer.account();
        List<String> left = NimServer.leaveRoom(roomName);
        if (left == null) {
            NimServer.post(() -> callback.onFailed(404));
            return;
        }
        NimServer.post(() -> callback.onSuccess(null));
        for (AVChatStateObserver observer : NimServer.avChatObserversOf(me)) {
            NimServer.post(observer::onLeaveChannel);
        }
        for (String other : left) {
            for (AVChatStateObserver observer : NimServer.avChatObserversOf(other)) {
                NimServer.post(() -> observer.onUserLeave(me, 0));
            }
        }
    }

    /** No video frame exists to capture, so the snapshot is refused. */
    public boolean takeSnapshot(String account) {
        return false;
    }

    // The engine switches below are accepted; with no media in-process they change nothing.

    public void setParameter(String key, Object value) {
    }

    public void setParameters(AVChatParameters parameters) {
    }

    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    public void setChannelProfile(int profile) {
    }

    public void setVideoQualityStrategy(int strategy) {
    }

    public void enableAudienceRole(boolean enable) {
    }

    public void setSpeaker(boolean on) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void muteRemoteAudio(String account, boolean mute) {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public void setupLocalVideoRender(View render, boolean mirror, int scalingType) {
    }

    public void setupRemoteVideoRender(String account, View render, boolean mirror, int scalingType) {
    }
}
