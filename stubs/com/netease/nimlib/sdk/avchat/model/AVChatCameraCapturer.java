package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for NetEase AVChat's camera capturer: it only knows which camera it would use.
 */
public class AVChatCameraCapturer {

    private boolean front = true;

    /** Returns the camera now selected: 1 front, 0 back. */
    public int switchCamera() {
        front = !front;
        return front ? 1 : 0;
    }
}
