/*
 * Integer-coded stages of a mic link, from idle through waiting, connecting and connected to
 * leaving.
 */
package com.almevel.klt.nimmodule.entertainment.constant;

public enum MicStateEnum {
	NONE(0), //未申请视频连线权限
	WAITING(1),//已申请上麦，等待对方接受或超时关闭
	CONNECTING(2), //已收到上麦指令，准备连接中
	CONNECTED(3),//连接中/连接成功
	LEAVING(4);//主动下麦，正在结束音视频会话
	private int value = 0;
	private MicStateEnum(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Unmatched codes, such as 9 or -1, map to the idle NONE.
	 */
	public static MicStateEnum typeOfValue(int value) {
		for(MicStateEnum _type : values()) {
			if(_type.getValue() == value) {
				return _type;
			}
		}
		return NONE;
	}
}
