/*
 * Runs the audience side of a live room: it plays the host's pull stream in NEVideoView and, when
 * the viewer links with the host, moves to a real-time AVChatManager session with up to three
 * participant slots. Tapping iv_exit asks for permissions, and the first grant sends a link
 * request while initSubscription ticks a status message. The host's answer arrives in onMicLinking
 * and sets isAgreeToLink, so the next grant runs doMicLinking, then startPreview, then
 * joinChannel. onUserJoined records accounts in currentMicer, whose order decides which slot each
 * one fills in showOnMicView. releaseMicResourse and switchVideoPlayer undo the link and go back
 * to stream playback.
 */
package com.almevel.klt.feature.entertainment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.netease.neliveplayer.NELivePlayer;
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
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.data.bean.event.AllInvitationEvent;
import com.almevel.klt.data.bean.event.LiveFinishEvent;
import com.almevel.klt.feature.entertainment.constant.MicHelper;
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
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.thirdparty.video.NEVideoView;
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
import rx.schedulers.Schedulers;

/**
 * Keeps its state in fields shared by the lifecycle callbacks, the button handlers and the AVChat
 * observer callbacks. Whether the host account is in currentMicer is the test the code uses for
 * "this viewer is linked".
 */
public class AudienceActivity extends LivePlayerBaseActivity {
    /**
     * 观众操作相关
     **/
    private static final String EXTRA_ISAUTOMIC = "EXTRA_ISAUTOMIC";

    /**
     * True while fl_titlebar and rl_controller are hidden. showOrHideTitle flips it, and the
     * auto-hide timer forces it to true so the next tap shows the controls again.
     */
    private boolean isHideTitle;
    /**
     * Holds the only pending auto-hide timer. initTimerSubscribe cancels it before creating a new
     * one, so repeated taps never leave several timers running.
     */
    private Subscription timerSubscribe;
    /**
     * Decides what a permission grant does. When false, onLivePermissionGranted sends a link
     * request and starts the ticker. When true, it starts the real-time session through
     * doMicLinking. onMicLinking and onConfigurationChanged set it to true; showVideoViewUI and
     * resetAudioUI set it back to false.
     */
    private boolean isAgreeToLink = false;
    /**
     * Created on first use in startPreview and reused on later links. takeSwitchVideo does nothing
     * while it is still null.
     */
    private AVChatCameraCapturer mAVChatCameraCapturer; //视频采集器
    /**
     * Accounts that joined the real-time channel, in join order without duplicates. Index 0, 1 and
     * 2 map to interaction_view_layout, interaction_view_layout1 and interaction_view_layout2 (or
     * ll_userinfo_2/3/4 in audio rooms). Entries past index 2 get no slot. releaseMicResourse
     * empties it.
     */
    List<String> currentMicer = new ArrayList<>();
    /**
     * State read once per second by the ticker in initSubscription. 1 shows the elapsed-seconds
     * message, 2 the connected message, 3 the disconnected message, and 5 the unanswered message
     * while re-enabling iv_exit. 4 hides the message and stops the ticker. Any other value only
     * hides the message.
     */
    private int currentMicTypeInt = 0;
    /**
     * The one-second status ticker, or null when none is running. Every place that stops it also
     * sets it to null, because initSubscription only creates a ticker when this field is empty.
     */
    private Subscription mIntervalSubscription;
    private boolean isPortrait = true;
    /**
     * When true, the first non-702 player info event while not linked requests permissions on its
     * own. isInvitationed limits this to a single attempt.
     */
    private boolean mIsAutoMic;
    /**
     * Records which renderer sits in fl_big_render: 1, 2 or 3 for bypass_video_render,
     * bypass_video_render1 or bypass_video_render2, and -1 for none. showSmallRender reads it to
     * put the renderer back.
     */
    private int currentBigPosition = -1;


    /**
     * Opens the screen without auto-link. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at
     * the top of the task instead of stacking a second one.
     */
    public static void start(Context context, ChannelInfoBean chatRoomInfo) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("EXTRA_CHANNEL_INFO", chatRoomInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but also passes the auto-link flag that parseIntent reads into
     * mIsAutoMic.
     */
    public static void start(Context context, ChannelInfoBean chatRoomInfo, boolean isAutoMic) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("EXTRA_CHANNEL_INFO", chatRoomInfo);
        intent.putExtra(EXTRA_ISAUTOMIC, isAutoMic);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing, for example after parseIntent called finish() for
        // a missing channel extra, the rest is skipped because every following step reads
        // mChannelInfoBean.
        if (isFinishing()) {
            return;
        }
        // Registers this activity for AVChat state callbacks (onUserJoined, onUserLeave and the
        // rest below). onDestroy makes the matching call with false.
        registerAudienceObservers(true);//注册监听
        setFullScreen();
        // Any LiveFinishEvent posted on the app bus closes the screen. bindToLifecycle ends the
        // subscription together with the activity.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof LiveFinishEvent) {
                        clearChatRoom();
                    }
                }));
        //8s后查询一次状态
        bindSubscription(Observable.timer(8, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if (StringUtil.isNotEmpty(mChannelInfoBean.getCid())) {
                        requestIsLive(mChannelInfoBean.getCid());
                    }
                }));
        // Starts the first auto-hide countdown, so the controls disappear five seconds after
        // entering unless the user taps.
        initTimerSubscribe();
        // A tvMeeting value of "1" (case-insensitive) asks for landscape; anything else, including
        // null, asks for portrait. switchOrientation only acts when the current orientation
        // differs.
        if (ObjUtil.isNotEmpty(mChannelInfoBean.getTvMeeting()) && "1".equalsIgnoreCase(mChannelInfoBean.getTvMeeting())) {
            switchOrientation(false);
        } else {
            switchOrientation(true);
        }
    }

    /**
     * Flips the control visibility on each call. fl_mic_screenshot is always set the opposite way
     * to the bars. Showing the bars again restarts the five-second timer, so they hide again on
     * their own.
     */
    @Override
    protected void showOrHideTitle() {
        isHideTitle = !isHideTitle;
        if (isHideTitle) {//隐藏标题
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
     * Cancels any running countdown, then schedules a new one that hides the title bar and
     * controller after five seconds on the main thread. For example, taps at 0 s and 3 s leave one
     * timer that fires at 8 s.
     */
    private void initTimerSubscribe() {
        if (ObjUtil.isNotEmpty(timerSubscribe)
                && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        timerSubscribe = null;
        timerSubscribe = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Sets the flag as well as the views, so the next showOrHideTitle toggles to
                    // visible instead of hiding views that are already hidden.
                    isHideTitle = true;
                    fl_titlebar.setVisibility(View.GONE);
                    rl_controller.setVisibility(View.GONE);
                    fl_mic_screenshot.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected void parseIntent() {
        // The channel bean comes only from the intent. Every later method reads mChannelInfoBean
        // without a null check, which is why a missing extra ends the screen here.
        mChannelInfoBean = getIntent().getParcelableExtra("EXTRA_CHANNEL_INFO");
        mIsAutoMic = getIntent().getBooleanExtra(EXTRA_ISAUTOMIC, false);
        if (ObjUtil.isEmpty(mChannelInfoBean)) {
            ToastUtils.showShort(AudienceActivity.this, "房间信息请求错误");
            finish();
            return;
        }
        // Only the status "1" (case-insensitive) gives liveType 1. Every other value, null
        // included, gives 2. These are the same 1 and 2 that showOnMicView, takeCamera and the
        // channel calls test.
        if ("1".equalsIgnoreCase(mChannelInfoBean.getStatus())) {//视频
            liveType = 1;
        } else {//音频
            liveType = 2;
        }
        Logger.e("我得到了parseIntent mChannelInfoBean" + mChannelInfoBean.toString());
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.audience_activity;
    }


    /**
     * Fills in the host avatar, falling back to R.drawable.avatar when the user or icon is empty,
     * and the host name. It then builds the video or audio viewer UI according to liveType.
     */
    protected void setUIDataAndStatus() {
        super.setUIDataAndStatus();
        Logger.e("我得到了主播头像" + (ObjUtil.isNotEmpty(mChannelInfoBean.getUser()) ? mChannelInfoBean.getUser().getUserIcon() : null));
        // video_view is looked up here, before showVideoViewUI or showAudioUI configure and start
        // it. Both of those depend on this assignment.
        video_view = (NEVideoView) findView(R.id.video_view);
        if (ObjUtil.isNotEmpty(mChannelInfoBean.getUser()) && StringUtil.isNotEmpty(mChannelInfoBean.getUser().getUserIcon())) {
            sdv_usericon_zhubo.setDraweeViewUrl(mChannelInfoBean.getUser().getUserIcon());
        } else {
            sdv_usericon_zhubo.setDraweeViewResId(R.drawable.avatar);
        }
        if (ObjUtil.isNotEmpty(mChannelInfoBean.getUser())) {
            tv_username_zhubo.setText(mChannelInfoBean.getUser().getContacts());
        }
        if (liveType == 1) {
            showVideoViewUI();
        } else {
            showAudioUI();
        }
    }

    /**
     * Puts the screen back into plain-viewer state for a video room. It clears isAgreeToLink, so
     * the next permission grant sends a new request instead of joining. It hides the link-only
     * controls and starts pulling getRtmpPullUrl through video_view with software decoding.
     * switchVideoPlayer also reuses it after a link ends.
     */
    private void showVideoViewUI() {
        isAgreeToLink = false;
        video_render.setVisibility(View.GONE);
        video_view.setVisibility(View.VISIBLE);
        rl_network.setVisibility(View.GONE);
        ll_compute_time.setVisibility(View.GONE);
        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
        rl_controller.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        iv_definition.setVisibility(View.GONE);
        iv_definition.setImageResource(R.drawable.live_btn_livequality_nor);
        iv_screenshot2.setVisibility(View.GONE);
        iv_microphone.setVisibility(View.GONE);
        iv_microphone.setImageResource(R.drawable.live_btn_mmute_nor);
        iv_camera.setImageResource(R.drawable.live_btn_screenclose_sel);
        iv_exit.setVisibility(View.VISIBLE);
        // Shows the join icon. takeExit decides between joining and leaving by currentMicer, not
        // by this image.
        iv_exit.setImageResource(R.drawable.live_btn_participate_nor);//可以进行连麦
        iv_camera.setVisibility(View.GONE);
        iv_swith_video.setVisibility(View.INVISIBLE);
        video_view.setBufferStrategy(1);
        video_view.setHardwareDecoder(false);
        // Player errors go to the finish overlay and info events to onInfoListener. onInfoListener
        // is also the path for auto-linking and for returning from video_render to video_view.
        video_view.setOnErrorListener(onVideoErrorListener);
        video_view.setOnInfoListener(onInfoListener);
        video_view.setVideoPath(mChannelInfoBean.getRtmpPullUrl());
        video_view.requestFocus();
        video_view.start();
    }

    /**
     * Audio-room variant of the viewer UI. It shows the host avatar and name in ll_userinfo_1 over
     * audio_mode_background and still plays the same pull URL through video_view for the sound.
     * Unlike showVideoViewUI, it leaves isAgreeToLink as it is.
     */
    private void showAudioUI() {
        audio_mode_background.setVisibility(View.VISIBLE);
        ll_userinfo_1.setVisibility(View.VISIBLE);
        if (ObjUtil.isNotEmpty(mChannelInfoBean.getUser()) && StringUtil.isNotEmpty(mChannelInfoBean.getUser().getUserIcon())) {
            sdv_usericon_1.setDraweeViewUrl(mChannelInfoBean.getUser().getUserIcon());
        } else {
            sdv_usericon_1.setDraweeViewResId(R.drawable.avatar);
        }
        if (ObjUtil.isNotEmpty(mChannelInfoBean.getUser())) {
            tv_username_1.setText(mChannelInfoBean.getUser().getContacts());
        }
        rl_network.setVisibility(View.GONE);
        ll_compute_time.setVisibility(View.GONE);
        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
        rl_controller.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        iv_definition.setVisibility(View.GONE);
        iv_screenshot2.setVisibility(View.GONE);
        iv_microphone.setVisibility(View.GONE);
        iv_exit.setVisibility(View.VISIBLE);
        iv_exit.setImageResource(R.drawable.live_btn_participate_nor);//可以进行连麦
        iv_camera.setVisibility(View.GONE);
        iv_camera.setImageResource(R.drawable.live_btn_mute_nor);
        iv_swith_video.setVisibility(View.INVISIBLE);
        video_view.setBufferStrategy(1);
        video_view.setHardwareDecoder(false);
        video_view.setOnErrorListener(onVideoErrorListener);
        video_view.setOnInfoListener(onInfoListener);
        video_view.setVideoPath(mChannelInfoBean.getRtmpPullUrl());
        video_view.requestFocus();
        video_view.start();
    }

    /**
     * -----------------------播放器错误监听-----------------------------------
     **/
    private NELivePlayer.OnErrorListener onVideoErrorListener = new NELivePlayer.OnErrorListener() {
        @Override
        public boolean onError(NELivePlayer mp, int what, int extra) {
            Logger.e(" videoview onError");
            showFinishLayout();
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        try {
            Logger.e("我执行了onresume111111111111111");
            // In a link, video_view stays hidden and the real-time audio is resumed. Local audio
            // is unmuted only if takeMicoPhone did not mute it (isAudioJingyin), every account in
            // currentMicer is unmuted, and audio rooms turn the speaker back on.
            if (currentMicer.contains(mChannelInfoBean.getAccid()) || (currentMicer.contains(UserInfoCache.getAccount()))) {//连麦中，恢复音频
                video_view.setVisibility(View.GONE);
                if (!isAudioJingyin) {
                    AVChatManager.getInstance().muteLocalAudio(false);
                }
                for (int i = 0; i < currentMicer.size(); i++) {
                    AVChatManager.getInstance().muteRemoteAudio(currentMicer.get(i), false);
                }
                if (liveType == 2) {
                    AVChatManager.getInstance().setSpeaker(true);
                }
            } else {//如果不是连麦中，视频继续播放
                // Outside a link, only a paused player is restarted, so a player that was never
                // started or is already playing is left alone.
                if (video_view != null && video_view.isPaused()) {
                    video_view.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of onResume. In a link, local audio and every currentMicer account are muted while
     * the screen is away. Otherwise the stream player is paused. It does not change
     * isAudioJingyin, so onResume can restore the user's own mute choice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentMicer.contains(mChannelInfoBean.getAccid()) || (currentMicer.contains(UserInfoCache.getAccount()))) {//连麦中，静音本地和远端音频
            video_view.setVisibility(View.GONE);
            AVChatManager.getInstance().muteLocalAudio(true);
            for (int i = 0; i < currentMicer.size(); i++) {
                AVChatManager.getInstance().muteRemoteAudio(currentMicer.get(i), true);
            }
        } else {//如果不是连麦中，视频暂停播放
            if (video_view != null) {
                video_view.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so AVChat callbacks stop arriving while the views and channel are
        // being released below.
        registerAudienceObservers(false); //撤销监听
        // Posts AddGongdiEvent on the app bus every time this screen is destroyed, whether or not
        // a link took place.
        RxBusUtil.getInstance().send(new AddGongdiEvent());
        if (ObjUtil.isNotEmpty(video_view)) {
            video_view.release();
        }
        // Leaves the channel on a background thread and clears currentMicer. The two tickers are
        // then cancelled and set to null before the base class finishes its teardown.
        releaseMicResourse();
        if (ObjUtil.isNotEmpty(timerSubscribe)
                && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        timerSubscribe = null;
        if (ObjUtil.isNotEmpty(mIntervalSubscription) && !mIntervalSubscription.isUnsubscribed()) {
            mIntervalSubscription.unsubscribe();
        }
        mIntervalSubscription = null;
        super.onDestroy();
    }

    //大屏显示
    @Override
    protected void showBigRender() {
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

    //从大屏显示回到正常模式
    @Override
    protected void showSmallRender() {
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
     * ----------------------相关切换处理--------------------------------
     **/
    private void addFramlayout(ViewGroup frameLayout, AVChatTextureViewRenderer avChatSurfaceViewRenderer) {
        if (ObjUtil.isNotEmpty(avChatSurfaceViewRenderer)) {
            if (ObjUtil.isNotEmpty(avChatSurfaceViewRenderer.getParent())) {
                ((ViewGroup) avChatSurfaceViewRenderer.getParent()).removeView(avChatSurfaceViewRenderer);
            }
            frameLayout.addView(avChatSurfaceViewRenderer);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hides the container, even when the renderer is null. It detaches the renderer from
     * whatever parent it currently has, which need not be frameLayout itself.
     */
    private void removeFramlayout(ViewGroup frameLayout, AVChatTextureViewRenderer avChatSurfaceViewRenderer) {
        frameLayout.setVisibility(View.GONE);
        if (ObjUtil.isNotEmpty(avChatSurfaceViewRenderer) && ObjUtil.isNotEmpty(frameLayout) && ObjUtil.isNotEmpty(avChatSurfaceViewRenderer.getParent())) {
            ((ViewGroup) avChatSurfaceViewRenderer.getParent()).removeView(avChatSurfaceViewRenderer);
        }
    }

    /**
     * Finish button: a linked viewer gets the confirmation dialog, while a plain viewer closes at
     * once.
     */
    protected void takeFinishBtn() {
        finishLive();
    }

    /**
     * Back arrow: always goes through the confirmation dialog, like onBackPressed.
     */
    protected void takeIvBack() {
        finishLive1();
    }

    /**
     * iv_exit toggles between leaving and asking to link. When linked, it drops the local preview,
     * leaves the channel and restarts stream playback. Otherwise it disables the button so a
     * second tap cannot send a duplicate request, then asks for permissions. The grant handler
     * sends the request while isAgreeToLink is false.
     */
    protected void takeExit() {
        if (currentMicer.contains(mChannelInfoBean.getAccid())) {
            // Clears the local renderer before releaseMicResourse stops the preview and leaves the
            // room on its background thread.
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            releaseMicResourse();
            switchVideoPlayer();
            iv_exit.setEnabled(true);
            iv_exit.setImageResource(R.drawable.live_btn_participate_nor);
        } else {
            iv_exit.setImageResource(R.drawable.live_btn_exitinteraction_nor);
            iv_exit.setEnabled(false);
            requestLivePermission();
        }
    }

    /**
     * Same teardown as the leaving branch of takeExit, but it does nothing when the viewer is not
     * linked.
     */
    protected void onMicCanceling() {
        if (currentMicer.contains(mChannelInfoBean.getAccid())) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            releaseMicResourse();
            switchVideoPlayer();
            iv_exit.setEnabled(true);
            iv_exit.setImageResource(R.drawable.live_btn_participate_nor);
        }
    }

    /**
     * Switches between the device cameras only once startPreview has created the capturer.
     */
    protected void takeSwitchVideo() {
        if (ObjUtil.isNotEmpty(mAVChatCameraCapturer)) {
            mAVChatCameraCapturer.switchCamera();
        }
    }

    /**
     * True while takeCamera has turned this viewer's own video off in a video room.
     */
    private boolean isAudioType = false;
    /**
     * True while takeCamera has muted all audio in an audio room.
     */
    private boolean isAudioAlljingyin = false;

    /**
     * In a video room it toggles this viewer's own camera between video and audio-only. It sends
     * MicHelper command "8" with 2 when switching to audio and 1 when switching back, the same
     * values liveType uses. The command goes to the host and to every slot tagged with another
     * account. A slot tagged with the host's or this viewer's account is treated as the viewer's
     * own tile and is changed locally instead. In an audio room it toggles muting of all audio.
     */
    protected void takeCamera() {
        if (liveType == 1) {    //视频直播
            isAudioType = !isAudioType;//取反逻辑
            if (isAudioType) {//视频切换到音频模式
                iv_camera.setImageResource(R.drawable.live_btn_screenclose_nor);
                showGuanzhongVideoToAudio();
                AVChatManager.getInstance().muteLocalVideo(true);
                if (ObjUtil.isNotEmpty(mChannelInfoBean)) {
                    MicHelper.getInstance().sendMicCommand(mChannelInfoBean.getAccid(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }
                // Slot tags hold the account that showOnMicView placed in that slot, so each block
                // works out whether the slot is this viewer's own tile or someone else's.
                if (StringUtil.isNotEmpty("" + interaction_view_layout.getTag())) {
                    if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout.getTag())
                            || UserInfoCache.getAccount().equalsIgnoreCase("" + interaction_view_layout.getTag())) {
                        audience_living_layout.setVisibility(View.GONE);
                        audio_mode_audience_layout.setVisibility(View.VISIBLE);
                        // Own tile in audio mode shows this viewer's cached avatar, falling back
                        // to R.drawable.avatar, and contact name.
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            sdv_guanzhong1_usericon.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            sdv_guanzhong1_usericon.setDraweeViewResId(R.drawable.avatar);
                        }
                        tv_guanzhong1_name.setText(UserInfoCache.getMyUserInfo().getContacts());
                    } else {
                        MicHelper.getInstance().sendMicCommand("" + interaction_view_layout.getTag(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                    }
                }
                if (StringUtil.isNotEmpty("" + interaction_view_layout1.getTag())) {
                    if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout1.getTag())
                            || UserInfoCache.getAccount().equalsIgnoreCase("" + interaction_view_layout1.getTag())) {
                        audience_living_layout1.setVisibility(View.GONE);
                        audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            sdv_guanzhong2_usericon.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            sdv_guanzhong2_usericon.setDraweeViewResId(R.drawable.avatar);
                        }
                        tv_guanzhong2_name.setText(UserInfoCache.getMyUserInfo().getContacts());
                    } else {
                        MicHelper.getInstance().sendMicCommand("" + interaction_view_layout1.getTag(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                    }
                }
                if (StringUtil.isNotEmpty("" + interaction_view_layout2.getTag())) {
                    if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout2.getTag())
                            || UserInfoCache.getAccount().equalsIgnoreCase("" + interaction_view_layout2.getTag())) {
                        audience_living_layout2.setVisibility(View.GONE);
                        audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            sdv_guanzhong3_usericon.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            sdv_guanzhong3_usericon.setDraweeViewResId(R.drawable.avatar);
                        }
                        tv_guanzhong3_name.setText(UserInfoCache.getMyUserInfo().getContacts());
                    } else {
                        MicHelper.getInstance().sendMicCommand("" + interaction_view_layout2.getTag(), 2, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                    }
                }
            } else {//切换回视频模式
                // Reverses the branch above: unmutes local video, sends command "8" with 1 to the
                // host and to the other tagged slots, and shows the own slot's video container
                // again.
                iv_camera.setImageResource(R.drawable.live_btn_screenclose_sel);
                showGuanzhongAudioToVideo();
                AVChatManager.getInstance().muteLocalVideo(false);
                if (ObjUtil.isNotEmpty(mChannelInfoBean)) {
                    MicHelper.getInstance().sendMicCommand(mChannelInfoBean.getAccid(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                }
                if (StringUtil.isNotEmpty("" + interaction_view_layout.getTag())) {
                    if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout.getTag())
                            || UserInfoCache.getAccount().equalsIgnoreCase("" + interaction_view_layout.getTag())) {
                        audience_living_layout.setVisibility(View.VISIBLE);
                        audio_mode_audience_layout.setVisibility(View.GONE);
                    } else {
                        MicHelper.getInstance().sendMicCommand("" + interaction_view_layout.getTag(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                    }
                }
                if (StringUtil.isNotEmpty("" + interaction_view_layout1.getTag())) {
                    if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout1.getTag())
                            || UserInfoCache.getAccount().equalsIgnoreCase("" + interaction_view_layout1.getTag())) {
                        audience_living_layout1.setVisibility(View.VISIBLE);
                        audio_mode_audience_layout1.setVisibility(View.GONE);
                    } else {
                        MicHelper.getInstance().sendMicCommand("" + interaction_view_layout1.getTag(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                    }
                }
                if (StringUtil.isNotEmpty("" + interaction_view_layout2.getTag())) {
                    if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout2.getTag())
                            || UserInfoCache.getAccount().equalsIgnoreCase("" + interaction_view_layout2.getTag())) {
                        audience_living_layout2.setVisibility(View.VISIBLE);
                        audio_mode_audience_layout2.setVisibility(View.GONE);
                    } else {
                        MicHelper.getInstance().sendMicCommand("" + interaction_view_layout2.getTag(), 1, "8", UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon());
                    }
                }
            }
        } else {//音频直播
            // Audio room: the icon toggles a full mute. Muting silences local audio, the host and
            // every other linked account. The loop skips this viewer and the host, because the
            // calls before it already cover them.
            isAudioAlljingyin = !isAudioAlljingyin;//取反逻辑
            if (isAudioAlljingyin) {//切换到禁言模式
                iv_camera.setImageResource(R.drawable.live_btn_mute_sel);
                AVChatManager.getInstance().muteLocalAudio(true);
                AVChatManager.getInstance().muteRemoteAudio(mChannelInfoBean.getAccid(), true);
                for (int i = 0; i < currentMicer.size(); i++) {
                    if (!UserInfoCache.getAccount().equalsIgnoreCase(currentMicer.get(i)) && !mChannelInfoBean.getAccid().equalsIgnoreCase(currentMicer.get(i))) {
                        AVChatManager.getInstance().muteRemoteAudio(currentMicer.get(i), true);
                    }
                }
            } else {//取消禁言模式
                iv_camera.setImageResource(R.drawable.live_btn_mute_nor);
                // Unmuting all leaves local audio muted if takeMicoPhone muted it separately, so
                // the two controls do not override each other.
                if (!isAudioJingyin) {
                    AVChatManager.getInstance().muteLocalAudio(false);
                }
                AVChatManager.getInstance().muteRemoteAudio(mChannelInfoBean.getAccid(), false);
                for (int i = 0; i < currentMicer.size(); i++) {
                    if (!UserInfoCache.getAccount().equalsIgnoreCase(currentMicer.get(i)) && !mChannelInfoBean.getAccid().equalsIgnoreCase(currentMicer.get(i))) {
                        AVChatManager.getInstance().muteRemoteAudio(currentMicer.get(i), false);
                    }
                }
            }
        }
    }

    /**
     * Toggles only the local microphone and records the result in isAudioJingyin. onResume and
     * takeCamera check that flag before they unmute local audio.
     */
    protected void takeMicoPhone() {
        if (isAudioJingyin) {
            AVChatManager.getInstance().muteLocalAudio(false);
            iv_microphone.setImageResource(R.drawable.live_btn_mmute_nor);
        } else {
            AVChatManager.getInstance().muteLocalAudio(true);
            iv_microphone.setImageResource(R.drawable.live_btn_mmute_sel);
        }
        isAudioJingyin = !isAudioJingyin;
    }

    /**
     * True while takeMicoPhone has muted the local microphone.
     */
    private boolean isAudioJingyin;
    /**
     * Selects which of the two quality presets takeDefinition applies next. It starts false, so
     * the first tap applies the higher one.
     */
    private boolean isGaoqing;

    /**
     * Alternates between two presets. The lower one is quality 2, 15 fps and 256000 max bitrate,
     * the same values startPreview sets. The higher one is quality 5, 20 fps and 600 * 1024 =
     * 614400. The icon follows the preset that was applied.
     */
    protected void takeDefinition() {
        if (isGaoqing) {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 2);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 15);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 256000);
            iv_definition.setImageResource(R.drawable.live_btn_livequality_nor);
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 20);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 600 * 1024);
            iv_definition.setImageResource(R.drawable.live_btn_clear_nor);
        }
        isGaoqing = !isGaoqing;
    }

    /**
     * When linked, it asks the SDK for a snapshot of the host's stream; a false return gives an
     * immediate failure toast, and the result arrives later in onTakeSnapshotResult. Otherwise the
     * stream player takes the snapshot itself.
     */
    protected void takeScreenshot() {
        if (currentMicer.contains(mChannelInfoBean.getAccid())) {
            if (!AVChatManager.getInstance().takeSnapshot(mChannelInfoBean.getAccid())) {
                ToastUtils.showShort(this, "截图失败");
            }
        } else {
            if (ObjUtil.isNotEmpty(video_view)) {
                video_view.getSnapshot();
            }
        }
    }

    /**
     * Updates one participant's tile after that participant changes media type. Here liveType is
     * the parameter (1 video, 2 audio) and shadows the field. The host account toggles between
     * video_render and the host audio background. Other accounts are matched to a slot by its tag,
     * and a slot tagged with the host account is not changed. An empty account does nothing.
     */
    protected void setLayoutVideoAudio(String accId, int liveType) {
        if (StringUtil.isEmpty(accId)) {
            return;
        }
        // Video: the host's video_render and snapshot button are shown, and the host's audio info
        // is hidden.
        if (liveType == 1) {//直播间是视频直播
            if (accId.equalsIgnoreCase(mChannelInfoBean.getAccid())) {
                video_render.setVisibility(View.VISIBLE);
                iv_mic_screenshot.setVisibility(View.VISIBLE);
                audio_mode_background.setVisibility(View.GONE);
                ll_userinfo_zhubo.setVisibility(View.GONE);
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout.getTag())) {//第一位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout.getTag())) {
                } else {
                    audience_living_layout.setVisibility(View.VISIBLE);
                    audio_mode_audience_layout.setVisibility(View.GONE);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout1.getTag())) {//第二位连麦者,
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout1.getTag())) {
                } else {
                    audience_living_layout1.setVisibility(View.VISIBLE);
                    audio_mode_audience_layout1.setVisibility(View.GONE);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout2.getTag())) {//第三位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout2.getTag())) {
                } else {
                    audience_living_layout2.setVisibility(View.VISIBLE);
                    audio_mode_audience_layout2.setVisibility(View.GONE);
                }
            }
        } else {//直播间是音频直播
            // Audio: video_render is hidden and the host's audio background and info are shown,
            // with the snapshot button kept in its layout space.
            if (accId.equalsIgnoreCase(mChannelInfoBean.getAccid())) {//主播
                video_render.setVisibility(View.GONE);
                audio_mode_background.setVisibility(View.VISIBLE);
                ll_userinfo_zhubo.setVisibility(View.VISIBLE);
                /**大小窗口切换截图**/
                iv_mic_screenshot.setVisibility(View.INVISIBLE);
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout.getTag())) {//第一位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout.getTag())) {
                } else {
                    audience_living_layout.setVisibility(View.GONE);
                    audio_mode_audience_layout.setVisibility(View.VISIBLE);
                }

            } else if (accId.equalsIgnoreCase("" + interaction_view_layout1.getTag())) {//第二位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout1.getTag())) {
                } else {
                    audience_living_layout1.setVisibility(View.GONE);
                    audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout2.getTag())) {//第三位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout2.getTag())) {
                } else {
                    audience_living_layout2.setVisibility(View.GONE);
                    audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same as the int overload, but in audio mode it also fills the slot's avatar, falling back to
     * R.drawable.avatar when empty, and nickname from the arguments. Because liveType is an
     * Integer, a null value throws NullPointerException when it is unboxed for the first
     * comparison.
     */
    protected void setLayoutVideoAudio(String accId, Integer liveType, String nick, String avatar) {
        if (StringUtil.isEmpty(accId)) {
            return;
        }
        if (liveType == 1) {//直播间是视频直播
            if (accId.equalsIgnoreCase(mChannelInfoBean.getAccid())) {
                video_render.setVisibility(View.VISIBLE);
                iv_mic_screenshot.setVisibility(View.VISIBLE);
                audio_mode_background.setVisibility(View.GONE);
                ll_userinfo_zhubo.setVisibility(View.GONE);
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout.getTag())) {//第一位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout.getTag())) {
                } else {
                    audience_living_layout.setVisibility(View.VISIBLE);
                    audio_mode_audience_layout.setVisibility(View.GONE);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout1.getTag())) {//第二位连麦者,
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout1.getTag())) {
                } else {
                    audience_living_layout1.setVisibility(View.VISIBLE);
                    audio_mode_audience_layout1.setVisibility(View.GONE);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout2.getTag())) {//第三位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout2.getTag())) {
                } else {
                    audience_living_layout2.setVisibility(View.VISIBLE);
                    audio_mode_audience_layout2.setVisibility(View.GONE);
                }
            }
        } else {//直播间是音频直播
            if (accId.equalsIgnoreCase(mChannelInfoBean.getAccid())) {//主播
                video_render.setVisibility(View.GONE);
                audio_mode_background.setVisibility(View.VISIBLE);
                ll_userinfo_zhubo.setVisibility(View.VISIBLE);
                /**大小窗口切换截图**/
                iv_mic_screenshot.setVisibility(View.INVISIBLE);
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout.getTag())) {//第一位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout.getTag())) {
                } else {
                    audience_living_layout.setVisibility(View.GONE);
                    audio_mode_audience_layout.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(avatar)) {
                        sdv_guanzhong1_usericon.setDraweeViewUrl(avatar);
                    } else {
                        sdv_guanzhong1_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong1_name.setText(nick);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout1.getTag())) {//第二位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout1.getTag())) {
                } else {
                    audience_living_layout1.setVisibility(View.GONE);
                    audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(avatar)) {
                        sdv_guanzhong2_usericon.setDraweeViewUrl(avatar);
                    } else {
                        sdv_guanzhong2_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong2_name.setText(nick);
                }
            } else if (accId.equalsIgnoreCase("" + interaction_view_layout2.getTag())) {//第三位连麦者
                if (mChannelInfoBean.getAccid().equalsIgnoreCase("" + interaction_view_layout2.getTag())) {
                } else {
                    audience_living_layout2.setVisibility(View.GONE);
                    audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(avatar)) {
                        sdv_guanzhong3_usericon.setDraweeViewUrl(avatar);
                    } else {
                        sdv_guanzhong3_usericon.setDraweeViewResId(R.drawable.avatar);
                    }
                    tv_guanzhong3_name.setText(nick);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishLive1();
    }

    /**
     * Chooses by link state: linked viewers confirm first, and plain viewers close at once through
     * clearChatRoom.
     */
    private void finishLive() {
        if (currentMicer.contains(mChannelInfoBean.getAccid())) {//连麦者点击完成按钮，就是退出房间
            logoutChatRoom();
        } else {//观看在的这个退出房间
            clearChatRoom();
        }
    }

    /**
     * Always asks for confirmation, whatever the link state.
     */
    private void finishLive1() {
        logoutChatRoom();
    }

    /***
     * 游客和连麦者确认离开退出房间对话框
     */
    private void logoutChatRoom() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                this.getString(StringUtil.isEmpty(mChannelInfoBean.getLocaleName()) ? R.string.finish_econfirm : R.string.finish_confirm), this.getString(R.string.confirm), this.getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {
                        clearChatRoom();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
    }

    /**
     * ***************************** 聊天室业务 ***************************************
     **/

    private void clearChatRoom() {
        finish();
    }

    /**
     * Starts the one-second status ticker unless one is already running. interval emits 0, 1,
     * 2..., so adding 1 gives the seconds elapsed. The emissions are delivered on the main thread,
     * where the view updates happen.
     */
    private void initSubscription() {
        if (ObjUtil.isEmpty(mIntervalSubscription)) {
            mIntervalSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        aLong = aLong + 1;
                        // Hard stop: at second 75 any state except 3 becomes 4, and the branch
                        // below then hides the message and stops the ticker in the same tick.
                        if (aLong == 75) {//75秒后未断开则结束计时
                            if (currentMicTypeInt != 3) {
                                currentMicTypeInt = 4;
                            }
                        }
                        if (currentMicTypeInt == 1) {
                            tv_connecting_tip1.setVisibility(View.VISIBLE);
                            tv_connecting_tip1.setText("您正在申请接入互动，已经" + aLong + "秒");
                            // Trace of an unanswered request: seconds 1 to 60 show the count, and
                            // at 60 the state becomes 5. Seconds 61 to 74 show the unanswered
                            // message with iv_exit enabled again. At 75 the ticker ends.
                            if (aLong == 60) {//申请1分钟后未接通
                                currentMicTypeInt = 5;
                            }
                        } else if (currentMicTypeInt == 2) {
                            tv_connecting_tip1.setVisibility(View.VISIBLE);
                            tv_connecting_tip1.setText("您已经接入互动，已接通");
                        } else if (currentMicTypeInt == 3) {
                            tv_connecting_tip1.setVisibility(View.VISIBLE);
                            tv_connecting_tip1.setText("您已经断开互动");
                        } else if (currentMicTypeInt == 5) {
                            tv_connecting_tip1.setVisibility(View.VISIBLE);
                            tv_connecting_tip1.setText("您正在申请接入互动，未接通...");
                            iv_exit.setEnabled(true);
                            iv_exit.setImageResource(R.drawable.live_btn_participate_nor);
                        } else if (currentMicTypeInt == 4) {
                            // Stops itself from its own callback: it unbinds, unsubscribes and
                            // sets the field to null, so a later initSubscription creates a fresh
                            // ticker that counts from 1 again.
                            tv_connecting_tip1.setVisibility(View.GONE);
                            currentMicTypeInt = 0;
                            unBindSubscription(mIntervalSubscription);
                            if (!mIntervalSubscription.isUnsubscribed()) {
                                mIntervalSubscription.unsubscribe();
                            }
                            mIntervalSubscription = null;
                        } else {
                            tv_connecting_tip1.setVisibility(View.GONE);
                        }
                    });

        }
    }

    /**
     * Registers or unregisters this activity as the AVChat state observer, as chosen by the flag.
     */
    private void registerAudienceObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(AudienceActivity.this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        if (isAgreeToLink) {
            doMicLinking();
        } else {
            Logger.e("我执行了了onLivePermissionGranted isAgreeToLink=false");
            // Any previous ticker is fully stopped first, because initSubscription would keep an
            // existing one and its count would not restart.
            if (ObjUtil.isNotEmpty(mIntervalSubscription) && !mIntervalSubscription.isUnsubscribed()) {
                currentMicTypeInt = 0;
                unBindSubscription(mIntervalSubscription);
                if (!mIntervalSubscription.isUnsubscribed()) {
                    mIntervalSubscription.unsubscribe();
                }
                mIntervalSubscription = null;
            }
            currentMicTypeInt = 1;
            initSubscription();
            bindSubscription(mIntervalSubscription);
            sendPushMicLinkNotify();
        }
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        Toast.makeText(AudienceActivity.this, "您拒绝了权限" + MPermissionUtil.toString(MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)) + "，无法开启直播", Toast.LENGTH_SHORT).show();
        if (isAgreeToLink) {
            MicHelper.getInstance().sendMicCommand(mChannelInfoBean.getAccid(), mChannelInfoBean.getId(), UserInfoCache.getAccount(), UserInfoCache.getMyUserInfo().getId(), UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon(), UserInfoCache.getMyUserInfo().getRoleId(), "5");
        }
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        List<String> permissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS);
        List<String> permissionsNeverAskAgain = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS);
        StringBuilder sb = new StringBuilder();
        sb.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(permissionsNeverAskAgain));
        if (permissions != null && !permissions.isEmpty()) {
            sb.append(",下次询问请授予权限").append(MPermissionUtil.toString(permissions));
        }
        Toast.makeText(AudienceActivity.this, sb.toString(), Toast.LENGTH_LONG).show();
        if (isAgreeToLink) {
            MicHelper.getInstance().sendMicCommand(mChannelInfoBean.getAccid(), mChannelInfoBean.getId(), UserInfoCache.getAccount(), UserInfoCache.getMyUserInfo().getId(), UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon(), UserInfoCache.getMyUserInfo().getRoleId(), "5");
        }
    }

    /**
     * Link request: command "1" addressed to the host's account, carrying the room id and this
     * viewer's account, user id, name, avatar and role id from UserInfoCache.
     */
    private void sendPushMicLinkNotify() {
        MicHelper.getInstance().sendMicCommand(mChannelInfoBean.getAccid(), mChannelInfoBean.getId(), UserInfoCache.getAccount(), UserInfoCache.getMyUserInfo().getId(), UserInfoCache.getMyUserInfo().getContacts(), UserInfoCache.getMyUserInfo().getUserIcon(), UserInfoCache.getMyUserInfo().getRoleId(), "1");
    }

    /**
     * Host's reply to a link request. Command "6" means the room is full: iv_exit is restored and
     * the ticker is told to stop. Every other value counts as acceptance, including a missing
     * command, for which fastjson's getString returns null. Acceptance sets isAgreeToLink before
     * asking for permissions, so the grant handler joins the channel.
     */
    protected void onMicLinking(JSONObject object) {
        Logger.e("AudienceActivity onMicLinking" + object.toString());
        String command = object.getString("command");
        if (StringUtil.isNotEmpty(command) && "6".equalsIgnoreCase(command)) {
            Toast.makeText(AudienceActivity.this, "该房间连接数已满", Toast.LENGTH_SHORT).show();
            iv_exit.setEnabled(true);
            iv_exit.setImageResource(R.drawable.live_btn_participate_nor);
            currentMicTypeInt = 4;
        } else {//主播同意了我的连麦申请
            isAgreeToLink = true;
            requestLivePermission();
            Logger.e("我执行了onMicLinking isAgreeToLink=true");
        }
    }

    /**
     * Only requests a new orientation when the current one differs, so a device already in the
     * wanted orientation gets no setRequestedOrientation call.
     */
    private void switchOrientation(boolean isPor) {
        int orientation = getResources().getConfiguration().orientation;
        if (isPor && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (!isPor && orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isAgreeToLink = true;
        requestLivePermission();
    }


    /**
     * ----------------------连麦业务---------------------------------------------------------------------
     */

    private void doMicLinking() {
        getHandler().postDelayed(() -> startPreview(), 50);
    }

    /**
     * The what value 702 shows a reconnecting toast. Any other info event while not linked brings
     * video_view back in front of video_render. The first such event, when mIsAutoMic and
     * isInvitationed are both set, requests permissions once. Returning false leaves the player's
     * own info handling in place.
     */
    private NELivePlayer.OnInfoListener onInfoListener = new NELivePlayer.OnInfoListener() {
        @Override
        public boolean onInfo(NELivePlayer mp, int what, int extra) {
            Logger.e(" videoview onInfo" + what + "extra" + extra);
            if (what == 702) {
                ToastUtils.showShort(AudienceActivity.this, "网络极差，正在重新连接");
            } else {
                if (!currentMicer.contains(mChannelInfoBean.getAccid()) && !(currentMicer.contains(UserInfoCache.getAccount()))) {//如果不是连麦中，视频继续播放
                    video_render.setVisibility(View.GONE);
                    video_view.setVisibility(View.VISIBLE);
                    if (mIsAutoMic && isInvitationed) {
                        isInvitationed = false;
                        requestLivePermission();
                    }
                }
            }
            return false;
        }
    };
    /**
     * Starts true and is cleared by the first auto-link attempt in onInfoListener, so auto-linking
     * happens at most once per activity instance.
     */
    private boolean isInvitationed = true;

    /**
     * 预览
     */
    private void startPreview() {
        try {
            // Must come before the parameter calls and the capturer setup below;
            // releaseMicResourse makes the matching disableRtc call as its last step.
            AVChatManager.getInstance().enableRtc();
            if (ObjUtil.isEmpty(mAVChatCameraCapturer)) {
                mAVChatCameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            }
            //设置频道类型
            AVChatManager.getInstance().setChannelProfile(0);
            //开启直播模式
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
            //纵横视频比例
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
            //视频采集分辨率配置
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 2);
            //指定视频帧率
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 15);
            //视频传输的码率
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 256000);
            //视频解码模式，硬解码
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_DECODER_MODE, "media_codec_hardware");
            //开启平台内置降噪
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
            //开启平台内置回声消除
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
            //开启平台内置自动增益控制
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_platform_builtin_priority");
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
            //开启DTX
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);

            //合图配置
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, new AVChatLiveCompositingLayout(0));
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
            // Audio rooms skip the capturer and preview entirely, which is why takeSwitchVideo and
            // the preview calls elsewhere are tied to video rooms.
            if (liveType == 1) {
                //设置视频采集器
                AVChatManager.getInstance().setupVideoCapturer(mAVChatCameraCapturer);
                AVChatManager.getInstance().enableVideo();
                AVChatManager.getInstance().setVideoQualityStrategy(1);
                // 启动视频预览
                AVChatManager.getInstance().startVideoPreview();
            }
            // Runs only when every setup call above succeeded, because an exception jumps to the
            // catch block before this line.
            getHandler().postDelayed(() -> joinChannel(), 1000);
            Logger.e("我执行了startPreview");
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShort(this, "参数错误，请您重新开启");
        }
    }

    /**
     * Joins the channel named by the room's name through MicHelper, as a video session when
     * liveType is 1. On success, audio rooms turn on the speaker and the stream player is released
     * in favour of video_render. A failed join is ignored, so the UI stays as it was and the
     * ticker ends on its own limits.
     */
    protected void joinChannel() {
        Logger.e("我执行了joinChannel");
        MicHelper.getInstance().joinChannel(mChannelInfoBean.getName(), liveType == 1, new MicHelper.ChannelCallback() {
            @Override
            public void onJoinChannelSuccess() {
                if (liveType == 2) {
                    AVChatManager.getInstance().setSpeaker(true);
                }
                releaseVideoPlayer();
                Logger.e("joinChannel onJoinChannelSuccess");
            }

            @Override
            public void onJoinChannelFailed() {
            }
        });

    }

    /**
     * Releases the stream player but keeps the view object. showVideoViewUI and resetAudioUI later
     * give the same view a new path and start it again. video_render is shown in either case.
     */
    private void releaseVideoPlayer() {
        if (video_view != null) {
            video_view.release();
            video_view.setVisibility(View.GONE);
        }
        video_render.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onMicConnectedMsg(JSONObject object) {
        super.onMicConnectedMsg(object);
        Logger.e("AudienceActivity 收到主播连麦成功通知全局消息" + object.toString());
        if (liveType == 1 && currentMicer.contains(mChannelInfoBean.getAccid())) {
            video_render.setVisibility(View.VISIBLE);
            video_view.setVisibility(View.GONE);
            //连麦成功之后，显示主播画面
            AVChatManager.getInstance().setupRemoteVideoRender(mChannelInfoBean.getAccid(), video_render, false, 2);
        }
        if (currentMicer.contains(mChannelInfoBean.getAccid())) {
            iv_exit.setEnabled(true);
            iv_exit.setImageResource(R.drawable.live_btn_exitinteraction_nor);
        }
        if (currentMicer.contains(mChannelInfoBean.getAccid())) {
            showOnMicView(object);
        }
    }

    /**
     * -----------主播接通 观众连麦 切换至正常连麦显示条件下-----------------------------------------
     */
    protected void setMicVideoUI() {
        //如果主播接通，切换到正常连麦模式下时，需要正确显示UI
        ll_userinfo_zhubo.setVisibility(View.GONE);
        rl_network.setVisibility(View.VISIBLE);
        ll_compute_time.setVisibility(View.GONE);
        rl_controller.setVisibility(View.VISIBLE);
        iv_definition.setVisibility(View.VISIBLE);
        iv_screenshot2.setVisibility(View.VISIBLE);
        iv_microphone.setVisibility(View.VISIBLE);
        iv_camera.setVisibility(View.VISIBLE);
        fl_titlebar.setVisibility(View.VISIBLE);
        iv_swith_video.setVisibility(View.VISIBLE);
        initTimerSubscribe();
    }

    /**
     * 若直播频道已开启，连麦者进入房间成功（音视频），开始进行画面的填充
     *
     * @param object
     */
    private void showOnMicView(JSONObject object) {
        Logger.e("我执行了showOnMicView" + object);
        for (int i = 0; i < currentMicer.size(); i++) {//连麦的人依次添加
            ll_guanzhong_layout.setVisibility(View.VISIBLE);//只有在有用户连麦的情况下才会显示
            if (i == 0) {
                interaction_view_layout.setVisibility(View.VISIBLE);
                if (currentMicer.get(i).equalsIgnoreCase(mChannelInfoBean.getAccid())) {//主播
                    if (liveType == 1) {//视频模式
                        audience_living_layout.setVisibility(View.VISIBLE);//小窗口视频
                        audio_mode_audience_layout.setVisibility(View.GONE);
                        tv_bypass_video.setText(UserInfoCache.getMyUserInfo().getContacts());//进行主体改变
                        setMicVideoUI();
                        // object is keyed by account. An entry whose livetype is 2 turns the tile
                        // into an audio tile with avatar (falling back to R.drawable.avatar) and
                        // nick, and hides the video-only controls.
                        if (object.containsKey(UserInfoCache.getAccount())) {
                            JSONObject jsonObject = object.getJSONObject(UserInfoCache.getAccount());
                            if (jsonObject.containsKey("livetype") && jsonObject.getInteger("livetype") == 2) {
                                audience_living_layout.setVisibility(View.GONE);//切换到音频模式下
                                audio_mode_audience_layout.setVisibility(View.VISIBLE);
                                iv_definition.setVisibility(View.GONE);
                                iv_screenshot2.setVisibility(View.GONE);
                                iv_swith_video.setVisibility(View.INVISIBLE);
                                if (jsonObject.containsKey("avatar") && StringUtil.isNotEmpty(jsonObject.getString("avatar"))) {
                                    sdv_guanzhong1_usericon.setDraweeViewUrl(jsonObject.getString("avatar"));
                                } else {
                                    sdv_guanzhong1_usericon.setDraweeViewResId(R.drawable.avatar);
                                }
                                if (jsonObject.containsKey("nick") && StringUtil.isNotEmpty(jsonObject.getString("nick"))) {
                                    tv_guanzhong1_name.setText(jsonObject.getString("nick"));
                                }
                            }
                        }
                        AVChatManager.getInstance().setupLocalVideoRender(bypass_video_render, false, 2);
                    } else {//音频音道
                        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
                        audio_mode_background.setVisibility(View.VISIBLE);
                        ll_userinfo_2.setVisibility(View.VISIBLE);
                        iv_microphone.setVisibility(View.VISIBLE);
                        iv_camera.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            sdv_usericon_2.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            sdv_usericon_2.setDraweeViewResId(R.drawable.avatar);
                        }
                        tv_username_2.setText(UserInfoCache.getMyUserInfo().getContacts());
                    }
                } else {//别人
                    if (liveType == 1) {//视频模式
                        audience_living_layout.setVisibility(View.VISIBLE);//小窗口视频
                        audio_mode_audience_layout.setVisibility(View.GONE);
                        if (object.containsKey(currentMicer.get(i))) {
                            JSONObject jsonObject = object.getJSONObject(currentMicer.get(i));
                            if (jsonObject.containsKey("nick")) {
                                tv_bypass_video.setText(jsonObject.getString("nick"));
                            }
                            if (jsonObject.containsKey("livetype") && jsonObject.getInteger("livetype") == 2) {
                                audience_living_layout.setVisibility(View.GONE);//切换到音频模式下
                                audio_mode_audience_layout.setVisibility(View.VISIBLE);
                                if (jsonObject.containsKey("avatar") && StringUtil.isNotEmpty(jsonObject.getString("avatar"))) {
                                    sdv_guanzhong1_usericon.setDraweeViewUrl(jsonObject.getString("avatar"));
                                } else {
                                    sdv_guanzhong1_usericon.setDraweeViewResId(R.drawable.avatar);
                                }
                                if (jsonObject.containsKey("nick") && StringUtil.isNotEmpty(jsonObject.getString("nick"))) {
                                    tv_guanzhong1_name.setText(jsonObject.getString("nick"));
                                }
                            }
                        }
                        AVChatManager.getInstance().setupRemoteVideoRender(currentMicer.get(i), bypass_video_render, false, 2);
                    } else {//音频音道   取出头像和昵称
                        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
                        audio_mode_background.setVisibility(View.VISIBLE);
                        ll_userinfo_2.setVisibility(View.VISIBLE);
                        setAudioData(currentMicer.get(i), sdv_usericon_2, tv_username_2, object);
                    }
                }
                interaction_view_layout.setTag(currentMicer.get(i));
            } else if (i == 1) {
                interaction_view_layout1.setVisibility(View.VISIBLE);
                if (currentMicer.get(i).equalsIgnoreCase(mChannelInfoBean.getAccid())) {//主播
                    if (liveType == 1) {//视频模式
                        audience_living_layout1.setVisibility(View.VISIBLE);//小窗口视频
                        audio_mode_audience_layout1.setVisibility(View.GONE);
                        tv_bypass_video1.setText(UserInfoCache.getMyUserInfo().getContacts());//进行主体改变
                        setMicVideoUI();
                        if (object.containsKey(UserInfoCache.getAccount())) {
                            JSONObject jsonObject = object.getJSONObject(UserInfoCache.getAccount());
                            if (jsonObject.containsKey("livetype") && jsonObject.getInteger("livetype") == 2) {
                                audience_living_layout1.setVisibility(View.GONE);//切换到音频模式下
                                audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                                iv_definition.setVisibility(View.GONE);
                                iv_screenshot2.setVisibility(View.GONE);
                                iv_swith_video.setVisibility(View.INVISIBLE);
                                if (jsonObject.containsKey("avatar") && StringUtil.isNotEmpty(jsonObject.getString("avatar"))) {
                                    sdv_guanzhong2_usericon.setDraweeViewUrl(jsonObject.getString("avatar"));
                                } else {
                                    sdv_guanzhong2_usericon.setDraweeViewResId(R.drawable.avatar);
                                }
                                if (jsonObject.containsKey("nick") && StringUtil.isNotEmpty(jsonObject.getString("nick"))) {
                                    tv_guanzhong2_name.setText(jsonObject.getString("nick"));
                                }
                            }
                        }
                        AVChatManager.getInstance().setupLocalVideoRender(bypass_video_render1, false, 2);
                    } else {//音频音道
                        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
                        audio_mode_background.setVisibility(View.VISIBLE);
                        ll_userinfo_3.setVisibility(View.VISIBLE);
                        iv_microphone.setVisibility(View.VISIBLE);
                        iv_camera.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            sdv_usericon_3.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            sdv_usericon_3.setDraweeViewResId(R.drawable.avatar);
                        }
                        tv_username_3.setText(UserInfoCache.getMyUserInfo().getContacts());
                    }
                } else {//别人
                    if (liveType == 1) {//视频模式
                        audience_living_layout1.setVisibility(View.VISIBLE);//小窗口视频
                        audio_mode_audience_layout1.setVisibility(View.GONE);
                        if (object.containsKey(currentMicer.get(i))) {
                            JSONObject jsonObject = object.getJSONObject(currentMicer.get(i));
                            if (jsonObject.containsKey("nick")) {
                                tv_bypass_video1.setText(jsonObject.getString("nick"));
                            }
                            if (jsonObject.containsKey("livetype") && jsonObject.getInteger("livetype") == 2) {
                                audience_living_layout1.setVisibility(View.GONE);//切换到音频模式下
                                audio_mode_audience_layout1.setVisibility(View.VISIBLE);
                                if (jsonObject.containsKey("avatar") && StringUtil.isNotEmpty(jsonObject.getString("avatar"))) {
                                    sdv_guanzhong2_usericon.setDraweeViewUrl(jsonObject.getString("avatar"));
                                } else {
                                    sdv_guanzhong2_usericon.setDraweeViewResId(R.drawable.avatar);
                                }
                                if (jsonObject.containsKey("nick") && StringUtil.isNotEmpty(jsonObject.getString("nick"))) {
                                    tv_guanzhong2_name.setText(jsonObject.getString("nick"));
                                }
                            }
                        }
                        AVChatManager.getInstance().setupRemoteVideoRender(currentMicer.get(i), bypass_video_render1, false, 2);
                    } else {//音频音道
                        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
                        audio_mode_background.setVisibility(View.VISIBLE);
                        ll_userinfo_3.setVisibility(View.VISIBLE);
                        setAudioData(currentMicer.get(i), sdv_usericon_3, tv_username_3, object);
                    }
                }
                interaction_view_layout1.setTag(currentMicer.get(i));
            } else if (i == 2) {
                interaction_view_layout2.setVisibility(View.VISIBLE);
                if (currentMicer.get(i).equalsIgnoreCase(mChannelInfoBean.getAccid())) {//主播
                    if (liveType == 1) {//视频模式
                        audience_living_layout2.setVisibility(View.VISIBLE);//小窗口视频
                        audio_mode_audience_layout2.setVisibility(View.GONE);
                        tv_bypass_video2.setText(UserInfoCache.getMyUserInfo().getContacts());//进行主体改变
                        setMicVideoUI();
                        if (object.containsKey(UserInfoCache.getAccount())) {
                            JSONObject jsonObject = object.getJSONObject(UserInfoCache.getAccount());
                            if (jsonObject.containsKey("livetype") && jsonObject.getInteger("livetype") == 2) {
                                audience_living_layout2.setVisibility(View.GONE);//切换到音频模式下
                                audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                                iv_definition.setVisibility(View.GONE);
                                iv_screenshot2.setVisibility(View.GONE);
                                iv_swith_video.setVisibility(View.INVISIBLE);
                                if (jsonObject.containsKey("avatar") && StringUtil.isNotEmpty(jsonObject.getString("avatar"))) {
                                    sdv_guanzhong3_usericon.setDraweeViewUrl(jsonObject.getString("avatar"));
                                } else {
                                    sdv_guanzhong3_usericon.setDraweeViewResId(R.drawable.avatar);
                                }
                                if (jsonObject.containsKey("nick") && StringUtil.isNotEmpty(jsonObject.getString("nick"))) {
                                    tv_guanzhong3_name.setText(jsonObject.getString("nick"));
                                }
                            }
                        }
                        AVChatManager.getInstance().setupLocalVideoRender(bypass_video_render2, false, 2);
                    } else {//音频音道
                        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
                        audio_mode_background.setVisibility(View.VISIBLE);
                        ll_userinfo_4.setVisibility(View.VISIBLE);
                        iv_microphone.setVisibility(View.VISIBLE);
                        iv_camera.setVisibility(View.VISIBLE);
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            sdv_usericon_4.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            sdv_usericon_4.setDraweeViewResId(R.drawable.avatar);
                        }
                        tv_username_4.setText(UserInfoCache.getMyUserInfo().getContacts());
                    }
                } else {//别人
                    if (liveType == 1) {//视频模式
                        audience_living_layout2.setVisibility(View.VISIBLE);//小窗口视频
                        audio_mode_audience_layout2.setVisibility(View.GONE);
                        if (object.containsKey(currentMicer.get(i))) {
                            JSONObject jsonObject = object.getJSONObject(currentMicer.get(i));
                            if (jsonObject.containsKey("nick")) {
                                tv_bypass_video2.setText(jsonObject.getString("nick"));
                            }
                            if (jsonObject.containsKey("livetype") && jsonObject.getInteger("livetype") == 2) {
                                audience_living_layout2.setVisibility(View.GONE);//切换到音频模式下
                                audio_mode_audience_layout2.setVisibility(View.VISIBLE);
                                if (jsonObject.containsKey("avatar") && StringUtil.isNotEmpty(jsonObject.getString("avatar"))) {
                                    sdv_guanzhong3_usericon.setDraweeViewUrl(jsonObject.getString("avatar"));
                                } else {
                                    sdv_guanzhong3_usericon.setDraweeViewResId(R.drawable.avatar);
                                }
                                if (jsonObject.containsKey("nick") && StringUtil.isNotEmpty(jsonObject.getString("nick"))) {
                                    tv_guanzhong3_name.setText(jsonObject.getString("nick"));
                                }
                            }
                        }
                        AVChatManager.getInstance().setupRemoteVideoRender(currentMicer.get(i), bypass_video_render2, false, 2);
                    } else {//音频音道
                        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
                        audio_mode_background.setVisibility(View.VISIBLE);
                        ll_userinfo_4.setVisibility(View.VISIBLE);
                        setAudioData(currentMicer.get(i), sdv_usericon_4, tv_username_4, object);
                    }
                }
                interaction_view_layout2.setTag(currentMicer.get(i));
            }
        }
    }

    /**
     * Reads the participant's entry again with org.json. If "nick" or "avatar" is missing,
     * getString throws JSONException, which is caught and printed. So a missing nick also leaves
     * the avatar unset, and a missing key for the account changes nothing.
     */
    private void setAudioData(String tag, KSimpleDraweeView simpleDraweeView, TextView textView, JSONObject jsonObject) {
        if (jsonObject.containsKey(tag)) {
            try {
                org.json.JSONObject jsonObject1 = new org.json.JSONObject(jsonObject.get(tag).toString());
                textView.setText(jsonObject1.getString("nick"));
                if (StringUtil.isNotEmpty(jsonObject1.getString("avatar"))) {
                    simpleDraweeView.setDraweeViewUrl(jsonObject1.getString("avatar"));
                } else {
                    simpleDraweeView.setDraweeViewResId(R.drawable.avatar);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * -------------- 主播断开连麦切换播放器-------------------------------------------------------------------------------------------------
     */

    private void switchVideoPlayer() {
        if (liveType == 1) {//视频模式
            showVideoViewUI();
        } else {//音频音道
            resetAudioUI();
        }
        iv_exit.setEnabled(true);
        iv_exit.setImageResource(R.drawable.live_btn_participate_nor);
    }

    /**
     * Like showAudioUI, but it also clears isAgreeToLink and hides the three participant info rows
     * and the host's link info, since it runs after a link. The network indicator and title bar
     * stay visible, and the player restarts on the pull URL.
     */
    protected void resetAudioUI() {
        isAgreeToLink = false;
        audio_mode_background.setVisibility(View.VISIBLE);
        ll_userinfo_1.setVisibility(View.VISIBLE);
        ll_userinfo_2.setVisibility(View.GONE);
        ll_userinfo_3.setVisibility(View.GONE);
        ll_userinfo_4.setVisibility(View.GONE);//切换至音频，需将音频主体隐藏
        ll_userinfo_zhubo.setVisibility(View.GONE);
        rl_network.setVisibility(View.VISIBLE);
        ll_compute_time.setVisibility(View.GONE);
        ll_guanzhong_layout.setVisibility(View.GONE);//只有在有用户连麦的情况下才会显示
        rl_controller.setVisibility(View.VISIBLE);
        iv_definition.setVisibility(View.GONE);
        iv_screenshot2.setVisibility(View.GONE);
        iv_microphone.setVisibility(View.GONE);
        iv_exit.setVisibility(View.VISIBLE);
        iv_exit.setImageResource(R.drawable.live_btn_exit_nor);
        iv_camera.setVisibility(View.GONE);
        iv_camera.setImageResource(R.drawable.live_btn_mute_nor);
        iv_microphone.setImageResource(R.drawable.live_btn_mmute_nor);
        fl_titlebar.setVisibility(View.VISIBLE);
        live_finish_layout.setVisibility(View.GONE);
        iv_swith_video.setVisibility(View.INVISIBLE);
        video_view.setBufferStrategy(1);
        video_view.setHardwareDecoder(false);
        video_view.setOnErrorListener(onVideoErrorListener);
        video_view.setOnInfoListener(onInfoListener);
        video_view.setVideoPath(mChannelInfoBean.getRtmpPullUrl());
        video_view.requestFocus();
        video_view.start();
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        Logger.e("我执行了截图回调" + account + "----" + success + "====" + file);
        if (success) {
            String filename = file.substring(file.lastIndexOf("/") + 1);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), file, filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //发广播通知系统相册刷新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
            ToastUtils.showShort(AudienceActivity.this, "截图成功，已保存到手机图库");
        } else {
            ToastUtils.showShort(AudienceActivity.this, "截图失败");
        }
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
        // Only a 200 result in an audio room turns the speaker on; video rooms and other codes
        // leave it unchanged.
        if (code == 200 && liveType == 2) {
            AVChatManager.getInstance().setSpeaker(true);// 打开扬声器
        }
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String account) {//如果有连麦者（包括主播）加入频道
        Logger.e("AudienceActivity onUserJoined" + account);
        if (!currentMicer.contains(account)) {
            currentMicer.add(account);
        }
        //如果是主播接通，就停止计时
        if (account.equals(mChannelInfoBean.getAccid()) || account.equalsIgnoreCase(UserInfoCache.getAccount())) {//如果是主播或者我自己发出连麦成功通知
            currentMicTypeInt = 2;
            bindSubscription(Observable.timer(4, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        currentMicTypeInt = 4;
                    }));
        }
    }

    @Override
    public void onUserLeave(String account, int event) {//如果有连麦者（包括主播）离开频道
        Logger.e("AudienceActivity onUserLeave" + account);
        if (account.equals(mChannelInfoBean.getAccid())) {//主播断开连麦,显示直播结束
            releaseMicResourse();
            showFinishLayout();
        } else {//观众断开连麦
            resetOtherConnectionView(account);
        }
    }

    /**
     * 重置其他观众连麦·位置和状态
     *  @param account
     */
    private void resetOtherConnectionView(String account) {
        Logger.e("AudienceActivity resetOtherConnectionView");
        for (int i = 0; i < currentMicer.size(); i++) {
            if (account.equalsIgnoreCase(currentMicer.get(i))) {
                Logger.e("AudienceActivity resetOtherConnectionView position" + i + "account" + currentMicer.get(i));
                currentMicer.remove(i);
                if (i == 0) {
                    if (liveType == 1) {
                        interaction_view_layout.setVisibility(View.INVISIBLE);
                    } else {
                        ll_userinfo_2.setVisibility(View.GONE);
                    }
                } else if (i == 1) {
                    if (liveType == 1) {
                        interaction_view_layout1.setVisibility(View.INVISIBLE);
                    } else {
                        ll_userinfo_3.setVisibility(View.GONE);
                    }
                } else if (i == 2) {
                    if (liveType == 1) {
                        interaction_view_layout2.setVisibility(View.INVISIBLE);
                    } else {
                        ll_userinfo_4.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Quality value from the previous callback, or -1 before the first one.
     */
    private int networkQuality = -1;

    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
        Logger.e("我执行了onNetworkQuality" + quality);
        if (networkQuality == -1) {
            networkQuality = quality;
        }
        rl_network.setVisibility(View.VISIBLE);
        switch (networkQuality) {
            case 0:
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
            case 3:
                network_operation_tip.setText(R.string.network_bad);
                network_image.setImageResource(R.drawable.ic_network_bad);
                break;
        }
        networkQuality = quality;
    }

    @Override
    public void onCallEstablished() {
        // Runs once the real-time call is up, after the join started in joinChannel.
        AVChatManager.getInstance().enableAudienceRole(false);//通话接通以后即将身份转换为主播

    }

    @Override
    public void onDeviceEvent(int code, String desc) {
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame videoFrame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onFirstVideoFrameRendered(String userAccount) {
        Logger.e("onFirstVideoFrameRendered" + userAccount);
        for (int i = 0; i < currentMicer.size(); i++) {
            if (i == 0 && currentMicer.get(i).equalsIgnoreCase(userAccount)) {//第一位出图
                no_video_bg.setVisibility(View.GONE);
            } else if (i == 1 && currentMicer.get(i).equalsIgnoreCase(userAccount)) {//第二位出图
                no_video_bg1.setVisibility(View.GONE);
            } else if (i == 2 && currentMicer.get(i).equalsIgnoreCase(userAccount)) {//第三位出图
                no_video_bg2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int device) {
    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {
    }

    @Override
    public void onLiveEvent(int event) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int event) {
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onDisconnectServer(int cause) {
    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSpace) {
    }

    /**
     * Stops the status ticker and hides its message, sets state 4, and shows the finish overlay.
     * The text is live_efinish when localeName is empty and live_finish otherwise, the same split
     * logoutChatRoom and requestIsLive use.
     */
    private void showFinishLayout() {
        fl_titlebar.setVisibility(View.GONE);
        if (ObjUtil.isNotEmpty(mIntervalSubscription)) {
            unBindSubscription(mIntervalSubscription);
            if (!mIntervalSubscription.isUnsubscribed()) {
                mIntervalSubscription.unsubscribe();
            }
            mIntervalSubscription = null;
        }
        tv_connecting_tip1.setVisibility(View.GONE);
        currentMicTypeInt = 4;
        live_finish_layout.setVisibility(View.VISIBLE);
        if (StringUtil.isEmpty(mChannelInfoBean.getLocaleName())) {//直播完成
            finish_tip.setText(R.string.live_efinish);
        } else {//点巡结束
            finish_tip.setText(R.string.live_finish);
        }
    }

    /***
     * 释放直播频道资源
     */
    private void releaseMicResourse() {
        // Cleared synchronously, so every "is linked" check made after this call already sees a
        // plain viewer, while the SDK teardown is still running on its own thread.
        currentMicer.clear();
        // Stops the preview and disables video (video rooms only), then leaves the room named by
        // the channel name, and finally disables RTC. Any exception is printed and the thread
        // ends, so a failure at one step skips the later ones.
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

    /**
     * Asks the server whether the channel is still live. The parameters from getHashMapParams plus
     * cid and userId are turned into JSON, AES-encrypted and posted as the "data" form field. A
     * request error is only logged.
     */
    private void requestIsLive(String cid) {
        //封装访问参数
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("cid", cid);
        hashMapParams.put("userId", mChannelInfoBean.getUserId());
        org.json.JSONObject jsonObject = new org.json.JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/channel/status", "data", AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求直播状态失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.e("请求直播状态成功" + response);
                try {
                    // The response is decoded by the base class helper before being parsed. A
                    // JSONException is printed, and the screen stays open.
                    String jsonString = getResponseString(response, true);
                    Logger.e("请求直播状态成功解密后" + jsonString);
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(jsonString);
                    // Only the status "0" ends the screen. An empty localeName marks the live
                    // status as "0" for the user, toasts and posts AllInvitationEvent. A set
                    // localeName updates the status for that locale id instead. Both branches then
                    // finish.
                    if ("0".equalsIgnoreCase(jsonObject1.getString("status"))) {
                        if (StringUtil.isEmpty(mChannelInfoBean.getLocaleName())) {
                            Logger.e("我执行了会议结束操作");
                            ToastUtils.showShort(AudienceActivity.this, getString(R.string.live_efinish));
                            LogoutHelper.updateLiveStatus("0", "0", mChannelInfoBean.getUserId());
                            RxBusUtil.getInstance().send(new AllInvitationEvent());
                        } else {
                            Logger.e("我执行了巡检结束操作");
                            LogoutHelper.updateLiveStatus(mChannelInfoBean.getLocaleId(), "0", mChannelInfoBean.getUserId());
                            ToastUtils.showShort(AudienceActivity.this, getString(R.string.live_finish));
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
