package com.arcsoft.face;

/** Stand-in for the ArcSoft face SDK's result codes (those the stand-in returns). */
public class ErrorInfo {

    public static final int MOK = 0;
    /** The engine was already activated on this device. */
    public static final int MERR_ASF_ALREADY_ACTIVATED = 90114;
    /** The engine is not activated: no licence was accepted. */
    public static final int MERR_ASF_NOT_ACTIVATED = 90116;
}
