package com.netease.nimlib.sdk.uinfo.model;

/**
 * Stand-in for NetEase NIM's user profile.
 */
public interface NimUserInfo {
    String getAccount();
}
