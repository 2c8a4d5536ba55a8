package com.almevel.klt.feature.hwlighting.bean;

/**
 * 控制组 (streetLamp/findControlGroupList 一项)
 */
public class LoopControlListBean {
    private String controlGroupId;
    private String controlGroupName;

    public String getControlGroupId() {
        return controlGroupId;
    }

    public String getControlGroupName() {
        return controlGroupName;
    }
}
