package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for NetEase AVChat's live-stream mixing layout.
 */
public class AVChatLiveCompositingLayout {

    private final int mode;

    public AVChatLiveCompositingLayout(int mode) {
        this.mode = mode;
    }
}
