package com.almevel.klt.commen.constans;

/**
 * 消息类型
 */
public interface MessageType {
    /**
     * 积分变化提示
     */
    public static final String TYPE_MESSAGE_1 = "1";
    /**
     * 积分清0提示
     */
    public static final String TYPE_MESSAGE_2 = "2";
    /**
     * 任务审批完成提示
     */
    public static final String TYPE_MESSAGE_3 = "3";
    /**
     * 邀请申请
     */
    public static final String TYPE_MESSAGE_4 = "4";
    /**
     * 换岗转单，发起端提示
     */
    public static final String TYPE_MESSAGE_5 = "5";
    /**
     * 换岗接单，申请端提示
     */
    public static final String TYPE_MESSAGE_6 = "6";
    /**
     * 接单通过，发起端、接单端均有提示
     */
    public static final String TYPE_MESSAGE_7 = "7";
    /**
     * 接单申请，管理员处理提示
     */
    public static final String TYPE_MESSAGE_8 = "8";
    /**
     * 接单拒绝，发起端、接单端均有提示
     */
    public static final String TYPE_MESSAGE_9 = "9";
    /**
     * 转单通过，发起端、转单端均有提示
     */
    public static final String TYPE_MESSAGE_10 = "10";
    /**
     * 转单申请，管理员处理提示
     */
    public static final String TYPE_MESSAGE_11 = "11";
    /**
     * 转单拒绝，发起端、转单端均有提示
     */
    public static final String TYPE_MESSAGE_12 = "12";
    /**
     * 换岗换单拒绝，申请端、接单端均有提示
     */
    public static final String TYPE_MESSAGE_13 = "13";
    /**
     * 换岗接单通过，申请端、接单端均有提示
     */
    public static final String TYPE_MESSAGE_14 = "14";
    /**
     * 维修审批驳回，申请者提示
     */
    public static final String TYPE_MESSAGE_15 = "15";
    /**
     * 维修审批通过，申请者提示
     */
    public static final String TYPE_MESSAGE_16 = "16";
    /**
     * 审批通过后的待办提示
     */
    public static final String TYPE_MESSAGE_17 = "17";
    /**
     * 接单分配，接单者提示
     */
    public static final String TYPE_MESSAGE_18 = "18";
    /**
     * 接单撤销，管理员提示
     */
    public static final String TYPE_MESSAGE_19 = "19";
    /**
     * 接单撤销，接单者提示
     */
    public static final String TYPE_MESSAGE_20 = "20";
    /**
     * 普通工单指定单人后，接单者提示
     */
    public static final String TYPE_MESSAGE_22 = "22";
    /**
     * 抢单成功后，接单者提示
     */
    public static final String TYPE_MESSAGE_23 = "23";

}
