/*
 * Converts between a custom message string and a CustomAttachment subclass. parse reads the
 * integer "type" to choose the subclass, then passes the "data" object to its fromJson. packData
 * builds the same two-key envelope that CustomAttachment.toJson sends, so a string it produces
 * parses back to the same subclass.
 */
package com.almevel.klt.feature.entertainment.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * custom attachment parser
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns a boxed value, so a missing "type" fails on unboxing. That
            // exception, like an unparseable string, is caught below.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.connectedMic:
                    attachment = new ConnectedAttachment();
                    break;
                case CustomAttachmentType.disconnectMic:
                    attachment = new DisconnectAttachment();
                    break;
                case CustomAttachmentType.definitionMic:
                    attachment = new DefaultCustomAttachment();
                    break;
                // Codes 0 (gift), 1 (like) and any unknown code leave attachment null, so parse
                // returns null for them.
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
        }

        // After any caught exception this is null, or the attachment if the failure happened
        // inside fromJson.
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);

        // With null data the "data" key is left out, and on parsing the subclass then gets null
        // and skips parseData.
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
