package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM's status-bar notification settings (kept by NIMClient, nothing is
 * pushed in-process).
 */
public class StatusBarNotificationConfig {
}
