package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM's init options; none are used in-process.
 */
public class SDKOptions {
}
