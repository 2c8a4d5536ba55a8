package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * Stand-in for NetEase NIM's login account and token.
 */
public class LoginInfo implements Serializable {

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    /** No app key is given with the account, so it is null, as the SDK then uses the manifest's. */
    public String getAppKey() {
        return null;
    }
}
