package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for NetEase AVChat's AVChatNetworkStats (no media in-process, so none is ever made).
 */
public class AVChatNetworkStats {
}
