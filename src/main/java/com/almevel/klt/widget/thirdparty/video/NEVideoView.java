package com.almevel.klt.widget.thirdparty.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.netease.neliveplayer.NELivePlayer;

/**
 * 直播拉流画面。直播播放器SDK(NELivePlayer)为替身，没有真实码流：本控件只保存拉流地址、
 * 播放设置和播放状态(播放/暂停/释放)，画面为空。
 */
public class NEVideoView extends SurfaceView {
    private String mVideoPath;
    private int mBufferStrategy;
    private boolean mHardwareDecoder;
    private boolean isPlaying;
    private boolean isPaused;
    private NELivePlayer.OnErrorListener mOnErrorListener;
    private NELivePlayer.OnInfoListener mOnInfoListener;

    public NEVideoView(Context context) {
        super(context);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBufferStrategy(int bufferStrategy) {
        mBufferStrategy = bufferStrategy;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        mHardwareDecoder = hardwareDecoder;
    }

    public void setOnErrorListener(NELivePlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(NELivePlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
    }

    public void start() {
        if (mVideoPath != null) {
            isPlaying = true;
            isPaused = false;
        }
    }

    public void pause() {
        if (isPlaying) {
            isPlaying = false;
            isPaused = true;
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void release() {
        isPlaying = false;
        isPaused = false;
        mVideoPath = null;
    }

    /**
     * 当前画面截图；没有画面时为null
     */
    public Bitmap getSnapshot() {
        return null;
    }
}
