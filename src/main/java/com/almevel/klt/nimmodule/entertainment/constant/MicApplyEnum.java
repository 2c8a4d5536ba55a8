/*
 * Integer-coded kinds of mic-link request, converted to and from the codes 0 to 2.
 */
package com.almevel.klt.nimmodule.entertainment.constant;

public enum MicApplyEnum {
	VIDEO_VIDEO(0), VIDEO_AUDIO(1),AUDIO(2);
	private int value = 0;
	private MicApplyEnum(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Unmatched codes, such as 5, fall back to VIDEO_VIDEO.
	 */
	public static MicApplyEnum typeOfValue(int value) {
		for(MicApplyEnum _type : values()) {
			if(_type.getValue() == value) {
				return _type;
			}
		}
		return VIDEO_VIDEO;
	}
}
