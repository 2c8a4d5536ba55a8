/*
 * Rx Action1 that keeps one AnquanyuanSelectBean rather than an activity and, for each emitted
 * value, calls the static LiveActivity._lambda$onUserJoined$7 with that bean and the value as a
 * Long.
 */
package com.almevel.klt.feature.entertainment.activity;

import com.almevel.klt.data.bean.AnquanyuanSelectBean;

import rx.functions.Action1;

final class LiveActivity$$Lambda$7 implements Action1 {
    /**
     * The only captured state; it is fixed at construction, so every emission is paired with the
     * same bean.
     */
    private final AnquanyuanSelectBean arg$1;

    private LiveActivity$$Lambda$7(AnquanyuanSelectBean anquanyuanSelectBean) {
        this.arg$1 = anquanyuanSelectBean;
    }

    private static Action1 get$Lambda(AnquanyuanSelectBean anquanyuanSelectBean) {
        return new LiveActivity$$Lambda$7(anquanyuanSelectBean);
    }

    public static Action1 lambdaFactory$(AnquanyuanSelectBean anquanyuanSelectBean) {
        return new LiveActivity$$Lambda$7(anquanyuanSelectBean);
    }

    @Override
    public void call(Object obj) {
        // A non-Long value throws ClassCastException here, before the static method is called.
        LiveActivity._lambda$onUserJoined$7(this.arg$1, (Long) obj);
    }
}
