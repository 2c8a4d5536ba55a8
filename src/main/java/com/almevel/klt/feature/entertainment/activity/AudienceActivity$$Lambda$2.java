/*
 * Rx Action1 tied to one AudienceActivity that forwards each emitted value, without any cast, to
 * _lambda$onCreate$0; lambdaFactory$ creates a separate instance for every call.
 */
package com.almevel.klt.feature.entertainment.activity;

import rx.functions.Action1;

final class AudienceActivity$$Lambda$2 implements Action1 {
    private final AudienceActivity arg$1;

    private AudienceActivity$$Lambda$2(AudienceActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$2(activity);
    }

    public static Action1 lambdaFactory$(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$2(activity);
    }

    @Override
    public void call(Object obj) {
        this.arg$1._lambda$onCreate$0(obj);
    }
}
