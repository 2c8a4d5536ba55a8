package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for NetEase AVChat's capturer factory.
 */
public class AVChatVideoCapturerFactory {

    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}
