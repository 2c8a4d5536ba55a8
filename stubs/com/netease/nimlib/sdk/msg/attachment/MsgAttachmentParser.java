package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for NetEase NIM's custom attachment parser.
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
