/*
 * Runs the host side of a live room, in video mode or audio-only mode, and lets up to three remote
 * members join it through numbered slots. The start methods pass the channel info and an optional
 * list of invited contacts. parseIntent picks the mode. A granted permission leads to
 * startPreview, which configures AVChatManager and then joins the channel. SDK callbacks such as
 * onUserJoined, onUserLeave and onJoinedChannel move each slot member between MicStateEnum states
 * and switch its views. RxJava timers drive the auto-hiding title bar, the per-contact connecting
 * tips and a delayed server check of the live status.
 */
package com.almevel.klt.feature.entertainment.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.data.bean.event.RefuseMicEvent;
import com.almevel.klt.feature.entertainment.constant.MicHelper;
import com.almevel.klt.nimmodule.entertainment.constant.MicStateEnum;
import com.almevel.klt.feature.entertainment.model.InteractionMember;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.permission.MPermission;
import com.almevel.klt.util.permission.annotation.OnMPermissionDenied;
import com.almevel.klt.util.permission.annotation.OnMPermissionGranted;
import com.almevel.klt.util.permission.annotation.OnMPermissionNeverAskAgain;
import com.almevel.klt.util.permission.util.MPermissionUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The three currentInteractionMember fields are the three slots. A slot counts as busy while its
 * member is CONNECTING, CONNECTED or LEAVING. Setting a member to NONE frees the slot without
 * clearing the field, so a later request can reuse the slot.
 */
public class LiveActivity extends LivePlayerBaseActivity {

    /**
     * Blinking alpha animation for the red recording point. It is created only in video mode, so
     * code that uses it checks it for null first.
     */
    AlphaAnimation alphaAnimation;

    /**
     * True while the chronometer is running. It guards startAnimation and stopAnimation so the
     * timer base is reset only once per run.
     */
    boolean isRun = false;
    /**
     * Set when startPreview begins. While it is true, back and exit actions ask for confirmation
     * and the lifecycle methods mute and unmute audio.
     */
    private boolean isStartLive = false;
    /**
     * Which slot renderer (1, 2 or 3) sits in fl_big_render, or -1 when none is enlarged.
     * showSmallRender reads it to put the renderer back into its own frame.
     */
    private int currentBigPosition = -1;
    /**
     * In video mode, true while the host camera is switched off by takeCamera.
     */
    private boolean isAudioType = false;
    private boolean isAudioJingyin;//本地麦克风静音
    /**
     * In audio mode, true while takeCamera has muted both the local microphone and the remote
     * audio of all slot members. It works alongside isAudioJingyin.
     */
    private boolean isAudioAlljingyin = false;
    /**
     * Starts false, so the first takeDefinition call switches to the lower settings.
     */
    private boolean isGaoqing = false;
    private boolean isHideTitle;//标题栏是否隐藏
    /**
     * Pending 5-second auto-hide of the title bar and controls. It is replaced each time
     * initTimerSubscribe runs.
     */
    private Subscription timerSubscribe;

    /**
     * Scratch list that showLiveAposition clears and refills with the active slot members each
     * time before broadcasting it.
     */
    private List<InteractionMember> interactionMembers = new ArrayList<>();
    private InteractionMember currentInteractionMember1; //互动中第一个成员
    private InteractionMember currentInteractionMember2; //互动中第二个成员
    private InteractionMember currentInteractionMember3; //互动中第三个成员
    /**
     * Invited contacts passed in as "join_datas". It may be null. The connecting-tip timer clears
     * it and sets it to null after 75 ticks.
     */
    private ArrayList<AnquanyuanSelectBean> mAnquanyuanSelectBeen;   //联系了的安全员
    /**
     * One-second interval that updates the connecting tips. It is non-null only while invited
     * contacts are being waited on, and the RefuseMicEvent handler uses that to choose between a
     * tip and a toast.
     */
    private Subscription mIntervalSubscription; //连接提示计时器

    private AVChatCameraCapturer mAvChatCameraCapturer;
    /**
     * Opens the room without invited contacts. With SINGLE_TOP and CLEAR_TOP, an instance already
     * at the top of the task is reused and activities above an existing instance are cleared.
     */
    public static void start(Context context, ChannelInfoBean channelInfo) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("EXTRA_CHANNEL_INFO", channelInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the other start method, but also passes the invited contacts as a parcelable list
     * that parseIntent reads back under "join_datas".
     */
    public static void start(Context context, ChannelInfoBean channelInfo, ArrayList<AnquanyuanSelectBean> anquanyuanSelectBeens) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("EXTRA_CHANNEL_INFO", channelInfo);
        intent.putParcelableArrayListExtra("join_datas", anquanyuanSelectBeens);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early when the activity is already finishing, so no observers, permission
        // request or timers are set up for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        // Registers this activity for AVChatManager state callbacks. onDestroy unregisters it with
        // false.
        registerLiveObservers(true);
        requestLivePermission();
        // Listens on the app-wide RxBus for refusals from invited contacts. The subscription is
        // tied to the activity lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable().
                compose(this.<Object>bindToLifecycle()).
                subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefuseMicEvent) {
                            RefuseMicEvent refuseMicEvent = (RefuseMicEvent) o;
                            // Matches the refusing user name against the invited list, ignoring
                            // case, and handles only the first match.
                            if (ObjUtil.isNotEmpty(mAnquanyuanSelectBeen)) {
                                for (int i = 0; i < mAnquanyuanSelectBeen.size(); i++) {
                                    if (refuseMicEvent.getUserName().equalsIgnoreCase(mAnquanyuanSelectBeen.get(i).getUserName())) {
                                        final AnquanyuanSelectBean anquanyuanSelectBean = mAnquanyuanSelectBeen.get(i);
                                        // While the connecting tips are still ticking, the contact
                                        // is marked type 5, so the next tick shows the refusal
                                        // text. After 20 seconds it is set to type 2, which falls
                                        // into the branch of setConnctingTipContent that clears
                                        // and hides the tip. Once the tips have stopped, a toast
                                        // is shown instead.
                                        if (ObjUtil.isNotEmpty(mIntervalSubscription)) {
                                            anquanyuanSelectBean.setLiveShowType(5);
                                            bindSubscription(Observable.timer(20, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    anquanyuanSelectBean.setLiveShowType(2);
                                                }
                                            }));
                                        } else {
                                            ToastUtils.showLong(LiveActivity.this, refuseMicEvent.getNickName() + "拒绝了您发起的邀请");
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }));
        //8秒后判断有没有在开会议室
        bindSubscription(Observable.timer(8, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (StringUtil.isNotEmpty(mChannelInfoBean.getCid())) {
                    requestIsLive(mChannelInfoBean.getCid());
                }
            }
        }));


        // Starts the first 5-second countdown that hides the title bar and controls.
        initTimerSubscribe();
    }

    @Override
    protected void showBigRender() {
        // Moves the slot-1 renderer out of its small frame into the big frame and records slot 1.
        // The other showBigRender methods do the same for slots 2 and 3.
        removeFramlayout(audience_living_layout, bypass_video_render);
        addFramlayout(fl_big_render, bypass_video_render);
        currentBigPosition = 1;
    }

    @Override
    protected void showBigRender1() {
        removeFramlayout(audience_living_layout1, bypass_video_render1);
        addFramlayout(fl_big_render, bypass_video_render1);
        currentBigPosition = 2;
    }

    @Override
    protected void showBigRender2() {
        removeFramlayout(audience_living_layout2, bypass_video_render2);
        addFramlayout(fl_big_render, bypass_video_render2);
        currentBigPosition = 3;
    }

    @Override
    protected void showSmallRender() {
        // Returns the enlarged renderer to the frame of the slot recorded in currentBigPosition.
        // If the value is -1, no renderer moves, but the big frame is still hidden.
        if (1 == currentBigPosition) {
            removeFramlayout(fl_big_render, bypass_video_render);
            addFramlayout(audience_living_layout, bypass_video_render);
        } else if (2 == currentBigPosition) {
            removeFramlayout(fl_big_render, bypass_video_render1);
            addFramlayout(audience_living_layout1, bypass_video_render1);
        } else if (3 == currentBigPosition) {
            removeFramlayout(fl_big_render, bypass_video_render2);
            addFramlayout(audience_living_layout2, bypass_video_render2);
        }
        currentBigPosition = -1;
        fl_big_render.setVisibility(View.GONE);
    }

    /**
     * Attaches the renderer to the given frame and shows the frame. The renderer is first removed
     * from its current parent because an Android View can have only one parent, and adding it a
     * second time would throw. A null renderer leaves the frame untouched.
     */
    private void addFramlayout(ViewGroup frameLayout, AVChatTextureViewRenderer renderer) {

        if (ObjUtil.isNotEmpty(renderer)) {
            if (ObjUtil.isNotEmpty(renderer.getParent())) {
                ((ViewGroup) (renderer.getParent())).removeView(renderer);
            }
            frameLayout.addView(renderer);
            frameLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the frame and detaches the renderer from whatever parent it has. The renderer is not
     * added anywhere else here.
     */
    private void removeFramlayout(ViewGroup frameLayout, AVChatTextureViewRenderer renderer) {
        frameLayout.setVisibility(View.GONE);
        if (ObjUtil.isNotEmpty(renderer)) {
            if (ObjUtil.isNotEmpty(frameLayout) && ObjUtil.isNotEmpty(renderer.getParent())) {
                ((ViewGroup) (renderer.getParent())).removeView(renderer);
            }
        }

    }

    // 是否隐藏标题
    @Override
    protected void showOrHideTitle() {
        // Toggles between hidden and shown. Showing the bars again restarts the 5-second
        // auto-hide, so they disappear again unless the user taps before it fires.
        isHideTitle = !isHideTitle;
        if (isHideTitle) {
            fl_titlebar.setVisibility(View.GONE);
            rl_controller.setVisibility(View.GONE);
            fl_mic_screenshot.setVisibility(View.VISIBLE);
        } else {
            fl_titlebar.setVisibility(View.VISIBLE);
            rl_controller.setVisibility(View.VISIBLE);
            fl_mic_screenshot.setVisibility(View.INVISIBLE);
            initTimerSubscribe();
        }

    }

    /**
     * Cancels any pending auto-hide and schedules a new one 5 seconds out. Only one timer is
     * pending at a time. When it fires it sets isHideTitle to true, so the next showOrHideTitle
     * call shows the bars again.
     */
    private void initTimerSubscribe() {
        if (ObjUtil.isNotEmpty(timerSubscribe) && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        timerSubscribe = null;
        timerSubscribe = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                isHideTitle = true;
                fl_titlebar.setVisibility(View.GONE);
                rl_controller.setVisibility(View.GONE);
                fl_mic_screenshot.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void parseIntent() {
        // Reads the channel info. If it is missing, the activity shows a toast, finishes and skips
        // the rest.
        mChannelInfoBean = getIntent().getParcelableExtra("EXTRA_CHANNEL_INFO");
        if (ObjUtil.isEmpty(mChannelInfoBean)) {
            ToastUtils.showShort(this, "房间信息请求错误，请重新开启");
            finish();
            return;
        }
        Logger.e("我接收到的房间信息" + mChannelInfoBean.toString());
        // Status "1" selects video mode (liveType 1). Any other status, including null, selects
        // audio mode (liveType 2).
        if ("1".equalsIgnoreCase(mChannelInfoBean.getStatus())) {
            liveType = 1;
        } else {
            liveType = 2;
        }
        // Invited contacts are optional. The value is null when the single-argument start was
        // used.
        mAnquanyuanSelectBeen = getIntent().getParcelableArrayListExtra("join_datas");
    }

    @Override
    protected void setUIDataAndStatus() {
        super.setUIDataAndStatus();


        interaction_close_btn.setVisibility(View.VISIBLE);
        interaction_close_btn1.setVisibility(View.VISIBLE);
        interaction_close_btn2.setVisibility(View.VISIBLE);
        if (liveType != 1) { //语音模式
            /**
             *初始化音频模式数据
             */
            initAudioUI();

        } else {    //视频模式
            /**
             * 初始化视频模式数据 和显示开播面板
             */
            initVideoUI();
            // Fades the red point from transparent to opaque over 1000 ms and back, repeating
            // without end. startAnimation starts it once the channel is joined, and stopAnimation
            // cancels it.
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            iv_redpoint.setAnimation(alphaAnimation);
        }

    }

    @Override
    public void onBackPressed() {
        // Once live, back asks for confirmation through logoutChatRoom. Before going live it just
        // finishes. super.onBackPressed is not called.
        if (isStartLive) {
            logoutChatRoom();
        } else {
            clearChatRoom();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the muting done in onPause, but only for audio the user has not muted on purpose.
        // Remote members are unmuted only when their slot is not NONE. Audio mode also turns the
        // speaker back on.
        if (isStartLive) {
            // Local audio comes back only if neither the mic mute of takeMicoPhone nor the
            // audio-mode mute of all audio is on.
            if (!isAudioJingyin && !isAudioAlljingyin) {
                AVChatManager.getInstance().muteLocalAudio(false);
            }
            if (liveType == 2) {
                AVChatManager.getInstance().setSpeaker(true);
            }
            if (!isAudioAlljingyin && ObjUtil.isNotEmpty(currentInteractionMember1) && currentInteractionMember1.getMicStateEnum() != MicStateEnum.NONE) {
                AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember1.getAccount(), false);
            }
            if (!isAudioAlljingyin && ObjUtil.isNotEmpty(currentInteractionMember2) && currentInteractionMember2.getMicStateEnum() != MicStateEnum.NONE) {
                AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember2.getAccount(), false);
            }
            if (!isAudioAlljingyin && ObjUtil.isNotEmpty(currentInteractionMember3) && currentInteractionMember3.getMicStateEnum() != MicStateEnum.NONE) {
                AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember3.getAccount(), false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mutes the local microphone and every active slot member while the activity is in the
        // background. The user's mute flags are not checked because muting again changes nothing,
        // and onResume restores the state.
        if (isStartLive) {
            AVChatManager.getInstance().muteLocalAudio(true);
            if (ObjUtil.isNotEmpty(currentInteractionMember1) && currentInteractionMember1.getMicStateEnum() != MicStateEnum.NONE) {
                AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember1.getAccount(), true);
            }
            if (ObjUtil.isNotEmpty(currentInteractionMember2) && currentInteractionMember2.getMicStateEnum() != MicStateEnum.NONE) {
                AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember2.getAccount(), true);
            }
            if (ObjUtil.isNotEmpty(currentInteractionMember3) && currentInteractionMember3.getMicStateEnum() != MicStateEnum.NONE) {
                AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember3.getAccount(), true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        registerLiveObservers(false);
        // Reports the live status as ended. An empty locale name sends "0" as the locale,
        // otherwise the locale id is sent.
        if (ObjUtil.isNotEmpty(mChannelInfoBean) && StringUtil.isEmpty(mChannelInfoBean.getLocaleName())) {
            LogoutHelper.updateLiveStatus("0", "0", mChannelInfoBean.getUserId());
        } else if (ObjUtil.isNotEmpty(mChannelInfoBean)) {
            LogoutHelper.updateLiveStatus(mChannelInfoBean.getLocaleId(), "0", mChannelInfoBean.getUserId());
        }


        if (isRun) {
            stopAnimation();
        }


        // Tears down the AV session on a background thread: video preview and video in video mode,
        // then the channel, then RTC. Exceptions are only printed.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (liveType == 1) {
                        AVChatManager.getInstance().stopVideoPreview();
                        AVChatManager.getInstance().disableVideo();
                    }
                    doLeaveAVChatRoom(mChannelInfoBean.getName());
                    AVChatManager.getInstance().disableRtc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Broadcasts AddGongdiEvent on the RxBus so other screens can react to this room closing.
        RxBusUtil.getInstance().send(new AddGongdiEvent());

        // Cancels the auto-hide timer and the connecting-tip interval before super.onDestroy.
        if (ObjUtil.isNotEmpty(timerSubscribe) && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        timerSubscribe = null;
        if (ObjUtil.isNotEmpty(mIntervalSubscription) && !mIntervalSubscription.isUnsubscribed()) {
            mIntervalSubscription.unsubscribe();
        }
        mIntervalSubscription = null;

        super.onDestroy();
    }

    @Override
    protected void takeFinishBtn() {
        finish();
    }

    @Override
    protected void takeIvBack() {
        if (isStartLive) {
            logoutChatRoom();
        } else {
            clearChatRoom();
        }
    }

    @Override
    protected void takeExit() {
        if (isStartLive) {
            logoutChatRoom();
        } else {
            clearChatRoom();
        }
    }

    @Override
    protected void takeSwitchVideo() {
        // Switches the camera only when startPreview has already created a capturer.
        if (ObjUtil.isNotEmpty(mAvChatCameraCapturer)) {
            mAvChatCameraCapturer.switchCamera();
        }
    }

    @Override
    protected void takeCamera() {
        // The same button does different things per mode. In video mode it turns the host camera
        // off or back on. In audio mode it mutes or unmutes all audio.
        if (liveType == 1) {
            isAudioType = !isAudioType;
            if (isAudioType) {//视频改为语音模式

                iv_camera.setImageResource(R.drawable.live_btn_screenclose_nor);
                showZhuboVideoToAudioUI();
                // Stops sending local video and tells each filled slot member about the switch
                // with mic command "8" and value 2. Turning the camera back on sends value 1.
                AVChatManager.getInstance().muteLocalVideo(true);
                //告诉其他观众主持人已经切换了音频
                if (ObjUtil.isNotEmpty(currentInteractionMember1)) {
                    MicHelper.getInstance().sendMicCommand(currentInteractionMember1.getAccount(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember2)) {
                    MicHelper.getInstance().sendMicCommand(currentInteractionMember2.getAccount(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember3)) {
                    MicHelper.getInstance().sendMicCommand(currentInteractionMember3.getAccount(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }


            } else {//语音改为视频模式
                iv_camera.setImageResource(R.drawable.live_btn_screenclose_sel);
                showZhuboAudioToVideo();
                AVChatManager.getInstance().muteLocalVideo(false);
                if (ObjUtil.isNotEmpty(currentInteractionMember1)) {
                    MicHelper.getInstance().sendMicCommand(currentInteractionMember1.getAccount(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember2)) {
                    MicHelper.getInstance().sendMicCommand(currentInteractionMember2.getAccount(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember3)) {
                    MicHelper.getInstance().sendMicCommand(currentInteractionMember3.getAccount(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }

            }
        } else {
            // Muting all silences the local microphone and the remote audio of every slot that is
            // not NONE. Unmuting restores the local microphone only when takeMicoPhone has not
            // muted it separately.
            isAudioAlljingyin = !isAudioAlljingyin;
            if (isAudioAlljingyin) {
                iv_camera.setImageResource(R.drawable.live_btn_mute_sel);
                AVChatManager.getInstance().muteLocalAudio(true);
                if (ObjUtil.isNotEmpty(currentInteractionMember1) && currentInteractionMember1.getMicStateEnum() != MicStateEnum.NONE) {
                    AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember1.getAccount(), true);
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember2) && currentInteractionMember2.getMicStateEnum() != MicStateEnum.NONE) {
                    AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember2.getAccount(), true);
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember3) && currentInteractionMember3.getMicStateEnum() != MicStateEnum.NONE) {
                    AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember3.getAccount(), true);
                }
            } else {
                iv_camera.setImageResource(R.drawable.live_btn_mute_nor);
                if (!isAudioJingyin) {
                    AVChatManager.getInstance().muteLocalAudio(false);
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember1) && currentInteractionMember1.getMicStateEnum() != MicStateEnum.NONE) {
                    AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember1.getAccount(), false);
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember2) && currentInteractionMember2.getMicStateEnum() != MicStateEnum.NONE) {
                    AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember2.getAccount(), false);
                }
                if (ObjUtil.isNotEmpty(currentInteractionMember3) && currentInteractionMember3.getMicStateEnum() != MicStateEnum.NONE) {
                    AVChatManager.getInstance().muteRemoteAudio(currentInteractionMember3.getAccount(), false);
                }
            }
        }
    }

    @Override
    protected void takeMicoPhone() {


        // Flips the local microphone mute and its icon. The new value of isAudioJingyin is also
        // checked by onResume and by the audio-mode unmute-all in takeCamera.
        if (isAudioJingyin) {
            AVChatManager.getInstance().muteLocalAudio(false);
            iv_microphone.setImageResource(R.drawable.live_btn_mmute_nor);
        } else {
            AVChatManager.getInstance().muteLocalAudio(true);
            iv_microphone.setImageResource(R.drawable.live_btn_mmute_sel);
        }
        isAudioJingyin = !isAudioJingyin;
    }

    @Override
    protected void takeDefinition() {
        // The first tap sets quality 2, 15 fps and a maximum bitrate of 256 * 1000 = 256000. The
        // next tap restores quality 5, 20 fps and 600 * 1024 = 614400, the values startPreview
        // sets, and the taps keep alternating.
        if (!isGaoqing) {   //默认高清，
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 2);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 15);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 256 * 1000);
            iv_definition.setImageResource(R.drawable.live_btn_livequality_nor);
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 20);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 600 * 1024);
            iv_definition.setImageResource(R.drawable.live_btn_clear_nor);
        }
        isGaoqing = !isGaoqing;

    }

    @Override
    protected void takeScreenshot() {
        // Requests a snapshot of the host's own stream. The result arrives in
        // onTakeSnapshotResult, and a false return here means the request itself was refused.
        if (!AVChatManager.getInstance().takeSnapshot(UserInfoCache.getAccount())) {
            ToastUtils.showShort(this, "截图失败");
        }
    }

    @Override
    protected void setLayoutVideoAudio(String account, int curentLiveType) {
        Logger.e("我收到音视频切换" + account + "类型" + curentLiveType);
        if (ObjUtil.isNotEmpty(currentInteractionMember1) && account.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
            currentInteractionMember1.setLiveType(curentLiveType);
            if (curentLiveType == 2) {  //语音模式
                audience_living_layout.setVisibility(View.GONE);
                audio_mode_audience_layout.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember1)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember1.getAvatar())) {
                        sdv_guanzhong1_usericon.setDraweeViewUrl(currentInteractionMember1.getAvatar());
                    } else {
                        sdv_guanzhong1_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong1_name.setText(currentInteractionMember1.getName());
                }
            } else {    //视频模式
                audience_living_layout.setVisibility(View.VISIBLE);
                audio_mode_audience_layout.setVisibility(View.GONE);
            }
        }
        if (ObjUtil.isNotEmpty(currentInteractionMember2) && account.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
            currentInteractionMember2.setLiveType(curentLiveType);
            if (curentLiveType == 2) {  //语音模式
                audience_living_layout1.setVisibility(View.GONE);
                audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember2)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember2.getAvatar())) {
                        sdv_guanzhong2_usericon.setDraweeViewUrl(currentInteractionMember2.getAvatar());
                    } else {
                        sdv_guanzhong2_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong2_name.setText(currentInteractionMember2.getName());
                }
            } else {    //视频模式
                audience_living_layout1.setVisibility(View.VISIBLE);
                audio_mode_audience_layout1.setVisibility(View.GONE);
            }
        }
        if (ObjUtil.isNotEmpty(currentInteractionMember3) && account.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
            currentInteractionMember3.setLiveType(curentLiveType);
            if (curentLiveType == 2) {  //语音模式
                audience_living_layout2.setVisibility(View.GONE);
                audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember3)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember3.getAvatar())) {
                        sdv_guanzhong3_usericon.setDraweeViewUrl(currentInteractionMember3.getAvatar());
                    } else {
                        sdv_guanzhong3_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong3_name.setText(currentInteractionMember3.getName());
                }
            } else {    //视频模式
                audience_living_layout2.setVisibility(View.VISIBLE);
                audio_mode_audience_layout2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setLayoutVideoAudio(String account, Integer videoOpen, String status, String userId) {

        if (ObjUtil.isNotEmpty(currentInteractionMember1) && account.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
            currentInteractionMember1.setLiveType(videoOpen);
            if (videoOpen.intValue() == 2) { //语音模式
                audience_living_layout.setVisibility(View.GONE);
                audio_mode_audience_layout.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember1)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember1.getAvatar())) {
                        sdv_guanzhong1_usericon.setDraweeViewUrl(currentInteractionMember1.getAvatar());
                    } else {
                        sdv_guanzhong1_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong1_name.setText(currentInteractionMember1.getName());
                }
            } else {    //视频模式
                audience_living_layout.setVisibility(View.VISIBLE);
                audio_mode_audience_layout.setVisibility(View.GONE);
            }
        }
        if (ObjUtil.isNotEmpty(currentInteractionMember2) && account.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
            currentInteractionMember2.setLiveType(videoOpen);
            if (videoOpen.intValue() == 2) { //语音模式
                audience_living_layout1.setVisibility(View.GONE);
                audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember2)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember2.getAvatar())) {
                        sdv_guanzhong2_usericon.setDraweeViewUrl(currentInteractionMember2.getAvatar());
                    } else {
                        sdv_guanzhong2_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong2_name.setText(currentInteractionMember2.getName());
                }
            } else {    //视频模式
                audience_living_layout1.setVisibility(View.VISIBLE);
                audio_mode_audience_layout1.setVisibility(View.GONE);
            }
        }

        if (ObjUtil.isNotEmpty(currentInteractionMember3) && account.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
            currentInteractionMember3.setLiveType(videoOpen);
            if (videoOpen.intValue() == 2) { //语音模式
                audience_living_layout2.setVisibility(View.GONE);
                audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember3)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember3.getAvatar())) {
                        sdv_guanzhong3_usericon.setDraweeViewUrl(currentInteractionMember3.getAvatar());
                    } else {
                        sdv_guanzhong3_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong3_name.setText(currentInteractionMember3.getName());
                }
            } else {    //视频模式
                audience_living_layout2.setVisibility(View.VISIBLE);
                audio_mode_audience_layout2.setVisibility(View.GONE);
            }
        }

    }

    private void logoutChatRoom() {
        // The confirmation text depends on whether the room has a locale name. Only OK ends the
        // live session, and cancel leaves everything running.
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(StringUtil.isEmpty(mChannelInfoBean.getLocaleName()) ? R.string.finish_econfirm : R.string.finish_confirm), getString(R.string.confirm), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                doCompletelyFinish();
            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }

    /**
     * Ends the live session but keeps the activity open on the finish layout, which takeFinishBtn
     * later closes. isStartLive is cleared first so back and exit no longer ask again.
     */
    private void doCompletelyFinish() {
        isStartLive = false;
        stopAnimation();
        ll_compute_time.setVisibility(View.GONE);
        showLiveFinishLayout();

        // Runs the same background teardown as onDestroy.
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {

                    if (liveType == 1) {
                        AVChatManager.getInstance().stopVideoPreview();
                        AVChatManager.getInstance().disableVideo();
                    }
                    doLeaveAVChatRoom(mChannelInfoBean.getName());
                    AVChatManager.getInstance().disableRtc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    private void showLiveFinishLayout() {
        fl_big_render.setVisibility(View.GONE);

        // Stops the connecting-tip interval. It is unbound from the base class before it is
        // unsubscribed and cleared, so no further tick touches the invited list.
        if (ObjUtil.isNotEmpty(mIntervalSubscription)) {
            unBindSubscription(mIntervalSubscription);
            if (!mIntervalSubscription.isUnsubscribed()) {
                mIntervalSubscription.unsubscribe();
            }
            mIntervalSubscription = null;
        }
        live_finish_layout.setVisibility(View.VISIBLE);
        // An empty locale name shows R.string.live_efinish, any other shows R.string.live_finish.
        if (StringUtil.isEmpty(mChannelInfoBean.getLocaleName())) {
            finish_tip.setText(R.string.live_efinish);
        } else {
            finish_tip.setText(R.string.live_finish);
        }

    }

    private void clearChatRoom() {
        finish();
    }

    private void startPreview() {
        try {
            // Set before anything that can throw, so back and exit treat the room as live even if
            // configuration fails.
            isStartLive = true;
            AVChatManager.getInstance().enableRtc();
            // Creates the camera capturer only once and hands it to the SDK. takeSwitchVideo
            // depends on it being non-null.
            if (ObjUtil.isEmpty(mAvChatCameraCapturer)) {
                mAvChatCameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
                AVChatManager.getInstance().setupVideoCapturer(mAvChatCameraCapturer);
            }
            AVChatManager.getInstance().setChannelProfile(0);


            // Session parameters for a host in live mode. Server recording is turned on only when
            // the channel asks for it. Role 0 is passed for the multi-user role, and the push URL
            // comes from the channel info.
            AVChatParameters parameters = new AVChatParameters();
            parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
            if (mChannelInfoBean.isRecord()) {//是否开启视频录制功能
                parameters.setBoolean(AVChatParameters.KEY_SERVER_LIVE_RECORD, true);
            }
            parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 20);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 600 * 1024);

            parameters.setString(AVChatParameters.KEY_VIDEO_DECODER_MODE, "media_codec_hardware");
            parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
            parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
            parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
            parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
            parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_platform_builtin_priority");
            parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);
            AVChatLiveCompositingLayout avChatLiveCompositingLayout = new AVChatLiveCompositingLayout(0);
            parameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, avChatLiveCompositingLayout);
            // A room with a locale name starts on the rear camera, and one without keeps the SDK
            // default.
            if (StringUtil.isNotEmpty(mChannelInfoBean.getLocaleName())) { //巡检时默认使用后置摄像头
                parameters.setBoolean(AVChatParameters.KEY_VIDEO_DEFAULT_FRONT_CAMERA, false);
            }

            parameters.setString(AVChatParameters.KEY_SESSION_LIVE_URL, mChannelInfoBean.getPushUrl());
            AVChatManager.getInstance().setParameters(parameters);
            // Makes this client a sender rather than an audience member before video is enabled
            // and the channel is joined.
            AVChatManager.getInstance().enableAudienceRole(false);

            // Only video mode enables video, binds the local renderer and starts the preview.
            // Audio mode skips all camera work.
            if (liveType == 1) {
                AVChatManager.getInstance().enableVideo();
                AVChatManager.getInstance().setupLocalVideoRender(video_render, false, 2);
                AVChatManager.getInstance().setVideoQualityStrategy(1);
                AVChatManager.getInstance().startVideoPreview();
            }

            // Joins the channel 500 ms after setup instead of immediately.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    joinChannel();
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "参数错误，请您重新开启");
        }


    }

    private void initSubscription() {

        // Creates the interval only if none is running, so a second join does not start a second
        // counter.
        if (ObjUtil.isEmpty(mIntervalSubscription)) {
            mIntervalSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Logger.e("我执行了定时器" + aLong);
                            // The interval emits 0 first, so tick counts seconds from 1. At tick
                            // 60, contacts still waiting are marked not connected. At tick 75 all
                            // three tips are hidden, the invited list is dropped and the interval
                            // stops itself.
                            Long tick = aLong + 1;
                            if (tick == 75) {

                                tv_connecting_tip1.setVisibility(View.GONE);
                                tv_connecting_tip2.setVisibility(View.GONE);
                                tv_connecting_tip3.setVisibility(View.GONE);
                                mAnquanyuanSelectBeen.clear();
                                mAnquanyuanSelectBeen = null;
                                unBindSubscription(mIntervalSubscription);
                                if (!mIntervalSubscription.isUnsubscribed()) {
                                    mIntervalSubscription.unsubscribe();
                                }
                                mIntervalSubscription = null;
                            } else {
                                // Updates up to three tips, one per invited contact in list order.
                                // A fourth or later contact never gets a tip.
                                if (mAnquanyuanSelectBeen.size() >= 1 && ObjUtil.isNotEmpty(mAnquanyuanSelectBeen.get(0))) {
                                    setConnctingTipContent(0, tick);
                                }
                                if (mAnquanyuanSelectBeen.size() >= 2 && ObjUtil.isNotEmpty(mAnquanyuanSelectBeen.get(1))) {
                                    setConnctingTipContent(1, tick);
                                }
                                if (mAnquanyuanSelectBeen.size() >= 3 && ObjUtil.isNotEmpty(mAnquanyuanSelectBeen.get(2))) {
                                    setConnctingTipContent(2, tick);
                                }
                            }
                        }
                    });
        }
    }

    private void setConnctingTipContent(int position, long tick) {

        // Chooses the tip text from the contact's LiveShowType. 0 shows "connecting" with the
        // elapsed seconds, 1 shows connected, 3 shows not connected, 5 shows the refusal, and any
        // other value such as 2 clears and hides the tip. For example, a type 0 contact at tick 60
        // is set to type 3 and is still shown with "60" this tick, and shows not connected from
        // tick 61.
        if (mAnquanyuanSelectBeen.get(position).getLiveShowType() == 0) {
            if (tick == 60) {
                mAnquanyuanSelectBeen.get(position).setLiveShowType(3);
            }

            if (position == 0 && ObjUtil.isNotEmpty(tv_connecting_tip1)) {
                tv_connecting_tip1.setVisibility(View.VISIBLE);
                tv_connecting_tip1.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + "，经过" + tick + "秒");
            } else if (position == 1 && ObjUtil.isNotEmpty(tv_connecting_tip2)) {
                tv_connecting_tip2.setVisibility(View.VISIBLE);
                tv_connecting_tip2.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + "，经过" + tick + "秒");
            } else if (position == 2 && ObjUtil.isNotEmpty(tv_connecting_tip3)) {
                tv_connecting_tip3.setVisibility(View.VISIBLE);
                tv_connecting_tip3.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + "，经过" + tick + "秒");
            }
        } else if (mAnquanyuanSelectBeen.get(position).getLiveShowType() == 1) {

            if (position == 0 && ObjUtil.isNotEmpty(tv_connecting_tip1)) {
                tv_connecting_tip1.setVisibility(View.VISIBLE);
                tv_connecting_tip1.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + ",已接通");
            } else if (position == 1 && ObjUtil.isNotEmpty(tv_connecting_tip2)) {
                tv_connecting_tip2.setVisibility(View.VISIBLE);
                tv_connecting_tip2.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + ",已接通");
            } else if (position == 2 && ObjUtil.isNotEmpty(tv_connecting_tip3)) {
                tv_connecting_tip3.setVisibility(View.VISIBLE);
                tv_connecting_tip3.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + ",已接通");
            }
        } else if (mAnquanyuanSelectBeen.get(position).getLiveShowType() == 3) {

            if (position == 0 && ObjUtil.isNotEmpty(tv_connecting_tip1)) {
                tv_connecting_tip1.setVisibility(View.VISIBLE);
                tv_connecting_tip1.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + ",未接通");
            } else if (position == 1 && ObjUtil.isNotEmpty(tv_connecting_tip2)) {
                tv_connecting_tip2.setVisibility(View.VISIBLE);
                tv_connecting_tip2.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + ",未接通");
            } else if (position == 2 && ObjUtil.isNotEmpty(tv_connecting_tip3)) {
                tv_connecting_tip3.setVisibility(View.VISIBLE);
                tv_connecting_tip3.setText("正在为你连接" + mAnquanyuanSelectBeen.get(position).getContrct() + ",未接通");
            }

        } else if (mAnquanyuanSelectBeen.get(position).getLiveShowType() == 5) {

            if (position == 0 && ObjUtil.isNotEmpty(tv_connecting_tip1)) {
                tv_connecting_tip1.setVisibility(View.VISIBLE);
                tv_connecting_tip1.setText(mAnquanyuanSelectBeen.get(position).getContrct() + "拒绝了您的会议室邀请。");
            } else if (position == 1 && ObjUtil.isNotEmpty(tv_connecting_tip2)) {
                tv_connecting_tip2.setVisibility(View.VISIBLE);
                tv_connecting_tip2.setText(mAnquanyuanSelectBeen.get(position).getContrct() + "拒绝了您的会议室邀请。");
            } else if (position == 2 && ObjUtil.isNotEmpty(tv_connecting_tip3)) {
                tv_connecting_tip3.setVisibility(View.VISIBLE);
                tv_connecting_tip3.setText(mAnquanyuanSelectBeen.get(position).getContrct() + "拒绝了您的会议室邀请。");
            }

        } else {
            if (position == 0 && ObjUtil.isNotEmpty(tv_connecting_tip1)) {
                tv_connecting_tip1.setText("");
                tv_connecting_tip1.setVisibility(View.GONE);
            } else if (position == 1 && ObjUtil.isNotEmpty(tv_connecting_tip2)) {
                tv_connecting_tip2.setText("");
                tv_connecting_tip2.setVisibility(View.GONE);
            } else if (position == 2 && ObjUtil.isNotEmpty(tv_connecting_tip3)) {
                tv_connecting_tip3.setText("");
                tv_connecting_tip3.setVisibility(View.GONE);
            }
        }
    }

    protected void joinChannel() {
        // Joins the channel as video or audio according to liveType. On success the connecting
        // tips start when there are invited contacts, and the blinking point and chronometer
        // start. On failure the finish layout is shown.
        MicHelper.getInstance().joinChannel(mChannelInfoBean.getName(), liveType == 1, new MicHelper.ChannelCallback() {
            @Override
            public void onJoinChannelSuccess() {

                Logger.e("joinChannel onJoinChannelSuccess");
                if (ObjUtil.isNotEmpty(mAnquanyuanSelectBeen)) {
                    initSubscription();
                    // Registers the interval with the base class so it is managed with the
                    // activity's other subscriptions.
                    bindSubscription(mIntervalSubscription);
                }
                startAnimation();

                if (liveType == 2) {
                    AVChatManager.getInstance().setSpeaker(true);
                }
            }

            @Override
            public void onJoinChannelFailed() {
                showLiveFinishLayout();
            }
        });


    }

    /**
     * The chronometer base is reset only when it is not already running, so a repeated call does
     * not restart the elapsed time.
     */
    private void startAnimation() {
        if (ObjUtil.isNotEmpty(alphaAnimation)) {
            alphaAnimation.start();
        }
        if (!isRun) {
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            isRun = true;
        }
    }

    private void stopAnimation() {
        if (ObjUtil.isNotEmpty(alphaAnimation)) {
            alphaAnimation.cancel();
        }
        if (isRun) {
            chronometer.stop();
            isRun = false;
        }
    }

    /**
     * Places a new request in the first slot that is free, meaning null or NONE. For example, if
     * slot 1 is CONNECTED and slot 2 is NONE, the request goes to slot 2. When all three are busy,
     * a toast says the connections are full and doLink is called with 4, which declines without
     * storing the member.
     */
    public void onLiveItemClick(InteractionMember interactionMember) {
        if (currentInteractionMember1 != null && (currentInteractionMember1.getMicStateEnum() == MicStateEnum.CONNECTING || currentInteractionMember1.getMicStateEnum() == MicStateEnum.CONNECTED || currentInteractionMember1.getMicStateEnum() == MicStateEnum.LEAVING)) {
            if (currentInteractionMember2 != null && (currentInteractionMember2.getMicStateEnum() == MicStateEnum.CONNECTING || currentInteractionMember2.getMicStateEnum() == MicStateEnum.CONNECTED || currentInteractionMember2.getMicStateEnum() == MicStateEnum.LEAVING)) {
                if (currentInteractionMember3 != null && (currentInteractionMember3.getMicStateEnum() == MicStateEnum.CONNECTING || currentInteractionMember3.getMicStateEnum() == MicStateEnum.CONNECTED || currentInteractionMember3.getMicStateEnum() == MicStateEnum.LEAVING)) {
                    Logger.e("我执行了onLiveItemClick44444444444444");
                    ToastUtils.showLong(this, interactionMember.getName() + "申请交互,连接数已满");
                    doLink(interactionMember, 4);
                } else { //current3为空或者已挂断，可以填充
                    Logger.e("我执行了onLiveItemClick333333333333");
                    doLink(interactionMember, 3);
                }
            } else {
                Logger.e("我执行了onLiveItemClick2222222222222");
                doLink(interactionMember, 2);
            }
        } else {
            Logger.e("我执行了onLiveItemClick111111111111");
            doLink(interactionMember, 1);
        }
    }

    private void registerLiveObservers(boolean register) {
        // Adds this activity as an AVChatManager observer when true and removes it when false.
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets MPermission dispatch the result to the methods annotated for request code 100
        // below.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        // Starts the preview 50 ms after permission is granted instead of inside the callback.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startPreview();
            }
        }, 50);
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        // Lists the refused permissions in the toast. Nothing else happens, so the room does not
        // start.
        List<String> deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS);
        String tip = "您拒绝了权限" + MPermissionUtil.toString(deniedPermissions) + "，无法开启直播";
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        // Builds one message that names the permissions marked "never ask again" and, if there are
        // any, the permissions that can still be asked for next time.
        List<String> deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS);
        List<String> neverAskPermissions = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS);
        StringBuilder tip = new StringBuilder();
        tip.append("无法开启直播，请到系统设置页面开启权限");
        tip.append(MPermissionUtil.toString(neverAskPermissions));
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            tip.append(",下次询问请授予权限");
            tip.append(MPermissionUtil.toString(deniedPermissions));
        }

        Toast.makeText(this, tip.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void joinQueue(CustomNotification customNotification, JSONObject json) {
        // Handles a join request that arrives as a custom notification. The sender account
        // identifies the member.
        saveToLocalInteractionList(customNotification.getFromAccount(), json);
    }

    private void saveToLocalInteractionList(String account, JSONObject json) {
        Logger.e("我执行了主播保存互动观众" + account + "内容是" + json.toString());
        // Reads the requester's details from the notification JSON. They are used only when the
        // account is not already in a slot.
        String nick = json.getString("nick");
        String userid = json.getString("userid");
        String userIcon = json.getString("avatar");
        String roleid = json.getString("roleid");
        String roomId = json.getString("roomid");

        if (!TextUtils.isEmpty(account)) {
            Logger.e("我执行了主播保存互动观众111111111111");
            // If the account already holds a slot, the request is linked again in that same slot
            // regardless of its state, so a repeated request never takes a second slot.
            if (ObjUtil.isNotEmpty(currentInteractionMember1) && account.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
                doLink(currentInteractionMember1, 1);
                Logger.e("我执行了主播保存互动观众22222222222222");
            } else if (ObjUtil.isNotEmpty(currentInteractionMember2) && account.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
                doLink(currentInteractionMember2, 2);
                Logger.e("我执行了主播保存互动观众333333333333");
            } else if (ObjUtil.isNotEmpty(currentInteractionMember3) && account.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
                doLink(currentInteractionMember3, 3);
                Logger.e("我执行了主播保存互动观众4444444444444");
            } else {
                Logger.e("我执行了主播保存互动观众55555555555555");
                //用来判断是否当前连接数是3，是的话会在onLiveItemClick中判断
                onLiveItemClick(new InteractionMember(account, nick, userIcon, userid, roleid, roomId));
            }

        }
    }

    private void doLink(InteractionMember interactionMember, int currentLinkItem) {
        // A null member is ignored.
        if (interactionMember == null) {
            return;
        }
        Logger.e("doLink" + interactionMember.toString());
        // Slot 4 means all slots are busy. The member only receives mic command "6" with the
        // host's details, and no slot or state changes.
        if (currentLinkItem == 4) {    //连接数已满
            MicHelper.getInstance().sendMicCommand(interactionMember.getAccount(),
                    mChannelInfoBean.getId(), UserInfoCache.getAccount(),
                    UserInfoCache.getMyUserInfo().getId(),
                    UserInfoCache.getMyUserInfo().getContacts(),
                    UserInfoCache.getMyUserInfo().getUserIcon(),
                    UserInfoCache.getMyUserInfo().getRoleId(),
                    "6");
        } else {
            // Stores the member in the chosen slot, marks it CONNECTING so onLiveItemClick treats
            // the slot as busy, and sends mic command "3" with the host's details.
            showMicToast(interactionMember.getAccount(), interactionMember.getName(), 1);
            if (currentLinkItem == 1) {
                this.currentInteractionMember1 = interactionMember;
            } else if (currentLinkItem == 2) {
                currentInteractionMember2 = interactionMember;
            } else if (currentLinkItem == 3) {
                currentInteractionMember3 = interactionMember;
            }
            interactionMember.setMicStateEnum(MicStateEnum.CONNECTING);

            MicHelper.getInstance().sendMicCommand(interactionMember.getAccount(),
                    mChannelInfoBean.getId(), UserInfoCache.getAccount(),
                    UserInfoCache.getMyUserInfo().getId(),
                    UserInfoCache.getMyUserInfo().getContacts(),
                    UserInfoCache.getMyUserInfo().getUserIcon(),
                    UserInfoCache.getMyUserInfo().getRoleId(),
                    "3");

        }
    }

    /**
     * 展示连麦状态提示，已联系的安全员不提示
     * @param account
     * @param name
     * @param toastFrom 3是主动断开连接,2是成功连接麦上,1是申请中
     */
    private void showMicToast(String account, String name, int toastFrom) {
        // Suppresses the toast for invited contacts. A contact matches when "user_" plus their
        // user name equals the account, ignoring case. For example, user name "abc" matches
        // account "USER_ABC".
        boolean isLianxiren = false;
        if (ObjUtil.isNotEmpty(mAnquanyuanSelectBeen)) {
            for (int i = 0; i < mAnquanyuanSelectBeen.size(); i++) {
                if (("user_" + mAnquanyuanSelectBeen.get(i).getUserName()).equalsIgnoreCase(account)) {
                    isLianxiren = true;
                    break;
                }
            }
        }
        if (!isLianxiren) {
            if (toastFrom == 3) {
                ToastUtils.showLong(this, "用户" + name + "已经断开连接");
            } else if (toastFrom == 2) {
                ToastUtils.showLong(this, "用户" + name + "已经接入互动");
            } else if (toastFrom == 1) {
                ToastUtils.showShort(this, "用户" + name + "正在参加互动等待中...");
            }
        }

    }

    /**
     * Shows a joined member in the views of its slot. In video mode the remote stream of the
     * account goes into the slot's renderer and the name label. In audio mode the whole audience
     * panel is hidden and the user-info panel is shown instead, with slots 1, 2 and 3 using
     * ll_userinfo_2, _3 and _4.
     */
    protected void showConnectionView(String account, int interactionMemberIndex) {
        Logger.e("LiveActivity showConnectionView" + interactionMemberIndex);
        //设置当前点击的第几个人
        if (interactionMemberIndex == 1) {
            if (liveType == 1) {
                ll_guanzhong_layout.setVisibility(View.VISIBLE);
                interaction_view_layout.setVisibility(View.VISIBLE);
                audience_living_layout.setVisibility(View.VISIBLE);
                audio_mode_audience_layout.setVisibility(View.GONE);
                AVChatManager.getInstance().setupRemoteVideoRender(account, bypass_video_render, false, 2);
                if (ObjUtil.isNotEmpty(currentInteractionMember1))
                    tv_bypass_video.setText(currentInteractionMember1.getName());
            } else {    //语音模式
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_2.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember1)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember1.getAvatar())) {
                        sdv_usericon_2.setDraweeViewUrl(currentInteractionMember1.getAvatar());
                    } else {
                        sdv_usericon_2.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_username_2.setText(currentInteractionMember1.getName());
                }
            }
        } else if (interactionMemberIndex == 2) {
            if (liveType == 1) {
                ll_guanzhong_layout.setVisibility(View.VISIBLE);
                audience_living_layout1.setVisibility(View.VISIBLE);
                interaction_view_layout1.setVisibility(View.VISIBLE);
                audio_mode_audience_layout1.setVisibility(View.GONE);
                AVChatManager.getInstance().setupRemoteVideoRender(account, bypass_video_render1, false, 2);
                if (ObjUtil.isNotEmpty(currentInteractionMember2))
                    tv_bypass_video1.setText(currentInteractionMember2.getName());
            } else {    //语音模式
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_3.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember2)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember2.getAvatar())) {
                        sdv_usericon_3.setDraweeViewUrl(currentInteractionMember2.getAvatar());
                    } else {
                        sdv_usericon_3.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_username_3.setText(currentInteractionMember2.getName());
                }

            }
        } else if (interactionMemberIndex == 3) {
            if (liveType == 1) {
                ll_guanzhong_layout.setVisibility(View.VISIBLE);
                interaction_view_layout2.setVisibility(View.VISIBLE);
                audience_living_layout2.setVisibility(View.VISIBLE);
                audio_mode_audience_layout2.setVisibility(View.GONE);
                AVChatManager.getInstance().setupRemoteVideoRender(account, bypass_video_render2, false, 2);
                if (ObjUtil.isNotEmpty(currentInteractionMember3))
                    tv_bypass_video2.setText(currentInteractionMember3.getName());
            } else {    //语音模式
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_4.setVisibility(View.VISIBLE);
                if (ObjUtil.isNotEmpty(currentInteractionMember3)) {
                    if (StringUtil.isNotEmpty(currentInteractionMember3.getAvatar())) {
                        sdv_usericon_4.setDraweeViewUrl(currentInteractionMember3.getAvatar());
                    } else {
                        sdv_usericon_4.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_username_4.setText(currentInteractionMember3.getName());
                }

            }
        }

    }

    @Override
    protected void closeMicView(int currentMicMemberIndex) {
        // Indexes outside 1 to 3 do nothing.
        if (currentMicMemberIndex == 1) {
            doCloseInteraction(currentInteractionMember1);
        } else if (currentMicMemberIndex == 2) {
            doCloseInteraction(currentInteractionMember2);
        } else if (currentMicMemberIndex == 3) {
            doCloseInteraction(currentInteractionMember3);
        }
    }

    /**
     * Asks before disconnecting a member. On OK, the disconnect command "4" is sent only when the
     * member is CONNECTED, and the member is set to NONE in every case, which frees the slot.
     */
    private void doCloseInteraction(final InteractionMember interactionMember) {
        Logger.e("doCloseInteraction-----" + interactionMember);
        if (interactionMember == null) {
            return;
        }
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, "是否断开与" + interactionMember.getName() + "的交互", getString(R.string.confirm), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                if (interactionMember.getMicStateEnum() == MicStateEnum.CONNECTED) {
                    MicHelper.getInstance().sendMicCommand(interactionMember.getAccount(),
                            mChannelInfoBean.getId(), UserInfoCache.getAccount(),
                            UserInfoCache.getMyUserInfo().getId(),
                            UserInfoCache.getMyUserInfo().getContacts(),
                            UserInfoCache.getMyUserInfo().getUserIcon(),
                            UserInfoCache.getMyUserInfo().getRoleId(),
                            "4");
                }
                interactionMember.setMicStateEnum(MicStateEnum.NONE);

            }

            @Override
            public void doCancelAction() {
            }
        }).show();
    }


    /**
     * Video mode uses INVISIBLE, which keeps the slot's space in the layout. Audio mode removes
     * the user-info panel with GONE.
     */
    protected void resetConnectionView(int closeModeIndex) {
        if (liveType == 1) {
            if (closeModeIndex == 1) {
                interaction_view_layout.setVisibility(View.INVISIBLE);
            } else if (closeModeIndex == 2) {
                interaction_view_layout1.setVisibility(View.INVISIBLE);
            } else if (closeModeIndex == 3) {
                interaction_view_layout2.setVisibility(View.INVISIBLE);
            }
        } else {    //语音模式
            if (closeModeIndex == 1) {
                ll_userinfo_2.setVisibility(View.GONE);
            } else if (closeModeIndex == 2) {
                ll_userinfo_3.setVisibility(View.GONE);
            } else if (closeModeIndex == 3) {
                ll_userinfo_4.setVisibility(View.GONE);
            }
        }

    }

    // 当请求连麦但因某种原因未能连麦的下麦操作
    @Override
    protected void rejectConnecting(String account) {
        // Finds the slot holding the account, ignoring case, and resets only the first match. An
        // empty account or one in no slot is ignored.
        if (StringUtil.isEmpty(account)) {
            return;
        }
        if (ObjUtil.isNotEmpty(currentInteractionMember1) && account.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
            rejectConnecting(currentInteractionMember1, 1);
        } else if (ObjUtil.isNotEmpty(currentInteractionMember2) && account.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
            rejectConnecting(currentInteractionMember2, 2);
        } else if (ObjUtil.isNotEmpty(currentInteractionMember3) && account.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
            rejectConnecting(currentInteractionMember3, 3);
        }

    }

    private void rejectConnecting(InteractionMember interactionMember, int currentInteractionPosition) {
        if (interactionMember == null) {
            return;
        }
        // Shows a toast, frees the slot by setting the member to NONE and hides its views.
        Toast.makeText(this, "被观众拒绝", Toast.LENGTH_SHORT).show();
        interactionMember.setMicStateEnum(MicStateEnum.NONE);
        resetConnectionView(currentInteractionPosition);
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        if (success) {
            // Uses the text after the last "/" as the gallery title. For example "/sdcard/a/b.jpg"
            // gives "b.jpg". A path without "/" gives the whole path.
            String imageName = file.substring(file.lastIndexOf("/") + 1);
            try {
                // Copies the snapshot into MediaStore and then broadcasts a media scan for the
                // file URI. A missing file is only logged, and the success toast still shows.
                MediaStore.Images.Media.insertImage(getContentResolver(), file, imageName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
            sendBroadcast(intent);
            ToastUtils.showShort(this, "截图成功，已保存到手机图库");
        } else {
            ToastUtils.showShort(this, "截图失败");
        }
    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {
        Logger.e("我执行了录制结束===================" + s + "***********" + s1);
    }

    @Override
    public void onAudioRecordingCompletion(String s) {

    }

    @Override
    public void onLowStorageSpaceWarning(long l) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {
        Logger.e("onFirstVideoFrameAvailable" + s);

    }

    @Override
    public void onJoinedChannel(int code, String s, String s1, int elapsed) {
        // Only a code other than 200 is handled. Codes 8, 9 and 11 get their own messages, any
        // other code gets a general failure message, and every failure shows the finish layout.
        if (code != 200) {
            switch (code) {
                case 8:
                    Toast.makeText(this, "无录音权限，请您打开权限重新开启", Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    Toast.makeText(this, "录音初始化失败，请您重新开启", Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    Toast.makeText(this, "播放初始化失败，请您重新开启", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "视频开启失败，请您重新开启", Toast.LENGTH_SHORT).show();
                    break;
            }
            showLiveFinishLayout();
        }


    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onUserJoined(String account) {

        Logger.e("onUserJoined: " + account);
        // Ignores joins while all three slots are empty, so the invited-contact tips are not
        // updated in that case either.
        if (currentInteractionMember1 == null && currentInteractionMember2 == null && currentInteractionMember3 == null) {
            return;
        }
        // Marks each matching invited contact as connected (type 1) so the next tick shows that
        // text. After 4 seconds it is set to type 2, which hides its tip.
        if (ObjUtil.isNotEmpty(mAnquanyuanSelectBeen)) {
            for (int i = 0; i < mAnquanyuanSelectBeen.size(); i++) {
                if (account.equalsIgnoreCase("user_" + mAnquanyuanSelectBeen.get(i).getUserName())) {
                    final AnquanyuanSelectBean anquanyuanSelectBean = mAnquanyuanSelectBeen.get(i);
                    anquanyuanSelectBean.setLiveShowType(1);
                    bindSubscription(Observable.timer(4, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            anquanyuanSelectBean.setLiveShowType(2);
                        }
                    }));
                }
            }
        }
        // Only the first slot whose account matches is announced and shown. Accounts that hold no
        // slot change no views.
        if (ObjUtil.isNotEmpty(currentInteractionMember1) && account.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
            showMicToast(account, currentInteractionMember1.getName(), 2);
            showLiveAposition(currentInteractionMember1, 1);
        } else if (ObjUtil.isNotEmpty(currentInteractionMember2) && account.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
            showMicToast(account, currentInteractionMember2.getName(), 2);
            showLiveAposition(currentInteractionMember2, 2);
        } else if (ObjUtil.isNotEmpty(currentInteractionMember3) && account.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
            showMicToast(account, currentInteractionMember3.getName(), 2);
            showLiveAposition(currentInteractionMember3, 3);
        }
    }

    private void showLiveAposition(InteractionMember interactionMember, int curentPosition) {
        // Collects every slot member that is not NONE, which still includes the joining member
        // because it is CONNECTING. It broadcasts that list with sendMicCommand before marking the
        // joining member CONNECTED and showing its views.
        interactionMembers.clear();
        Logger.e("showLiveAposition---" + curentPosition + "interactionMember" + interactionMember.getAccount());
        if (ObjUtil.isNotEmpty(currentInteractionMember1) && currentInteractionMember1.getMicStateEnum() != MicStateEnum.NONE) {
            interactionMembers.add(currentInteractionMember1);
        }
        if (ObjUtil.isNotEmpty(currentInteractionMember2) && currentInteractionMember2.getMicStateEnum() != MicStateEnum.NONE) {
            interactionMembers.add(currentInteractionMember2);
        }
        if (ObjUtil.isNotEmpty(currentInteractionMember3) && currentInteractionMember3.getMicStateEnum() != MicStateEnum.NONE) {
            interactionMembers.add(currentInteractionMember3);
        }
        MicHelper.getInstance().sendMicCommand(interactionMembers);
        interactionMember.setMicStateEnum(MicStateEnum.CONNECTED);
        showConnectionView(interactionMember.getAccount(), curentPosition);
    }

    @Override
    public void onUserLeave(String account, int i) {
        Logger.e("onUserLeave" + account);
        // An empty account is ignored.
        if (StringUtil.isEmpty(account)) {
            return;
        }
        // In both modes the leaving member is set to NONE, which frees the slot, and the slot's
        // views are hidden.
        if (ObjUtil.isNotEmpty(currentInteractionMember1) && account.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
            // Video mode hides the slot's frame with INVISIBLE. Audio mode hides the whole
            // audience panel and the slot's user-info panel with GONE.
            if (liveType == 1) {
                currentInteractionMember1.setMicStateEnum(MicStateEnum.NONE);
                interaction_view_layout.setVisibility(View.INVISIBLE);
            } else {
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_2.setVisibility(View.GONE);
                currentInteractionMember1.setMicStateEnum(MicStateEnum.NONE);
            }
            showMicToast(account, currentInteractionMember1.getName(), 3);
        } else if (ObjUtil.isNotEmpty(currentInteractionMember2) && account.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
            if (liveType == 1) {
                currentInteractionMember2.setMicStateEnum(MicStateEnum.NONE);
                interaction_view_layout1.setVisibility(View.INVISIBLE);
            } else {
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_3.setVisibility(View.GONE);
                currentInteractionMember2.setMicStateEnum(MicStateEnum.NONE);
            }
            showMicToast(account, currentInteractionMember2.getName(), 3);
        } else if (ObjUtil.isNotEmpty(currentInteractionMember3) && account.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
            if (liveType == 1) {
                currentInteractionMember3.setMicStateEnum(MicStateEnum.NONE);
                interaction_view_layout2.setVisibility(View.INVISIBLE);
            } else {
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_4.setVisibility(View.GONE);
                currentInteractionMember3.setMicStateEnum(MicStateEnum.NONE);
            }
            showMicToast(account, currentInteractionMember3.getName(), 3);

        }

        // 没有互动中的成员时,隐藏互动视图
        if ((currentInteractionMember1 == null || (currentInteractionMember1.getMicStateEnum() != MicStateEnum.CONNECTING && currentInteractionMember1.getMicStateEnum() != MicStateEnum.CONNECTED && currentInteractionMember1.getMicStateEnum() != MicStateEnum.LEAVING)) && (currentInteractionMember2 == null || (currentInteractionMember2.getMicStateEnum() != MicStateEnum.CONNECTING && currentInteractionMember2.getMicStateEnum() != MicStateEnum.CONNECTED && currentInteractionMember2.getMicStateEnum() != MicStateEnum.LEAVING)) && (currentInteractionMember3 == null || (currentInteractionMember3.getMicStateEnum() != MicStateEnum.CONNECTING && currentInteractionMember3.getMicStateEnum() != MicStateEnum.CONNECTED && currentInteractionMember3.getMicStateEnum() != MicStateEnum.LEAVING))) {
            // Both modes hide the audience panel, and audio mode also hides all three user-info
            // panels.
            if (liveType == 1) {
                ll_guanzhong_layout.setVisibility(View.GONE);
            } else {
                ll_guanzhong_layout.setVisibility(View.GONE);
                ll_userinfo_2.setVisibility(View.GONE);
                ll_userinfo_3.setVisibility(View.GONE);
                ll_userinfo_4.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer(int code) {
        ToastUtils.showShort(this, "当前网络极差，视频连接断开");
        // Tears down the session only if it was live, and clears the flag first so this runs once.
        // The activity finishes in either case.
        if (isStartLive) {
            isStartLive = false;

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {

                        if (liveType == 1) {
                            AVChatManager.getInstance().stopVideoPreview();
                            AVChatManager.getInstance().disableVideo();
                        }
                        doLeaveAVChatRoom(mChannelInfoBean.getName());
                        AVChatManager.getInstance().disableRtc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        clearChatRoom();
    }

    /**
     * Network quality stored from the previous callback, starting at -1.
     */
    private int networkQuality = -1;

    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats networkStats) {
        Logger.e("我执行了onNetworkQuality" + quality);
        // The switch below uses the stored value and then stores the new one, so each callback
        // shows the reading from the call before. For example, readings 1 then 3 show "good" on
        // both calls, and "bad" appears only on the next callback. The first call shows its own
        // reading.
        if (networkQuality == -1) {
            networkQuality = quality;
        }
        rl_network.setVisibility(View.VISIBLE);
        ll_compute_time.setVisibility(View.VISIBLE);


        // A callback after a network break means the link is back, so the chronometer resumes.
        if (isNetBroken) {
            isNetBroken = false;
            chronometer.start();
        }

        switch (networkQuality) {
            case 0:   //最好
                network_operation_tip.setText(R.string.network_excellent);
                network_image.setImageResource(R.drawable.ic_network_excellent);
                break;
            case 1:
                network_operation_tip.setText(R.string.network_good);
                network_image.setImageResource(R.drawable.ic_network_good);
                break;
            case 2:
                network_operation_tip.setText(R.string.network_poor);
                network_image.setImageResource(R.drawable.ic_network_poor);
                break;
            case 3:   //最差
                network_operation_tip.setText(R.string.network_bad);
                network_image.setImageResource(R.drawable.ic_network_bad);
                break;
            // Values outside 0 to 3 are shown as excellent.
            default:
                network_operation_tip.setText(R.string.network_excellent);
                network_image.setImageResource(R.drawable.ic_network_excellent);
                break;
        }

        networkQuality = quality;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onCallEstablished() {
        Logger.e("onCallEstablished");
    }

    @Override
    public void onFirstVideoFrameRendered(String s) {
        Logger.e("onFirstVideoFrameRendered" + s);
        // Ignores the host's own first frame. For a remote slot member it hides that slot's
        // no-video background once video is drawn.
        if (!s.equals(UserInfoCache.getAccount())) {
            if (ObjUtil.isNotEmpty(currentInteractionMember1) && s.equalsIgnoreCase(currentInteractionMember1.getAccount())) {
                no_video_bg.setVisibility(View.GONE);
            } else if (ObjUtil.isNotEmpty(currentInteractionMember2) && s.equalsIgnoreCase(currentInteractionMember2.getAccount())) {
                no_video_bg1.setVisibility(View.GONE);
            } else if (ObjUtil.isNotEmpty(currentInteractionMember3) && s.equalsIgnoreCase(currentInteractionMember3.getAccount())) {
                no_video_bg2.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onDeviceEvent(int i, String s) {

    }

    private void requestIsLive(String cid) {


        // Starts from the base class's common parameters and adds the channel id, plus the user id
        // when one is known. The JSON is encrypted with AESOperator and posted as the single
        // "data" field.
        HashMap<String, String> hashMap = getHashMapParams();
        hashMap.put("cid", cid);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            hashMap.put("userId", UserInfoCache.getMyUserInfo().getId());
        }

        org.json.JSONObject jsonObject = new org.json.JSONObject(hashMap);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/channel/status", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求直播状态失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.e("请求直播状态成功" + response);
                try {
                    // Decrypts the response with getResponseString and reads "status". Only "0"
                    // acts: it shows a toast that depends on whether the room has a locale name,
                    // then finishes the activity. Network errors and JSON errors are only logged.
                    String responseMsg = getResponseString(response, true);
                    Logger.e("请求直播状态成功解密后" + responseMsg);
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(responseMsg);
                    if ("0".equalsIgnoreCase(jsonObject1.getString("status"))) {
                        if (StringUtil.isEmpty(mChannelInfoBean.getLocaleName())) {
                            Logger.e("我执行了会议结束操作liveactivity");
                            ToastUtils.showShort(LiveActivity.this, "开启会议室失败，请检查网络");
                        } else {
                            Logger.e("我执行了巡检结束操作liveactivity");

                            ToastUtils.showShort(LiveActivity.this, "开启巡检失败，请检查网络");
                        }


                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected int getActivityLayout() {
        return R.layout.live_player_activity;
    }


}
