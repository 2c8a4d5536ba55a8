package com.almevel.klt.data.bean.event;

/**
 * 车辆消息里某一条的处理结果：finish 为 true 表示已处理，pos 为它在列表中的位置
 */
public class VehicleMessageEvent {
    private boolean finish;
    private int pos;

    public VehicleMessageEvent(boolean finish, int pos) {
        this.finish = finish;
        this.pos = pos;
    }

    public boolean isFinish() {
        return finish;
    }

    public int getPos() {
        return pos;
    }
}
