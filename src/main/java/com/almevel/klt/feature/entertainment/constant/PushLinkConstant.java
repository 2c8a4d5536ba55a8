/*
 * Holds the JSON key names used in mic-link payloads; MicHelper writes nick, avatar and roomid
 * through these constants.
 */
package com.almevel.klt.feature.entertainment.constant;

public class PushLinkConstant {
    // 连麦的type
    public static final String type = "type";

    // 连麦的动作
    public static final String command = "command";

    // 用户昵称
    public static final String nick = "nick";

    // 用户头像
    public static final String avatar = "avatar";

    // 用户麦序号
    public static final String micUserId = "micUserId";

    //会议室名字
    public static final String meetingName = "meetingName";

    // 房间号
    public static final String roomid = "roomid";

    // 位置
    public static final String position = "position";

    // 状态
    public static final String state = "state";

    // 当前连麦序列
    public static final String currentLinkMap = "currentlinkmap";

    /**
     * The key text is all lowercase, so readers must match isfulllink exactly, not the camel-case
     * constant name.
     */
    public static final String isFullLink = "isfulllink";

    public static final String style = "style";

    public static final String info = "info";

}
