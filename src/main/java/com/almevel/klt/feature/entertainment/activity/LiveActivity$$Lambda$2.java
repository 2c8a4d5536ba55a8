/*
 * Rx Action1 holding one LiveActivity; each emission is cast to Long and handed to
 * _lambda$onCreate$2.
 */
package com.almevel.klt.feature.entertainment.activity;

import rx.functions.Action1;

final class LiveActivity$$Lambda$2 implements Action1 {
    private final LiveActivity arg$1;

    private LiveActivity$$Lambda$2(LiveActivity liveActivity) {
        this.arg$1 = liveActivity;
    }

    private static Action1 get$Lambda(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$2(liveActivity);
    }

    public static Action1 lambdaFactory$(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$2(liveActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-Long value throws ClassCastException here, so the activity method never sees it.
        this.arg$1._lambda$onCreate$2((Long) obj);
    }
}
