package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for NetEase AVChat's created-room answer.
 */
public class AVChatChannelInfo {
}
