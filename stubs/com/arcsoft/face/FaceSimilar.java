package com.arcsoft.face;

/** Stand-in for an ArcSoft compare result; the stand-in engine compares nothing, so the score stays 0. */
public class FaceSimilar {

    public float getScore() {
        return 0;
    }
}
