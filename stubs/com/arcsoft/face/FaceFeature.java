package com.arcsoft.face;

/** Stand-in for an ArcSoft face feature: holds feature bytes; the stand-in engine never extracts one. */
public class FaceFeature {

    private final byte[] featureData;

    public FaceFeature() {
        this(new byte[1032]);
    }

    public FaceFeature(byte[] featureData) {
        this.featureData = featureData;
    }

    public byte[] getFeatureData() {
        return featureData;
    }
}
