/*
 * Runnable tied to one LiveActivity; run calls _lambda$startPreview$4 with no arguments, on
 * whichever thread executes this Runnable.
 */
package com.almevel.klt.feature.entertainment.activity;

final class LiveActivity$$Lambda$4 implements Runnable {
    private final LiveActivity arg$1;

    private LiveActivity$$Lambda$4(LiveActivity liveActivity) {
        this.arg$1 = liveActivity;
    }

    private static Runnable get$Lambda(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$4(liveActivity);
    }

    public static Runnable lambdaFactory$(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$4(liveActivity);
    }

    @Override
    public void run() {
        this.arg$1._lambda$startPreview$4();
    }
}
