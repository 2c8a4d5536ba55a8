package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Stand-in for NetEase NIM's user profile service.
 */
public interface UserService {
    NimUserInfo getUserInfo(String account);
}
