/*
 * Runs the host side of a live stream: it configures an AVChat session in live mode with the push
 * address from a TrainListBean, shows the local camera preview in flContainer, and asks
 * EdutrainLivePresenter to join the channel. The bean comes in as a Parcelable extra written by
 * start and read in handlerIntent, and initUiAndListener closes the page if it is empty.
 * AVChatStateObserver callbacks drive the on-air display: onJoinedChannel starts the chronometer
 * and the red-dot blink, and success stops them. The close button, back key, server disconnect and
 * forced logout all go to the presenter's leaveChannel, while onDestroy unregisters observers and
 * tears down video and the room on a background thread.
 */
package com.almevel.klt.feature.edutraining.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.edutraining.EdutrainLiveContract;
import com.almevel.klt.feature.edutraining.bean.TrainListBean;
import com.almevel.klt.feature.edutraining.presenter.EdutrainLivePresenter;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 直播推流页面
 */
public class EdutrainLivingActivity extends BaseActivity<EdutrainLivePresenter> implements
        EdutrainLiveContract.IView, AVChatStateObserver {

    /**
     * Created in initUiAndListener and used as the surface for the local preview and, after
     * onUserJoined, for the joined user's video; addPreviewLayout moves it into flContainer each
     * time.
     */
    private AVChatSurfaceViewRenderer renderer; // 预览画布

    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_redpoint)
    ImageView ivRedpoint;
    @Bind(R.id.chronometer)
    Chronometer chronometer;//计时器
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;

    @Bind(R.id.tv_recording)
    TextView tv_recording; // 展示是否在录制


    @Bind(R.id.fl_content)
    FrameLayout flContent;


    @Bind(R.id.layout_title)
    LinearLayout layoutTitle;

    /**
     * Message codes for handler: HIDEVIEW hides the title overlay and camera switch, SHOWVIEW
     * shows them and queues a HIDEVIEW five seconds later.
     */
    private final static int HIDEVIEW = 1;
    private final static int SHOWVIEW = 2;

    /**
     * Extra key written by start and read back in handlerIntent; both must use this constant or
     * the bean is lost.
     */
    private static final String EXTRA_CHANNEL_INFO = "EXTRA_CHANNEL_INFO";

    /**
     * Assigned only in startPreview, which runs 50 ms after initUiAndListener; the ivSwitch click
     * calls switchCamera on it.
     */
    private AVChatCameraCapturer cameraCapturer;

    /**
     * Channel and train data (channel name, push address, ids, cid, title, record flag) read by
     * nearly every method here.
     */
    private TrainListBean trainListBean;

    /**
     * 红点闪烁动画
     */

    AlphaAnimation alphaAnimation;
    /**
     * True while the chronometer runs; it makes myStart and myStop do nothing when repeated, so a
     * second start does not reset the elapsed time.
     */
    boolean isRun = false;

    /**
     * Created during field initialisation, so the no-argument Handler uses the looper of the
     * thread building the activity and its visibility changes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDEVIEW:
                    layoutTitle.setVisibility(View.INVISIBLE);
                    ivSwitch.setVisibility(View.INVISIBLE);
                    break;
                case SHOWVIEW:
                    layoutTitle.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.VISIBLE);
                    // Each show re-arms a hide: a tap at 0 s shows the controls and they hide
                    // again at 5 s unless another tap comes first.
                    handler.sendEmptyMessageDelayed(HIDEVIEW, 5000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initUiAndListener() {
        // The base title bar is hidden; this page shows its own layoutTitle overlay instead.
        getTitleBar().setVisibility(View.GONE);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every later step reads trainListBean, so an empty bean closes the page before any
        // observer is registered or preview started.
        if (ObjUtil.isEmpty(trainListBean)) {
            ToastUtils.showShort(this, "房间信息创建错误");
            finish();
            return;
        }
        renderer = new AVChatSurfaceViewRenderer(this);
        // 注册服务器监听
        registerObservers(true);

        // Preview starts 50 ms later on the base handler rather than inline; since startPreview
        // also sends the join request, joining waits on this delay too.
        getHandler().postDelayed(() -> {
            startPreview();
        }, 50);

        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // sends one leave request; close passes true as the second argument, as does back, while
        // disconnect and logout pass false.
        bindSubscription(RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            getPresenter().leaveChannel(trainListBean.getChannelName(), true, trainListBean.getTrainId(), trainListBean.getId());
        }));
        bindSubscription(RxView.clicks(ivSwitch).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            cameraCapturer.switchCamera();
        }));
        //初始化红点的闪烁动画
        //第一个参数fromAlpha为动画开始时候透明度
        //第二个参数toAlpha为动画结束后透明度
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);//设置动画持续时间
        alphaAnimation.setRepeatCount(Animation.INFINITE);//动画的重复次数
        alphaAnimation.setRepeatMode(Animation.REVERSE);//设置反方向执行
        ivRedpoint.setAnimation(alphaAnimation);
        // One check, eight seconds after setup and only when the bean has a cid, asks the server
        // whether the channel is live; requestIsLive closes the page if it is not.
        bindSubscription(Observable.timer(8, TimeUnit.SECONDS).subscribe(aLong -> {
            if (StringUtil.isNotEmpty(trainListBean.getCid())) {
                requestIsLive(trainListBean.getCid());
            }
        }));

        // On ACTION_UP the overlay toggles: pending messages of the opposite kind are removed
        // first so a queued message cannot undo the tap. Returning true consumes every event,
        // which keeps the gesture coming to flContainer until ACTION_UP.
        flContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Logger.e("=====ACTION_UP");
                        if (layoutTitle.getVisibility() == View.INVISIBLE) {
                            handler.removeMessages(HIDEVIEW);
                            handler.sendEmptyMessage(SHOWVIEW);

                        } else if (layoutTitle.getVisibility() == View.VISIBLE) {
                            handler.removeMessages(SHOWVIEW);
                            handler.sendEmptyMessage(HIDEVIEW);

                        }
                        break;
                }
                return true;
            }
        });
        // First auto-hide of the overlay, five seconds after the page opens.
        handler.sendEmptyMessageDelayed(HIDEVIEW, 5000);

    }

    /**
     * 查询直播状态，未在直播时提示并关闭页面
     */
    private void requestIsLive(String cid) {
        // The request is the base parameter map plus cid and, when a cached user with a non-empty
        // id exists, userId; the map is turned into JSON, AES-encrypted and posted as the single
        // "data" field.
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("cid", cid);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        JSONObject object = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/channel/status",
                "data", AESOperator.getInstance().encrypt(object.toString()),
                new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("请求直播状态失败" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("请求直播状态成功" + response);
                        try {
                            String backStr = getResponseString(response, true);
                            Logger.e("请求直播状态成功解密后" + backStr);
                            JSONObject object = new JSONObject(backStr);
                            // Only a status of "0" ends the page; any other status, a failed
                            // request or a JSON error leaves the stream running, the last two only
                            // being logged or printed.
                            if ("0".equalsIgnoreCase(object.getString("status"))) {
                                ToastUtils.showShort(EdutrainLivingActivity.this, "开启直播失败，请检查网络");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void startPreview() {
        try {
            // enable rtc mode before start channel
            AVChatManager.getInstance().enableRtc();
            AVChatManager.getInstance().setChannelProfile(0);


            AVChatParameters parameters = new AVChatParameters();
            // Live mode together with the push address set below makes the session push a stream;
            // server-side recording is turned on only when the bean's record flag is set, and
            // tv_recording is then shown.
            parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);

            if (trainListBean.isRecord()) {
                parameters.setBoolean(AVChatParameters.KEY_SERVER_LIVE_RECORD, true); // 服务器端录制
                tv_recording.setVisibility(View.VISIBLE);
            }
            // 设置用户在房间内的角色，主播
            parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
            // 设置采集视频的宽高比控制
            parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1);
            // 设置视频分辨率，视频帧率和比特率
            parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5);
            parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_RATE, 20);
            // 600 * 1024 = 614400 is the maximum bitrate; joinChannelSuccessful sets the same
            // quality, frame rate and bitrate again after joining.
            parameters.setInteger(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 600 * 1024);

            // 设置高音质模式，可获得更清晰的音质
            parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);

            parameters.setString(AVChatParameters.KEY_VIDEO_DECODER_MODE, "media_codec_hardware"); // 硬件解码


            parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
            parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
            parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_platform_builtin_priority");

            parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true); // 打开dtx

            AVChatLiveCompositingLayout liveCompositingLayout = new AVChatLiveCompositingLayout(0);
            parameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, liveCompositingLayout);

            // 设置推流地址
            String liveAddress = trainListBean.getTrainPushUrl();
            parameters.setString(AVChatParameters.KEY_SESSION_LIVE_URL, liveAddress);

            // All parameters reach the manager in one call before video is enabled and the
            // capturer is set up, so they are in place when preview starts.
            AVChatManager.getInstance().setParameters(parameters);
            AVChatManager.getInstance().enableAudienceRole(false);
            // The renderer goes into flContainer with isRemote false, so it is not placed in the
            // media overlay layer.
            addPreviewLayout(flContainer, renderer, false);
            // enable video and set local preview view
            AVChatManager.getInstance().enableVideo();

            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
            //画面适应方式
            AVChatManager.getInstance().setupLocalVideoRender(renderer, false, 2);
            AVChatManager.getInstance().setVideoQualityStrategy(1);
            AVChatManager.getInstance().startVideoPreview();

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "参数错误，请您重新开启");
        }

        // join Channel
        getPresenter().joinChannelRequest(trainListBean.getChannelName());
    }

    /**
     * Falls back to a new renderer when given an empty one, though only the local parameter holds
     * it and the renderer field keeps its value. The view is detached from any current parent
     * first because addView rejects a child that already has one.
     */
    private void addPreviewLayout(FrameLayout flContainer, SurfaceView renderer, boolean isRemote) {
        if (ObjUtil.isEmpty(renderer)) {
            renderer = new AVChatSurfaceViewRenderer(this);
        }
        if (renderer.getParent() != null) {
            ((ViewGroup) renderer.getParent()).removeView(renderer);
        }
        flContainer.addView(renderer);
        renderer.setZOrderMediaOverlay(isRemote);
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        // Reads the bean from the bundle under EXTRA_CHANNEL_INFO, the key start writes, and shows
        // its title in tv_title.
        trainListBean = savedInstanceState.getParcelable(EXTRA_CHANNEL_INFO);
        tv_title.setText(trainListBean.getTrainTitle());
        Logger.e("我得到了trainListBean" + trainListBean.toString());
    }

    @Nullable
    @Override
    protected EdutrainLivePresenter createPresenter() {
        return new EdutrainLivePresenter(this);
    }

    @Override
    public void joinChannelSuccessful() {
        // 设置分辨率，帧率，编码码率
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_RATE, 20);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_MAX_BITRATE, 600 * 1024);
    }

    @Override
    public void joinChannelFailed(int code) {
        // Maps the failure code to a toast: 8 means no recording permission, 9 recording
        // initialisation failed, 11 playback initialisation failed, and any other code gets a
        // generic video failure; the page stays open in every case.
        switch (code) {
            case 8:
                ToastUtils.showShort(this, "无录音权限，请您打开权限重新开启");
                break;
            case 9:
                ToastUtils.showShort(this, "录音初始化失败，请您重新开启");
                break;
            case 11:
                ToastUtils.showShort(this, "播放初始化失败，请您重新开启");
                break;
            default:
                ToastUtils.showShort(this, "视频开启失败，请您重新开启");
                break;
        }
    }

    @Override
    public void success() {
        // Ends the on-air display: the red-dot blink stops here and the chronometer through
        // myStop.
        alphaAnimation.cancel();
        myStop();
    }


    /*直播运行的计时器
    * */
    public void myStart() {
        if (!isRun) {
            // Setting the base to the current elapsedRealtime makes the chronometer count from
            // zero at this moment.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            isRun = true;
        }
    }

    public void myStop() {
        if (isRun) {
            chronometer.stop();
            isRun = false;
        }
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int i2) {
        // Shows linearlayout and starts the timer and blink; a repeated call does not reset the
        // timer because myStart checks isRun.
        Logger.e("我执行了onJoinedChannel" + code);
        linearlayout.setVisibility(View.VISIBLE);
        myStart();
        alphaAnimation.start();
    }

    @Override
    public void onUserJoined(String account) {
        // 展示加入用户的画面
        addPreviewLayout(flContainer, renderer, true);
        // 设置画面剪裁模式
        AVChatManager.getInstance().setupRemoteVideoRender(account, renderer, false, 2);
    }

    @Override
    public void onDisconnectServer(int code) {
        // Leaves with false as the second argument, unlike close and back, then tells the user the
        // server connection was lost.
        getPresenter().leaveChannel(trainListBean.getChannelName(), false, trainListBean.getTrainId(), trainListBean.getId());
        ToastUtils.showShort(this, getString(R.string.disconnect_server));
    }

    @Override
    public void onCallEstablished() {
        // Sets the same non-audience role that startPreview set before joining.
        AVChatManager.getInstance().enableAudienceRole(false);
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
        // Logs only when the frame belongs to the cached account, compared ignoring case.
        if (UserInfoCache.getAccount().equalsIgnoreCase(account)) {
            Logger.e("我执行了onFirstVideoFrameAvailable" + account);
        }
    }

    @Override
    public void onFirstVideoFrameRendered(String account) {
        Logger.e("我执行了onFirstVideoFrameRendered" + account);
    }


    /**
     * Entry point for callers: the bean travels as the EXTRA_CHANNEL_INFO extra that handlerIntent
     * reads back.
     */
    public static void start(Context context, TrainListBean trainListBean) {
        Intent intent = new Intent(context, EdutrainLivingActivity.class);
        intent.putExtra(EXTRA_CHANNEL_INFO, trainListBean);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending HIDEVIEW and SHOWVIEW messages are removed before the handler is dropped, so
        // no queued message runs after the activity is gone.
        if (ObjUtil.isNotEmpty(handler)) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 注销服务器监听
        registerObservers(false);
        if (ObjUtil.isNotEmpty(trainListBean)) {
            // The train id is passed to LogoutHelper.delete along with "0" whenever a bean was
            // set.
            LogoutHelper.delete(trainListBean.getTrainId(), "0");
        }
        // Teardown runs on a new thread in this order: stop preview, disable video, leave the room
        // named by the channel, disable RTC; every leave result is ignored and any exception is
        // only printed.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    AVChatManager.getInstance().stopVideoPreview();
                    AVChatManager.getInstance().disableVideo();
                    AVChatManager.getInstance().leaveRoom2(trainListBean.getChannelName(), new AVChatCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                    AVChatManager.getInstance().disableRtc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * One method both adds and removes the AVChat state observer and the online-status observer,
     * so calls must pair: true in initUiAndListener, false in onDestroy.
     */
    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                userStatusObserver, register);
    }

    /**
     * 用户状态变化
     */
    Observer<StatusCode> userStatusObserver = code ->
    {
        // When the status code says no automatic login will follow, the channel is left with false
        // as the second argument and the user is logged out.
        if (code.wontAutoLogin()) {
            getPresenter().leaveChannel(trainListBean.getChannelName(), false, trainListBean.getTrainId(), trainListBean.getId());
            LogoutHelper.logout(EdutrainLivingActivity.this, true);
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not finish the page itself; it sends the same leave request as the close
        // button, passing true.
        getPresenter().leaveChannel(trainListBean.getChannelName(), true, trainListBean.getTrainId(), trainListBean.getId());
    }

    @Override
    public int initContentView() {
        return R.layout.activity_edutrainliving;
    }


    //    =======================================屏蔽手势返回================================================
    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        // Returning false switches off the base class's swipe-back gesture for this page.
        return false;
    }

    /**
     * This and the remaining AVChatStateObserver callbacks below are required by the interface but
     * do nothing here, apart from the two frame filters, which return false.
     */
    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String filePath) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLowStorageSpaceWarning(long s) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }



}
