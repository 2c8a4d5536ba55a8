package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for NetEase AVChat's joined-room answer.
 */
public class AVChatData {
}
