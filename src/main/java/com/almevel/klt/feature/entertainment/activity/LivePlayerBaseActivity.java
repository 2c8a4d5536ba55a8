/*
 * Base screen for a live audio/video meeting room. onCreate inflates the subclass layout, keeps
 * the screen on and lets parseIntent load the channel. If the screen is still open, it binds every
 * view and routes throttled clicks to overridable hooks, sets the title, and registers two
 * NIMClient observers; onDestroy unregisters them. Custom notifications carry a JSON "command"
 * that the notification observer dispatches to mic-queue and layout hooks. The remaining helpers
 * set view visibility for the host and audience video and audio layouts, build timestamped request
 * parameter maps, and unwrap server JSON responses.
 */
package com.almevel.klt.feature.entertainment.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.LiveBaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.permission.MPermission;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.thirdparty.video.NEVideoView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Because the class is abstract, it can leave every AVChatStateObserver callback to concrete
 * subclasses, along with the layout id, intent parsing, render switching and title toggling.
 */
public abstract class LivePlayerBaseActivity extends LiveBaseActivity implements AVChatStateObserver {
    protected static final String EXTRA_CHANNEL_INFO = "EXTRA_CHANNEL_INFO";
    protected static final String EXTRA_JOIN_DATAS = "join_datas";
    /**
     * Storage, camera, microphone and phone-state permissions are requested together in one call
     * by requestLivePermission.
     */
    protected static final String[] LIVE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Passed with LIVE_PERMISSIONS as the request code, so a subclass handling the permission
     * result must match against this value of 100.
     */
    protected final int LIVE_PERMISSION_REQUEST_CODE = 100;

    /**
     * Filled by parseIntent; setUIDataAndStatus dereferences it without a null check, so it must
     * be set whenever parseIntent leaves the screen open.
     */
    protected ChannelInfoBean mChannelInfoBean;
    /**
     * Set to true only by userStatusObserver on NET_BROKEN; nothing in this class sets it back to
     * false.
     */
    protected boolean isNetBroken = false;

    protected RelativeLayout live_layout;
    protected AVChatTextureViewRenderer video_render;
    protected LinearLayout ll_userinfo_zhubo;
    protected KSimpleDraweeView sdv_usericon_zhubo;
    protected TextView tv_username_zhubo;
    protected RelativeLayout rl_network;
    protected ImageView network_image;
    protected TextView network_operation_tip;

    protected LinearLayout ll_compute_time;
    protected TextView tv_recording;
    protected ImageView iv_redpoint;
    protected Chronometer chronometer;

    /**
     * Container for three audience slots (no suffix, suffix 1, suffix 2). Each slot has the same
     * structure: audio placeholder, avatar, name, live renderer, no-video text, label and close
     * button. Their close buttons pass 1, 2 and 3 to closeMicView.
     */
    protected LinearLayout ll_guanzhong_layout;
    protected RelativeLayout interaction_view_layout;
    protected RelativeLayout audio_mode_audience_layout;
    protected KSimpleDraweeView sdv_guanzhong1_usericon;
    protected TextView tv_guanzhong1_name;
    protected RelativeLayout audience_living_layout;
    protected AVChatTextureViewRenderer bypass_video_render;
    protected TextView no_video_bg;
    protected TextView tv_bypass_video;
    protected RelativeLayout interaction_close_btn;

    protected RelativeLayout interaction_view_layout1;
    protected RelativeLayout audio_mode_audience_layout1;
    protected KSimpleDraweeView sdv_guanzhong2_usericon;
    protected TextView tv_guanzhong2_name;
    protected RelativeLayout audience_living_layout1;
    protected AVChatTextureViewRenderer bypass_video_render1;
    protected TextView no_video_bg1;
    protected TextView tv_bypass_video1;
    protected RelativeLayout interaction_close_btn1;

    protected RelativeLayout interaction_view_layout2;
    protected RelativeLayout audio_mode_audience_layout2;
    protected KSimpleDraweeView sdv_guanzhong3_usericon;
    protected TextView tv_guanzhong3_name;
    protected RelativeLayout audience_living_layout2;
    protected AVChatTextureViewRenderer bypass_video_render2;
    protected TextView no_video_bg2;
    protected TextView tv_bypass_video2;
    protected RelativeLayout interaction_close_btn2;

    protected FrameLayout fl_mic_screenshot;
    protected ImageView iv_mic_screenshot;
    protected RelativeLayout rl_controller;
    protected ImageView iv_definition;
    protected ImageView iv_screenshot2;
    protected ImageView iv_microphone;
    protected ImageView iv_exit;
    protected ImageView iv_camera;
    protected LinearLayout fl_titlebar;
    protected ImageView iv_back;
    protected TextView tv_title;
    protected ImageView iv_swith_video;

    protected TextView tv_connecting_tip1;
    protected TextView tv_connecting_tip2;
    protected TextView tv_connecting_tip3;
    protected LinearLayout audio_mode_background;
    /**
     * Four audio-mode user cards. initAudioUI fills card 1 with the local user; tapping cards 2, 3
     * or 4 calls closeMicView with 1, 2 or 3.
     */
    protected LinearLayout ll_userinfo_1;
    protected KSimpleDraweeView sdv_usericon_1;
    protected TextView tv_username_1;
    protected LinearLayout ll_userinfo_2;
    protected KSimpleDraweeView sdv_usericon_2;
    protected TextView tv_username_2;
    protected LinearLayout ll_userinfo_3;
    protected KSimpleDraweeView sdv_usericon_3;
    protected TextView tv_username_3;
    protected LinearLayout ll_userinfo_4;
    protected KSimpleDraweeView sdv_usericon_4;
    protected TextView tv_username_4;

    protected RelativeLayout live_finish_layout;
    protected TextView finish_tip;
    protected Button finish_btn;

    protected FrameLayout fl_big_render;
    protected int liveType;
    /**
     * 视频的画布
     */
    protected NEVideoView video_view;

    protected abstract int getActivityLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViews looks up ids, and getActivityLayout lets
        // each subclass supply its own layout with the same ids.
        setContentView(getActivityLayout());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持常亮
        parseIntent();
        // parseIntent may call finish; returning here skips view lookup, the title code that reads
        // mChannelInfoBean, and observer registration.
        if (isFinishing()) {
            return;
        }
        // findViews must run first because setUIDataAndStatus writes tv_title, and the status
        // observer registered next writes network_operation_tip and network_image.
        findViews();
        setUIDataAndStatus();
        registerObservers(true);
    }

    /**
     * Without a mChannelInfoBean this finishes the screen, and the setup that dereferences it is
     * skipped.
     */
    protected abstract void parseIntent();

    protected void findViews() {
        live_layout = (RelativeLayout) findView(R.id.live_layout);
        video_render = (AVChatTextureViewRenderer) findView(R.id.video_render);//主播视频
        ll_userinfo_zhubo = (LinearLayout) findView(R.id.ll_userinfo_zhubo);//主播信息
        sdv_usericon_zhubo = (KSimpleDraweeView) findView(R.id.sdv_usericon_zhubo);
        tv_username_zhubo = (TextView) findView(R.id.tv_username_zhubo);
        rl_network = (RelativeLayout) findView(R.id.rl_network);//网络状态
        network_image = (ImageView) findView(R.id.network_image);
        network_operation_tip = (TextView) findView(R.id.network_operation_tip);
        ll_compute_time = (LinearLayout) findView(R.id.ll_compute_time);//录制信息显示
        tv_recording = (TextView) findView(R.id.tv_recording);
        iv_redpoint = (ImageView) findView(R.id.iv_redpoint);
        chronometer = (Chronometer) findView(R.id.chronometer);
        ll_guanzhong_layout = (LinearLayout) findView(R.id.ll_guanzhong_layout);//观众
        interaction_view_layout = (RelativeLayout) findView(R.id.interaction_view_layout);
        audio_mode_audience_layout = (RelativeLayout) findView(R.id.audio_mode_audience_layout);
        sdv_guanzhong1_usericon = (KSimpleDraweeView) findView(R.id.sdv_guanzhong1_usericon);
        tv_guanzhong1_name = (TextView) findView(R.id.tv_guanzhong1_name);
        audience_living_layout = (RelativeLayout) findView(R.id.audience_living_layout);
        // throttleFirst passes the first click and drops any others within the next 500 ms. For
        // example, taps at 0, 200 and 600 ms fire showBigRender at 0 and 600 only. All click
        // bindings in this method use the same 500 ms window.
        bindSubscription(RxView.clicks(audience_living_layout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showBigRender()));
        bypass_video_render = (AVChatTextureViewRenderer) findView(R.id.bypass_video_render);
        no_video_bg = (TextView) findView(R.id.no_video_bg);
        tv_bypass_video = (TextView) findView(R.id.tv_bypass_video);
        interaction_close_btn = (RelativeLayout) findView(R.id.interaction_close_btn);

        // A tap anywhere on the main live area toggles the title bar through the subclass's
        // showOrHideTitle.
        bindSubscription(RxView.clicks(live_layout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showOrHideTitle()));
        // Slot close buttons are numbered from 1, so the unsuffixed slot passes 1, slot 1 passes 2
        // and slot 2 passes 3.
        bindSubscription(RxView.clicks(interaction_close_btn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> closeMicView(1)));

        interaction_view_layout1 = (RelativeLayout) findView(R.id.interaction_view_layout1);
        audio_mode_audience_layout1 = (RelativeLayout) findView(R.id.audio_mode_audience_layout1);
        sdv_guanzhong2_usericon = (KSimpleDraweeView) findView(R.id.sdv_guanzhong2_usericon);
        tv_guanzhong2_name = (TextView) findView(R.id.tv_guanzhong2_name);
        audience_living_layout1 = (RelativeLayout) findView(R.id.audience_living_layout1);
        bindSubscription(RxView.clicks(audience_living_layout1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showBigRender1()));
        bypass_video_render1 = (AVChatTextureViewRenderer) findView(R.id.bypass_video_render1);
        no_video_bg1 = (TextView) findView(R.id.no_video_bg1);
        tv_bypass_video1 = (TextView) findView(R.id.tv_bypass_video1);
        interaction_close_btn1 = (RelativeLayout) findView(R.id.interaction_close_btn1);
        bindSubscription(RxView.clicks(interaction_close_btn1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> closeMicView(2)));

        interaction_view_layout2 = (RelativeLayout) findView(R.id.interaction_view_layout2);
        audio_mode_audience_layout2 = (RelativeLayout) findView(R.id.audio_mode_audience_layout2);
        sdv_guanzhong3_usericon = (KSimpleDraweeView) findView(R.id.sdv_guanzhong3_usericon);
        tv_guanzhong3_name = (TextView) findView(R.id.tv_guanzhong3_name);
        audience_living_layout2 = (RelativeLayout) findView(R.id.audience_living_layout2);
        bindSubscription(RxView.clicks(audience_living_layout2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showBigRender2()));
        bypass_video_render2 = (AVChatTextureViewRenderer) findView(R.id.bypass_video_render2);
        no_video_bg2 = (TextView) findView(R.id.no_video_bg2);
        tv_bypass_video2 = (TextView) findView(R.id.tv_bypass_video2);
        interaction_close_btn2 = (RelativeLayout) findView(R.id.interaction_close_btn2);
        bindSubscription(RxView.clicks(interaction_close_btn2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> closeMicView(3)));

        //底部菜单
        fl_mic_screenshot = (FrameLayout) findView(R.id.fl_mic_screenshot);
        // This button and iv_screenshot2 both call takeScreenshot, so one override serves both the
        // mic-mode and the video-mode controls.
        iv_mic_screenshot = (ImageView) findView(R.id.iv_mic_screenshot);
        bindSubscription(RxView.clicks(iv_mic_screenshot)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeScreenshot()));
        rl_controller = (RelativeLayout) findView(R.id.rl_controller);
        iv_definition = (ImageView) findView(R.id.iv_definition);
        bindSubscription(RxView.clicks(iv_definition)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeDefinition()));
        iv_screenshot2 = (ImageView) findView(R.id.iv_screenshot2);
        bindSubscription(RxView.clicks(iv_screenshot2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeScreenshot()));
        iv_microphone = (ImageView) findView(R.id.iv_microphone);
        bindSubscription(RxView.clicks(iv_microphone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeMicoPhone()));
        iv_exit = (ImageView) findView(R.id.iv_exit);
        bindSubscription(RxView.clicks(iv_exit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeExit()));
        iv_camera = (ImageView) findView(R.id.iv_camera);
        bindSubscription(RxView.clicks(iv_camera)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeCamera()));

        //顶部标题栏
        fl_titlebar = (LinearLayout) findView(R.id.fl_titlebar);
        iv_back = (ImageView) findView(R.id.iv_back);
        bindSubscription(RxView.clicks(iv_back)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeIvBack()));
        tv_title = (TextView) findView(R.id.tv_title);
        iv_swith_video = (ImageView) findView(R.id.iv_swith_video);
        bindSubscription(RxView.clicks(iv_swith_video)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeSwitchVideo()));

        //布局
        tv_connecting_tip1 = (TextView) findView(R.id.tv_connecting_tip1);
        tv_connecting_tip2 = (TextView) findView(R.id.tv_connecting_tip2);
        tv_connecting_tip3 = (TextView) findView(R.id.tv_connecting_tip3);
        audio_mode_background = (LinearLayout) findView(R.id.audio_mode_background);
        //1号
        ll_userinfo_1 = (LinearLayout) findView(R.id.ll_userinfo_1);
        sdv_usericon_1 = (KSimpleDraweeView) findView(R.id.sdv_usericon_1);
        tv_username_1 = (TextView) findView(R.id.tv_username_1);
        //2号
        ll_userinfo_2 = (LinearLayout) findView(R.id.ll_userinfo_2);
        // Audio cards are offset by one because card 1 shows the local user: card 2 closes mic
        // slot 1, card 3 closes slot 2 and card 4 closes slot 3.
        bindSubscription(RxView.clicks(ll_userinfo_2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> closeMicView(1)));
        sdv_usericon_2 = (KSimpleDraweeView) findView(R.id.sdv_usericon_2);
        tv_username_2 = (TextView) findView(R.id.tv_username_2);
        //3号
        ll_userinfo_3 = (LinearLayout) findView(R.id.ll_userinfo_3);
        bindSubscription(RxView.clicks(ll_userinfo_3)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> closeMicView(2)));
        sdv_usericon_3 = (KSimpleDraweeView) findView(R.id.sdv_usericon_3);
        tv_username_3 = (TextView) findView(R.id.tv_username_3);
        //4号
        ll_userinfo_4 = (LinearLayout) findView(R.id.ll_userinfo_4);
        bindSubscription(RxView.clicks(ll_userinfo_4)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> closeMicView(3)));
        sdv_usericon_4 = (KSimpleDraweeView) findView(R.id.sdv_usericon_4);
        tv_username_4 = (TextView) findView(R.id.tv_username_4);

        //离开
        live_finish_layout = (RelativeLayout) findView(R.id.live_finish_layout);
        finish_tip = (TextView) findView(R.id.finish_tip);
        finish_btn = (Button) findView(R.id.finish_btn);
        bindSubscription(RxView.clicks(finish_btn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> takeFinishBtn()));
        // Tapping the enlarged render returns it to its small slot; showBigRender, showBigRender1
        // and showBigRender2 do the opposite for each slot.
        fl_big_render = (FrameLayout) findView(R.id.fl_big_render);
        bindSubscription(RxView.clicks(fl_big_render)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showSmallRender()));
    }

    /**
     * These click hooks do nothing by default, so a subclass overrides only the buttons its role
     * uses.
     */
    protected void takeIvBack(){}

    protected void takeExit(){}

    protected void takeCamera(){}

    protected void takeMicoPhone(){}

    protected void takeSwitchVideo(){}

    protected void takeDefinition(){}

    protected void takeScreenshot(){}

    /**
     * 关闭语音连麦
     *
     * @param index 1,2,3
     */
    protected void closeMicView(int index) {

    }

    protected void takeFinishBtn() {
    }

    /**
     * Abstract form used by command "8" when the message has no "nick"; the four-argument overload
     * below handles messages that do.
     */
    protected abstract void setLayoutVideoAudio(String account, int liveType);

    protected abstract void showSmallRender();

    protected abstract void showBigRender();

    protected abstract void showBigRender1();

    protected abstract void showBigRender2();

    protected abstract void showOrHideTitle();

    protected void setUIDataAndStatus() {
        // Title selection: a non-empty locale name wins. Otherwise the owner's contacts name is
        // followed by the suffix 的会议室, and with no user the fixed title e会议室 is shown. For
        // example, an empty locale name with contacts "Li" gives "Li的会议室".
        if (StringUtil.isEmpty(mChannelInfoBean.getLocaleName())) {
            if (ObjUtil.isNotEmpty(mChannelInfoBean.getUser())) {
                tv_title.setText(mChannelInfoBean.getUser().getContacts() + "的会议室");
            } else {
                tv_title.setText("e会议室");
            }
        } else {
            tv_title.setText(mChannelInfoBean.getLocaleName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same two observer instances that onCreate registered, by passing false
        // as the register flag.
        registerObservers(false);
    }

    protected void requestLivePermission() {
        // The MPermission builder carries the request code and the permission set; this method
        // only starts the request, and the outcome arrives through the permission result path.
        MPermission.with(this).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(LIVE_PERMISSIONS).request();
    }

    /**
     * 注册/注销自定义通知和在线状态的观察者
     */
    private void registerObservers(boolean register) {
        // The same boolean either subscribes or unsubscribes both observers, so registration and
        // removal always stay paired.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    protected void joinQueue(CustomNotification obj, JSONObject messageDic) {

    }

    protected void rejectConnecting(String account) {
    }

    protected void onMicConnectedMsg(JSONObject messageDic) {
    }

    protected void onMicCanceling() {
    }

    protected void onMicLinking(JSONObject messageDic) {
    }

    /**
     * Used by command "8" when "nick" is present. The default does nothing, so a subclass must
     * override it to show the sender's nickname and avatar.
     */
    protected void setLayoutVideoAudio(String account, Integer liveType, String name, String imgUrl) {
    }

    /**
     * The content of each custom notification is parsed as JSON, and its "command" string selects
     * a hook. Commands outside the listed values fall through every branch and are ignored.
     */
    Observer<CustomNotification> customNotification = obj -> {
        Logger.e("我收到消息了1111");
        if (obj == null) {
            return;
        }
        String content = obj.getContent();
        Logger.e("我收到消息了" + content + "发送人" + obj.getFromAccount());
        // Any exception from parsing or from a missing field ends in the empty catch below, so a
        // malformed notification is dropped with no callback.
        try {
            JSONObject messageDic = JSON.parseObject(content);
            String command = messageDic.getString("command");
            if ("1".equalsIgnoreCase(command)) {//加入队列
                joinQueue(obj, messageDic);
            } else if ("3".equalsIgnoreCase(command) || "6".equalsIgnoreCase(command)) {//连麦
                onMicLinking(messageDic);
            } else if ("4".equalsIgnoreCase(command)) {//排队取消
                onMicCanceling();
            } else if ("5".equalsIgnoreCase(command)) {//拒绝连麦
                rejectConnecting(obj.getFromAccount());
            } else if ("7".equalsIgnoreCase(command)) {//连麦成功回调
                onMicConnectedMsg(messageDic);
            } else if ("8".equalsIgnoreCase(command)) {
                // The presence of "nick" picks the overload. With it, the sender account, media
                // type, nickname and avatar go to the four-argument form; without it, only the
                // account and the media type go to the abstract two-argument form.
                if (messageDic.containsKey("nick")) {
                    setLayoutVideoAudio(obj.getFromAccount(), messageDic.getInteger("mediaType"),
                            messageDic.getString("nick"), messageDic.getString("avatar"));
                } else {
                    setLayoutVideoAudio(obj.getFromAccount(), messageDic.getInteger("mediaType").intValue());
                }

            }
        } catch (Exception e) {

        }

    };

    /**
     * 用户状态变化
     */
    Observer<StatusCode> userStatusObserver = code -> {
        // finish() only schedules the close, so the NET_BROKEN branch below still runs during the
        // same callback.
        if (code.wontAutoLogin()) {
            finish();
        }
        if (StatusCode.NET_BROKEN.equals(code)) {
            ToastUtils.showShort(LivePlayerBaseActivity.this, "当前网络断开，请检查网络。");
            network_operation_tip.setText("网络断开");
            network_image.setImageResource(R.drawable.ic_network_bad);
            isNetBroken = true;
            // These views are null-checked while the network tip and image above are used
            // directly, so only the timer views are treated as optional in a layout.
            if (ObjUtil.isNotEmpty(ll_compute_time)) {
                ll_compute_time.setVisibility(View.GONE);
            }
            if (ObjUtil.isNotEmpty(chronometer)) {
                chronometer.stop();
            }
        }
    };

    protected void doLeaveAVChatRoom(String roomId) {
        // Every callback is empty, so the caller gets no report of whether leaving the room
        // succeeded.
        AVChatManager.getInstance().leaveRoom2(roomId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 视频直播
     */
    protected void initVideoUI() {
        // Full video layout: the host video and network status are shown, the audio background and
        // audience strip are hidden, and every control button is visible.
        video_render.setVisibility(View.VISIBLE);
        audio_mode_background.setVisibility(View.GONE);
        ll_userinfo_zhubo.setVisibility(View.GONE);
        rl_network.setVisibility(View.VISIBLE);
        // 只有主播不显示这些,但是自己的信息都要显示
        ll_compute_time.setVisibility(View.VISIBLE);
        ll_guanzhong_layout.setVisibility(View.GONE);
        rl_controller.setVisibility(View.VISIBLE);
        iv_definition.setVisibility(View.VISIBLE);
        iv_screenshot2.setVisibility(View.VISIBLE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_exit.setVisibility(View.VISIBLE);
        iv_exit.setImageResource(R.drawable.live_btn_exit_nor);
        iv_camera.setVisibility(View.VISIBLE);
        fl_titlebar.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        // The recording label appears only when a channel is loaded and isRecord() is true; a null
        // channel hides it.
        if (ObjUtil.isNotEmpty(mChannelInfoBean) && mChannelInfoBean.isRecord()) {
            tv_recording.setVisibility(View.VISIBLE);
        } else {
            tv_recording.setVisibility(View.GONE);
        }
    }

    /**
     * 主播的视频布局切换到语音布局
     */
    protected void showZhuboVideoToAudioUI() {
        // video_render stays visible while the audio background and the host card appear on top of
        // it. The card shows the cached local user's avatar and contacts name.
        video_render.setVisibility(View.VISIBLE);
        audio_mode_background.setVisibility(View.VISIBLE);
        ll_userinfo_zhubo.setVisibility(View.VISIBLE);
        // When the cached user has no icon URL, the bundled avatar drawable is used instead.
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
            sdv_usericon_zhubo.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
        } else {
            sdv_usericon_zhubo.setDraweeViewResId(R.drawable.avatar);
        }
        tv_username_zhubo.setText(UserInfoCache.getMyUserInfo().getContacts());
        rl_network.setVisibility(View.VISIBLE);
        // 只有主播不显示这些,但是自己的信息都要显示
        ll_compute_time.setVisibility(View.VISIBLE);
        rl_controller.setVisibility(View.VISIBLE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);
        iv_definition.setVisibility(View.GONE);
        iv_screenshot2.setVisibility(View.GONE);
        live_finish_layout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps these buttons' layout space, so the other controls do
        // not shift when video mode returns.
        iv_swith_video.setVisibility(View.INVISIBLE);
        iv_mic_screenshot.setVisibility(View.INVISIBLE);
    }

    /**
     * 主播的语音布局切换的视频布局
     */
    protected void showZhuboAudioToVideo() {
        // Reverses showZhuboVideoToAudioUI for the views that method changed; iv_exit and the
        // title bar are left as they were.
        video_render.setVisibility(View.VISIBLE);
        audio_mode_background.setVisibility(View.GONE);
        ll_userinfo_zhubo.setVisibility(View.GONE);
        rl_network.setVisibility(View.VISIBLE);
        // 只有主播不显示这些,但是自己的信息都要显示
        ll_compute_time.setVisibility(View.VISIBLE);
        rl_controller.setVisibility(View.VISIBLE);
        iv_definition.setVisibility(View.VISIBLE);
        iv_screenshot2.setVisibility(View.VISIBLE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        iv_swith_video.setVisibility(View.VISIBLE);
        iv_mic_screenshot.setVisibility(View.VISIBLE);
    }

    /**
     * 观众的视频布局切换到语音布局
     */
    protected void showGuanzhongVideoToAudio() {
        // The audience variants leave video_render and the audio background to the caller and
        // always keep the timer hidden, unlike the host variants.
        rl_network.setVisibility(View.VISIBLE);
        // 只有主播不显示这些,但是自己的信息都要显示
        ll_compute_time.setVisibility(View.GONE);
        rl_controller.setVisibility(View.VISIBLE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);

        iv_definition.setVisibility(View.GONE);
        iv_screenshot2.setVisibility(View.GONE);
        live_finish_layout.setVisibility(View.GONE);
        iv_swith_video.setVisibility(View.INVISIBLE);
    }

    /**
     * 观众的语音布局切换的视频布局
     */
    protected void showGuanzhongAudioToVideo() {
        // Same as showGuanzhongVideoToAudio except that the definition, screenshot and
        // video-switch buttons become visible.
        rl_network.setVisibility(View.VISIBLE);
        // 只有主播不显示这些,但是自己的信息都要显示
        ll_compute_time.setVisibility(View.GONE);
        rl_controller.setVisibility(View.VISIBLE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);

        iv_definition.setVisibility(View.VISIBLE);
        iv_screenshot2.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        iv_swith_video.setVisibility(View.VISIBLE);
    }

    /**
     * 语音直播
     */
    protected void initAudioUI() {
        // Audio-only start: card 1 holds the local user's avatar and name, and the video-only
        // buttons are hidden.
        audio_mode_background.setVisibility(View.VISIBLE);
        ll_userinfo_1.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
            sdv_usericon_1.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
        } else {
            sdv_usericon_1.setDraweeViewResId(R.drawable.avatar);
        }
        tv_username_1.setText(UserInfoCache.getMyUserInfo().getContacts());

        // Cards 2 to 4 start hidden and are shown later for participants who join the mic.
        ll_userinfo_2.setVisibility(View.GONE);
        ll_userinfo_3.setVisibility(View.GONE);
        ll_userinfo_4.setVisibility(View.GONE);
        ll_userinfo_zhubo.setVisibility(View.GONE);

        rl_network.setVisibility(View.VISIBLE);
        // 只有主播不显示这些,但是自己的信息都要显示
        ll_compute_time.setVisibility(View.VISIBLE);
        ll_guanzhong_layout.setVisibility(View.GONE);
        rl_controller.setVisibility(View.VISIBLE);

        iv_definition.setVisibility(View.GONE);
        iv_screenshot2.setVisibility(View.GONE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_exit.setVisibility(View.VISIBLE);
        iv_exit.setImageResource(R.drawable.live_btn_exit_nor);
        iv_camera.setVisibility(View.VISIBLE);
        // In audio mode the camera button's image becomes the mute icon.
        iv_camera.setImageResource(R.drawable.live_btn_mute_nor);
        fl_titlebar.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        iv_swith_video.setVisibility(View.INVISIBLE);
    }

    /**
     * Every request map gets "timestamp" as the current epoch milliseconds in decimal text.
     */
    protected HashMap<String, String> getHashMapParams(String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", System.currentTimeMillis() + "");
        // Login is judged by the cached user's id, but the value stored under "userId" is the
        // argument, which may differ from that cached id.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {//用户已登录
            params.put("userId", userId);
        }
        return params;
    }

    /**
     * Same contents as getHashMapParams(String), typed with Object values so callers can add
     * non-string entries.
     */
    protected HashMap<String, Object> getHashMapParams1(String userId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("timestamp", System.currentTimeMillis() + "");
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {//用户已登录
            params.put("userId", userId);
        }
        return params;
    }

    /**
     * Timestamp-only variant for requests that carry no user.
     */
    protected HashMap<String, String> getHashMapParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", System.currentTimeMillis() + "");
        return params;
    }

    /**
     * Both the data and the error come back as a plain String. A caller can only tell them apart
     * by the content, because every error text begins with 请求错误:.
     */
    protected String getResponseString(String s, boolean isDecrypt) throws JSONException {
        StringBuffer errorMsg = new StringBuffer();
        errorMsg.append("请求错误:");
        if (StringUtil.isNotEmptyResponse(s)) {//返回有数据

            org.json.JSONObject obj = new org.json.JSONObject(s);
            // Only a "code" equal to "200" counts as success; any other code returns the server's
            // "msg".
            if ("200".equalsIgnoreCase(obj.getString("code"))) {
                // With isDecrypt set, the "data" field is passed through AESOperator's decrypt
                // before it is returned; otherwise it is returned as-is.
                if (isDecrypt) {
                    return AESOperator.getInstance().decrypt(obj.getString("data"));
                }
                return obj.getString("data");
            } else {
                // For example, {"code":"500","msg":"busy"} yields "请求错误:busy". A missing "code" or
                // "msg" makes getString throw JSONException to the caller.
                return errorMsg.append(obj.getString("msg")).toString();
            }
        } else {//返回为空
            // An empty response never reaches the JSON parser and yields the error prefix followed
            // by 请求结果为空.
            return errorMsg.append("请求结果为空").toString();
        }
    }
}
