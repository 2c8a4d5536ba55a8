/*
 * Plays one video in one of three modes chosen by the "media_type" extra: a live training stream,
 * an on-demand tutorial, or a recording. handlerIntent must run before initUiAndListener, because
 * it sets mMediaType and the one bean that the later steps read; the other two beans stay null. In
 * live mode the player starts only after the presenter reports status "1" through showSuccess, and
 * an 8-second timer also checks the channel with an encrypted POST. The other two modes start the
 * player at once.
 */
package com.almevel.klt.feature.edutraining.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.LiveEvent;
import com.almevel.klt.data.bean.event.PlayerConpleteEvent;
import com.almevel.klt.feature.edutraining.VideoplayerContract;
import com.almevel.klt.feature.edutraining.bean.TrainDemandBean;
import com.almevel.klt.feature.edutraining.bean.TrainListBean;
import com.almevel.klt.feature.edutraining.presenter.Videoplayerpresenter;
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.videoview.KltPlayer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 视频直播 视频点播 视频回放
 */

public class VideoPlayerActivity extends BaseActivity<Videoplayerpresenter> implements VideoplayerContract.IView {


    @Bind(R.id.train_videoview)
    KltPlayer mVideoView;

    /**
     * Holds data only in "livestream" mode; the UI setup, onResume and both live-ended handlers
     * read it, so it must be set by then.
     */
    TrainListBean trainListBean;
    /**
     * Set only in "videoondemand" mode; its file name becomes the play source.
     */
    private TrainDemandBean trainDemandBean;
    /**
     * Set for any media type other than the two named ones; initUiAndListener prefers its SD MP4
     * URL over the original URL.
     */
    private RecordBean recordBean;
    /**
     * The source handed to play() in initPlayer; initUiAndListener must set it before any call to
     * initPlayer.
     */
    private String trainpull;
    /**
     * Is true only in live mode, where initPlayer turns off gestures and gives the player the
     * bottom info bar.
     */
    private boolean isLive;
    /**
     * Read when dialogfinish builds its dialog; a PlayerConpleteEvent overwrites it, so after
     * playback ends the dialog shows the completion prompt.
     */
    private String dialogtitle;//退出提示

    //直播相关的
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_personnum)
    TextView tvPersonnum;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.linearLayout_bottom)
    LinearLayout layoutbottom;
    /**
     * Any value other than "livestream" or "videoondemand" falls through to the recording branch
     * everywhere it is tested. A null value would throw at the first equals call.
     */
    private String mMediaType;//判断请求的种类

    /**
     * Returns layout resId
     */
    @Override
    public int initContentView() {
        return R.layout.activity_edutraining;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        // In live mode the player does not start here; it waits for showSuccess to receive status
        // "1" from requestvideostatus.
        if (mMediaType.equals("livestream")) {
            isLive = true;
            dialogtitle = "是否结束培训";
            trainpull = trainListBean.getTrainPullUrl();
            layoutbottom.setVisibility(View.VISIBLE);
            tvName.setText(trainListBean.getTrainInitiator());
            // Drops the last two characters of the creation time, so "abcdef" shows as "abcd";
            // CreateTime must be at least two characters long.
            tvDate.setText(trainListBean.getCreateTime().substring(0, trainListBean.getCreateTime().length() - 2));
            //请求视频状态 0停止 1开启
            showProgressDialog();
            getPresenter().requestvideostatus(trainListBean.getTrainId());
            // The channel check runs once, 8 seconds after setup, and only when the train has a
            // cid. It is tied to bindSubscription.
            bindSubscription(Observable.timer(8, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (StringUtil.isNotEmpty(trainListBean.getCid())) {
                        requestIsLive(trainListBean.getCid());
                    }
                }
            }));

        } else if (mMediaType.equals("videoondemand")) {
            isLive = false;
            dialogtitle = "是否结束教程";
            trainpull = trainDemandBean.getFileName();
            Logger.e("我收到的url" + trainpull);
            initPlayer(trainDemandBean.getFileTitle());
            layoutbottom.setVisibility(View.INVISIBLE);
        } else {
            isLive = false;
            dialogtitle = "是否退出当前视频";
            if (StringUtil.isNotEmpty(recordBean.getSdMp4Url())) {
                trainpull = recordBean.getSdMp4Url();
            } else {
                trainpull = recordBean.getOrigUrl();
            }
            initPlayer(recordBean.getVideoName());
            layoutbottom.setVisibility(View.INVISIBLE);
        }
        // Listens on the shared RxBus for this activity's lifecycle; a player-completion event
        // changes the prompt and then opens the same exit dialog as the back key.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof PlayerConpleteEvent) {
                            dialogtitle = "视频播放结束，是否退出当前视频？";
                            dialogfinish();
                        }
                    }
                }));
    }

    /**
     * 处理Intent
     *
     * @param savedState
     */
    @Override
    public void handlerIntent(Bundle savedState) {
        // The extra picks which field receives the "video" parcelable. It is read from savedState,
        // which must be non-null here.
        mMediaType = getIntent().getStringExtra("media_type");//判断直播还是点播
        Logger.e("我接收到的MediaType" + mMediaType);
        if (mMediaType.equals("livestream")) {
            trainListBean = savedState.getParcelable("video");
        } else if (mMediaType.equals("videoondemand")) {
            trainDemandBean = savedState.getParcelable("video");
        } else {
            recordBean = savedState.getParcelable("video");
        }
    }

    /**
     * 获取直播的状态 是否结束
     */
    private void requestIsLive(String cid) {
        // Builds the request from the base parameters plus cid and, when a cached user has an id,
        // userId. It encrypts the JSON with AESOperator and posts it as the single "data"
        // parameter.
        HashMap<String, String> hashMapParams = getHashMapParams();
        hashMapParams.put("cid", cid);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
            hashMapParams.put("userId", UserInfoCache.getMyUserInfo().getId());
        JSONObject json = new JSONObject(hashMapParams);
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/find/channel/status", "data", AESOperator.getInstance().encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("请求直播状态失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.e("请求直播状态成功" + response);
                try {
                    // The raw response goes through getResponseString before it is parsed as JSON.
                    response = getResponseString(response,true);
                    Logger.e("请求直播状态成功解密后" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "0" changes anything here: a dialog that cannot be dismissed
                    // some other way. Its button deletes the train record with flag "0", posts
                    // LiveEvent and finishes. Other statuses are ignored, and parse errors are
                    // only printed.
                    if ("0".equalsIgnoreCase(status)) {
                        EasyAlertDialogHelper.showOneButtonDiolag(VideoPlayerActivity.this, null, "直播已结束", getString(R.string.confirm), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogoutHelper.delete(trainListBean.getTrainId(), "0");
                                RxBusUtil.getInstance().send(new LiveEvent());
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 初始化播放器
     */

    private void initPlayer(String title) {
        // isLive is true only in the livestream branch, so recorded and on-demand videos keep
        // swipe gestures.
        if (isLive) {
            //直播时禁用手势
            mVideoView.setLive(true);
            mVideoView.setSupportGesture(false);
            mVideoView.setLiveLayoutBootomView(layoutbottom);
        } else {
            mVideoView.setSupportGesture(true);
        }
        // The center control is hidden while playing, shown when playback completes, and hidden
        // again on any info callback.
        mVideoView.showCenterControl(false);
        mVideoView.setNetChangeListener(false).onPrepared(new KltPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        }).onComplete(new Runnable() {
            @Override
            public void run() {
                mVideoView.showCenterControl(true);
            }
        }).onInfo(new KltPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                mVideoView.showCenterControl(false);
            }
        }).onError(new KltPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                // A recording that fails gets a "still processing" message, and every other mode
                // gets a load-failure message. Both dialogs release the player before finishing.
                if ("record".equalsIgnoreCase(mMediaType)) {//录播
                    EasyAlertDialogHelper.showOneButtonDiolag(VideoPlayerActivity.this, "提示:",
                            "视频正在处理中，请稍后观看", "知道了", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ObjUtil.isNotEmpty(mVideoView)) {
                                        mVideoView.release();
                                    }
                                    finish();
                                }
                            });

                } else {
                    EasyAlertDialogHelper.showOneButtonDiolag(VideoPlayerActivity.this, "提示:",
                            "加载失败", "知道了", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ObjUtil.isNotEmpty(mVideoView)) {
                                        mVideoView.release();
                                    }
                                    finish();
                                }
                            });
                }
            }
        }).setTitle(title).play(trainpull);

        // The fitXY scale is set after play and set again in onConfigurationChanged.
        mVideoView.setScaleType("fitXY");
    }


    @Override
    public void onResume() {
        // Orientation is requested before super.onResume and only when it differs from the current
        // request. A live stream uses TrainTerminal "0" for portrait and anything else for
        // landscape; on-demand video is always landscape and recordings always portrait.
        if (mMediaType.equals("livestream")) {
            if (ObjUtil.isNotEmpty(trainListBean.getTrainTerminal()) && "0".equals(trainListBean.getTrainTerminal())) {//竖直录制
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏录制
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

        }else if (mMediaType.equals("videoondemand")){
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onResume();
    }

    @Nullable
    @Override
    protected Videoplayerpresenter createPresenter() {
        return new Videoplayerpresenter(this);
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the activity directly; it opens the confirmation dialog.
        dialogfinish();
    }

    /**
     * 弹出对话框按钮
     */
    private void dialogfinish() {
        // The dialog is cancelable and Cancel does nothing. OK releases the player, posts a
        // LiveEvent on the RxBus and finishes.
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, dialogtitle, getString(R.string.confirm), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                if (ObjUtil.isNotEmpty(mVideoView))
                    mVideoView.release();
                RxBusUtil.getInstance().send(new LiveEvent());
                finish();
            }
        }).show();
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }

    /**
     * Receives the presenter's answer to requestvideostatus, started in initUiAndListener. Status
     * "1" starts the live player with the train title, and "0" shows a live-ended dialog. Any
     * other status leaves the screen unchanged.
     */
    @Override
    public void showSuccess(String success) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(success);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                EasyAlertDialogHelper.showOneButtonDiolag(VideoPlayerActivity.this, null, "直播已结束", getString(R.string.confirm), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBusUtil.getInstance().send(new LiveEvent());
                        finish();

                    }
                });
            } else if (status.equals("1")) {
                initPlayer(trainListBean.getTrainTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // showError hides the progress dialog again and shows the parse-error text as a toast.
            showError("解析错误");
        }


    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a player that is playing.
        if (ObjUtil.isNotEmpty(mVideoView) && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class is destroyed.
        if (ObjUtil.isNotEmpty(mVideoView)) {
            mVideoView.release();
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoView != null) {
            // Passes the new configuration to the player and then reapplies the fitXY scale that
            // initPlayer set.
            mVideoView.onConfigurationChanged(newConfig);
            mVideoView.setScaleType("fitXY");
        }
    }
}
