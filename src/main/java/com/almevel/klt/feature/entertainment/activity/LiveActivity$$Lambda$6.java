/*
 * Runnable bound to one LiveActivity whose run calls _lambda$onLivePermissionGranted$6, so that
 * method runs on whichever thread executes this object.
 */
package com.almevel.klt.feature.entertainment.activity;

final class LiveActivity$$Lambda$6 implements Runnable {
    private final LiveActivity arg$1;

    private LiveActivity$$Lambda$6(LiveActivity liveActivity) {
        this.arg$1 = liveActivity;
    }

    private static Runnable get$Lambda(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$6(liveActivity);
    }

    public static Runnable lambdaFactory$(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$6(liveActivity);
    }

    @Override
    public void run() {
        this.arg$1._lambda$onLivePermissionGranted$6();
    }
}
