/*
 * Shared names and codes for live streaming. They cover intent extra keys with their allowed
 * values, link-control command codes and the field names of custom message extensions.
 */
package com.almevel.klt.commen.constans;

public interface ConstansLiveValue {
    public static final String EXTRA_LIVETYPE = "livetype";
    /**
     * Allowed values stored under EXTRA_LIVETYPE.
     */
    public static final int LIVETYPE_VIDEO = 1;// 视频直播模式
    public static final int LIVETYPE_AUDIO = 2;// 音频直播模式

    public static final String EXTRA_QULITY = "quality"; //视频推流质量
    public static final String EXTRA_MEDIATYPE = "mediaType"; //视频推流方式

    public static final String EXTRA_COMMAND = "command"; //命令 1：连麦 2：连麦恢复 3：断开 4：闭麦 5：禁言（web端回复） 6：禁言恢复 7：踢出 8：文字聊天禁言恢复
    /**
     * EXTRA_COMMAND1 to EXTRA_COMMAND8 are the string values for EXTRA_COMMAND, numbered as in its
     * comment; for example "7" means kick out.
     */
    public static final String EXTRA_COMMAND1 = "1";
    public static final String EXTRA_COMMAND2 = "2";
    public static final String EXTRA_COMMAND3 = "3";
    public static final String EXTRA_COMMAND4 = "4";
    public static final String EXTRA_COMMAND5 = "5";
    public static final String EXTRA_COMMAND6 = "6";
    public static final String EXTRA_COMMAND7 = "7";
    public static final String EXTRA_COMMAND8 = "8";

    //自定义消息扩展字段
    public static final String EXTRA_NIKE="nick";//昵称
    public static final String EXTRA_AVATAR="avatar";//头像
    public static final String EXTRA_ACCID="accid";//用户id（网易云）
    public static final String EXTRA_ROOMID="roomid";//房间id
    public static final String EXTRA_USERID="userid";//用户id
    public static final String EXTRA_ROLEID="roleid";//角色


    /**
     * Message codes held as ints, unlike the string command values above, and numbered 10 to 12,
     * so they do not overlap commands 1 to 8.
     */
    public static final int EXTRA_MESSAGE_LINK=10;
    public static final int EXTRA_MESSAGE_BROKE=11;
    public static final int EXTRA_MESSAGE_ZHUBOEXIT=12;
}
