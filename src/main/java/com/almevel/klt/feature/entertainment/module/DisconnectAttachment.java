/*
 * Disconnect-mic message carrying one account under the "uid" key. parseData and packData both use
 * KEY_UID, so a packed attachment reads back the same account.
 */
package com.almevel.klt.feature.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息附件
 */
public class DisconnectAttachment extends CustomAttachment {

    private final String KEY_UID = "uid";

    private String account;

    /**
     * Public no-arg constructor used by CustomAttachParser; it fixes the type to disconnectMic
     * before parseData runs.
     */
    public DisconnectAttachment() {
        super(CustomAttachmentType.disconnectMic);
    }

    public DisconnectAttachment(String account) {
        this();
        this.account = account;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.account = data.getString(KEY_UID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_UID, account);
        return data;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


}
