package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for NetEase NIM's message attachment.
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
