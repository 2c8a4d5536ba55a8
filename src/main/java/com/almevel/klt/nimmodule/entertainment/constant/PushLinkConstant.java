/*
 * Key strings for the fields of a mic-link message, gathered so every use spells each key
 * identically.
 */
package com.almevel.klt.nimmodule.entertainment.constant;

public class PushLinkConstant {
    public static final String command = "command";
    public static final String type = "type";
    public static final String info = "info";
    public static final String roomid = "roomid";
    public static final String nick = "nick";
    public static final String avatar = "avatar";
    public static final String state = "state";
    /**
     * Keys are case-sensitive and differ from the field names: currentLinkMap is "currentlinkmap",
     * so always reference the constant.
     */
    public static final String currentLinkMap = "currentlinkmap";
    public static final String style = "style";
    public static final String position = "position";
    public static final String isFullLink = "isfulllink";
    public static final String meetingName = "meetingName";
}
