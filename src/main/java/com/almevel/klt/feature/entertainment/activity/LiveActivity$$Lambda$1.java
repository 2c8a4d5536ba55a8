/*
 * Rx Action1 tied to one LiveActivity that forwards each emitted value, uncast, to
 * _lambda$onCreate$1; every lambdaFactory$ call returns a new instance.
 */
package com.almevel.klt.feature.entertainment.activity;

import rx.functions.Action1;

final class LiveActivity$$Lambda$1 implements Action1 {
    private final LiveActivity arg$1;

    private LiveActivity$$Lambda$1(LiveActivity liveActivity) {
        this.arg$1 = liveActivity;
    }

    private static Action1 get$Lambda(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$1(liveActivity);
    }

    public static Action1 lambdaFactory$(LiveActivity liveActivity) {
        return new LiveActivity$$Lambda$1(liveActivity);
    }

    @Override
    public void call(Object obj) {
        this.arg$1._lambda$onCreate$1(obj);
    }
}
