package com.almevel.klt.widget.videoview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 视频播放控件(系统VideoView)：标题、中间播放按钮、点播手势(单击暂停/继续，横向滑动快进快退)，
 * 直播时单击显示/隐藏底部栏。回调以链式方法设置，最后 play(地址)。
 */
public class KltPlayer extends FrameLayout {
    private final ScaleVideoView mVideoView;
    private final TextView mTitleView;
    private final ImageView mCenterControl;
    private final GestureDetector mGestureDetector;
    private boolean isLive;
    private boolean isSupportGesture = true;
    private View mLiveBottomView;
    private BroadcastReceiver mNetReceiver;
    private String mUrl;

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public KltPlayer(Context context) {
        this(context, null);
    }

    public KltPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new ScaleVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mCenterControl = new ImageView(context);
        mCenterControl.setImageResource(android.R.drawable.ic_media_play);
        mCenterControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        addView(mCenterControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isLive) {
                    if (mLiveBottomView != null) {
                        mLiveBottomView.setVisibility(mLiveBottomView.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
                    }
                } else if (isSupportGesture) {
                    if (mVideoView.isPlaying()) {
                        pause();
                    } else {
                        start();
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isLive || !isSupportGesture || getWidth() == 0 || Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                // 划过整个控件宽度为总时长的1/3
                int delta = (int) (-distanceX / getWidth() * mVideoView.getDuration() / 3);
                int target = Math.max(0, Math.min(mVideoView.getDuration(), mVideoView.getCurrentPosition() + delta));
                mVideoView.seekTo(target);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public KltPlayer setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setSupportGesture(boolean supportGesture) {
        isSupportGesture = supportGesture;
    }

    public void setLiveLayoutBootomView(View bottomView) {
        mLiveBottomView = bottomView;
    }

    public void showCenterControl(boolean show) {
        mCenterControl.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * "fitXY" 铺满控件，其余保持视频比例
     */
    public void setScaleType(String scaleType) {
        mVideoView.fitXY = "fitXY".equals(scaleType);
        mVideoView.requestLayout();
    }

    /**
     * true 时断网暂停播放、联网后从原位置继续
     */
    public KltPlayer setNetChangeListener(boolean listen) {
        unregisterNetReceiver();
        if (listen) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (mUrl != null && !mVideoView.isPlaying()) {
                            start();
                        }
                    } else {
                        pause();
                    }
                }
            };
            getContext().registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return this;
    }

    public KltPlayer onPrepared(final OnPreparedListener listener) {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
        return this;
    }

    public KltPlayer onComplete(final Runnable runnable) {
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                runnable.run();
            }
        });
        return this;
    }

    public KltPlayer onInfo(final OnInfoListener listener) {
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return false;
            }
        });
        return this;
    }

    public KltPlayer onError(final OnErrorListener listener) {
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(what, extra);
                return true;
            }
        });
        return this;
    }

    public void play(String url) {
        mUrl = url;
        mVideoView.setVideoURI(Uri.parse(url));
        start();
    }

    private void start() {
        mVideoView.start();
        showCenterControl(false);
    }

    public void pause() {
        mVideoView.pause();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void release() {
        unregisterNetReceiver();
        mVideoView.stopPlayback();
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            getContext().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestLayout();
    }

    /**
     * 可铺满父布局的VideoView(系统VideoView总是保持视频比例)
     */
    private static class ScaleVideoView extends VideoView {
        boolean fitXY;

        ScaleVideoView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (fitXY) {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
