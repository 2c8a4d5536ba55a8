/*
 * Carries the data for a connect-mic custom message: room, account, user, nick, avatar, role,
 * command and a numeric style. The fields are filled either by the public constructor when
 * sending, or by parseData from the incoming "data" object after CustomAttachParser creates the
 * object with the package-private constructor. packData writes them back under the same keys. Some
 * field names differ from their JSON keys: account maps to "accid", style maps to "livetype" and
 * roalid maps to "roleid".
 */
package com.almevel.klt.feature.entertainment.module;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息附件
 */
public class ConnectedAttachment extends CustomAttachment {

    private String account;
    private String userid;
    private String nick;
    private String avatar;
    private int style;
    private String roomid;
    private String command;
    private String roalid;

    /**
     * Package-private so that only code in this package, such as CustomAttachParser, can build an
     * empty instance; it fixes the type to connectedMic so that toJson tags the output correctly.
     */
    ConnectedAttachment() {
        super(CustomAttachmentType.connectedMic);
    }

    public ConnectedAttachment(String roomid, String account, String userid, String nick, String avatar, String roalid,
                               String command, int style) {
        // Chains to the no-arg constructor first so that the type code is set before the fields
        // are assigned.
        this();
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
        this.style = style;
        this.roomid = roomid;
        this.userid = userid;
        this.roalid = roalid;
        this.command = command;
    }


    @Override
    protected void parseData(JSONObject data) {
        this.account = data.getString("accid");
        this.userid = data.getString("userid");
        this.nick = data.getString("nick");
        this.avatar = data.getString("avatar");
        // fastjson's getIntValue gives 0 when "livetype" is absent, so a missing style reads as 0
        // rather than failing.
        this.style = data.getIntValue("livetype");
        this.roomid = data.getString("roomid");
        this.command = data.getString("command");
        this.roalid = data.getString("roleid");
    }

    @Override
    protected JSONObject packData() {
        // The keys here must match those read in parseData, or a packed attachment will not read
        // back with the same values.
        JSONObject data = new JSONObject();
        data.put("accid", account);
        data.put("nick", nick);
        data.put("avatar", avatar);
        data.put("livetype", style);
        data.put("userid", userid);
        data.put("roomid", roomid);
        data.put("command", command);
        data.put("roleid", roalid);
        return data;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
