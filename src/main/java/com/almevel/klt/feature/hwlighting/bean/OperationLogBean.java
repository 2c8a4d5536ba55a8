package com.almevel.klt.feature.hwlighting.bean;

/**
 * 回路操作记录 (streetLamp/findLoopRecords 一项): type 1 合闸 2 分闸, status 1 进行中 2 成功 3 失败, createtime 毫秒
 */
public class OperationLogBean {
    private String equipmentName;
    private String type;
    private String status;
    private String operator;
    private long createtime;

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getOperator() {
        return operator;
    }

    public long getCreatetime() {
        return createtime;
    }
}
