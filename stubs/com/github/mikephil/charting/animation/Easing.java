package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart's easing functions; the stand-in charts draw nothing, so only the names remain. */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
