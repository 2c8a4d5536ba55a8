package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NetEase NIM's session type.
 */
public enum SessionTypeEnum {
    P2P
}
