/*
 * Rx Action1 tied to one AudienceActivity that hands each emitted value to _lambda$onCreate$1 as a
 * Long.
 */
package com.almevel.klt.feature.entertainment.activity;

import rx.functions.Action1;

final class AudienceActivity$$Lambda$3 implements Action1 {
    private final AudienceActivity arg$1;

    private AudienceActivity$$Lambda$3(AudienceActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$3(activity);
    }

    public static Action1 lambdaFactory$(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$3(activity);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Long throws ClassCastException here, before the activity method
        // runs.
        this.arg$1._lambda$onCreate$1((Long) obj);
    }
}
