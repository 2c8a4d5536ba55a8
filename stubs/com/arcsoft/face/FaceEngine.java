package com.arcsoft.face;

import android.content.Context;

/**
 * Stand-in for the ArcSoft face engine (a licensed native library, absent here). Its licence
 * check stays in force: activation is refused ({@link ErrorInfo#MERR_ASF_NOT_ACTIVATED}) whatever
 * app id and key are given, so an engine never initialises and the app's face detection and
 * compare paths stop as they do for a failed activation.
 */
public class FaceEngine {

    public FaceEngine() {
    }

    /** Online activation with the app id and SDK key: always refused here. */
    public static int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    /** Initialises the engine: refused, as the engine is not activated. */
    public int init(Context context, long detectMode, int detectFaceOrientPriority, int detectFaceScaleVal,
                    int detectFaceMaxNum, int combinedMask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        return ErrorInfo.MOK;
    }
}
