/*
 * Rx Action1 holding one AudienceActivity; each emitted value is cast to Long and passed on to
 * _lambda$initTimerSubscribe$2.
 */
package com.almevel.klt.feature.entertainment.activity;

import rx.functions.Action1;

final class AudienceActivity$$Lambda$4 implements Action1 {
    private final AudienceActivity arg$1;

    private AudienceActivity$$Lambda$4(AudienceActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$4(activity);
    }

    public static Action1 lambdaFactory$(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$4(activity);
    }

    @Override
    public void call(Object obj) {
        // Anything other than a Long fails the cast with ClassCastException and never reaches the
        // activity.
        this.arg$1._lambda$initTimerSubscribe$2((Long) obj);
    }
}
