/*
 * Rx Action1 bound to one LiveActivity that casts every emitted value to Long and calls
 * _lambda$initTimerSubscribe$3 with it.
 */
package com.almevel.klt.feature.entertainment.activity;

import rx.functions.Action1;

final class LiveActivity$$Lambda$3 implements Action1 {
    private final LiveActivity arg$1;

    private LiveActivity$$Lambda$3(LiveActivity liveActivity) {
        this.arg$1 = liveActivity;
    }

    private static Action1 get$Lambda(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$3(liveActivity);
    }

    public static Action1 lambdaFactory$(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$3(liveActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast comes first, so a value of another type fails with ClassCastException.
        this.arg$1._lambda$initTimerSubscribe$3((Long) obj);
    }
}
