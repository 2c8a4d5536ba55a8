/*
 * Defines four int constants, 0 through 3, that name video scaling modes and are passed around as
 * plain ints rather than an enum.
 */
package com.almevel.klt.widget.thirdparty.video.constant;

public class VideoConstant {
    public static final int VIDEO_SCALING_MODE_NONE = 0;
    public static final int VIDEO_SCALING_MODE_FIT = 1;
    public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;
}
