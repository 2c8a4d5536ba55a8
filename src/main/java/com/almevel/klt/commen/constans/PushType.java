package com.almevel.klt.commen.constans;

/**
 * push推送类型
 */
public interface PushType {
    /**
     * 积分变化提示
     */
    public static final String TYPE_PUSH_1= "1";
    /**
     * 积分清0提示
     */
    public static final String TYPE_PUSH_2 = "2";
    /**
     * 任务审批完成提示
     */
    public static final String TYPE_PUSH_3 = "3";
    /**
     * 邀请申请
     */
    public static final String TYPE_PUSH_4 = "4";
    /**
     * 换岗转单，发起端提示
     */
    public static final String TYPE_PUSH_5 = "5";
    /**
     * 换岗接单，申请端提示
     */
    public static final String TYPE_PUSH_6 = "6";
    /**
     * 接单通过，发起端、接单端均有提示
     */
    public static final String TYPE_PUSH_7 = "7";
    /**
     * 接单申请，管理员处理提示
     */
    public static final String TYPE_PUSH_8 = "8";
    /**
     * 接单拒绝，发起端、接单端均有提示
     */
    public static final String TYPE_PUSH_9 = "9";
    /**
     * 转单通过，发起端、转单端均有提示
     */
    public static final String TYPE_PUSH_10 = "10";
    /**
     * 转单申请，管理员处理提示
     */
    public static final String TYPE_PUSH_11 = "11";
    /**
     * 转单拒绝，发起端、转单端均有提示
     */
    public static final String TYPE_PUSH_12 = "12";
    /**
     * 换岗换单拒绝，申请端、接单端均有提示
     */
    public static final String TYPE_PUSH_13 = "13";
    /**
     * 换岗接单通过，申请端、接单端均有提示
     */
    public static final String TYPE_PUSH_14 = "14";
    /**
     * 维修审批驳回，申请者提示
     */
    public static final String TYPE_PUSH_15 = "15";
    /**
     * 维修审批通过，申请者提示
     */
    public static final String TYPE_PUSH_16 = "16";
    /**
     * 审批通过后的待办提示
     */
    public static final String TYPE_PUSH_17 = "17";
    /**
     * 接单分配，接单者提示
     */
    public static final String TYPE_PUSH_18 = "18";
    /**
     * 接单撤销，管理员提示
     */
    public static final String TYPE_PUSH_19 = "19";
    /**
     * 接单撤销，接单者提示
     */
    public static final String TYPE_PUSH_20 = "20";
    /**
     * 普通工单指定单人后，接单者提示
     */
    public static final String TYPE_PUSH_22 = "22";
    /**
     * 抢单成功后，接单者提示
     */
    public static final String TYPE_PUSH_23 = "23";

}
