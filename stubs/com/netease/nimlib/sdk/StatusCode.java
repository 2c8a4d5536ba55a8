package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM's online status. The in-process service reports LOGINED and UNLOGIN;
 * the network never breaks in-process.
 */
public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    LOGINED;

    /** No status here stops the SDK's own re-login (as a kick-out would). */
    public boolean wontAutoLogin() {
        return false;
    }
}
