/*
 * Gift kinds with stable integer codes, converted both ways by getValue and typeOfValue.
 */
package com.almevel.klt.nimmodule.entertainment.constant;

/**
 * 礼物类型
 */
public enum GiftType {
	UNKNOWN (-1),
	ROSE(0),  //玫瑰
	CHOCOLATE(1),//巧克力
	BEAR(2),//小熊
	ICECREAM(3);//冰激凌

	private int value = 0;
	private GiftType(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Linear scan over the constants; any unmatched code, such as 7, yields UNKNOWN.
	 */
	public static GiftType typeOfValue(int value) {
		for(GiftType _type : values()) {
			if(_type.getValue() == value) {
				return _type;
			}
		}
		return UNKNOWN;
	}
}
