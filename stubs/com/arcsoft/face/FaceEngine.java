package com.arcsoft.face;

import android.content.Context;

/**
 * Stand-in for the ArcSoft face engine (a licensed native library, absent here). Its licence
 * check stays in force: activation is refused ({@link ErrorInfo#MERR_ASF_NOT_ACTIVATED}) whatever
 * app id and key are given, so an engine never initialises and the app's face detection and
 * compare paths stop as they do for a failed activation; detect, extract and compare find nothing.
 */
public class FaceEngine {

    public static final int ASF_FACE_DETECT = 0x1;
    public static final int ASF_FACE_RECOGNITION = 0x4;
    public static final int ASF_OP_0_HIGHER_EXT = 0x5;
    public static final int CP_PAF_NV21 = 0x802;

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

    /** Finds no face: the engine is not activated. */
    public int detectFaces(byte[] data, int width, int height, int format, java.util.List<FaceInfo> faceInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        return ErrorInfo.MOK;
    }
}
