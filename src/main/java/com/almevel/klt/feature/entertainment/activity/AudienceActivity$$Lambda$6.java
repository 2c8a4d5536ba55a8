/*
 * Runnable tied to one AudienceActivity; run takes no input and calls _lambda$doMicLinking$4 on
 * it, so that method runs on whichever thread executes this Runnable.
 */
package com.almevel.klt.feature.entertainment.activity;

final class AudienceActivity$$Lambda$6 implements Runnable {
    private final AudienceActivity arg$1;

    private AudienceActivity$$Lambda$6(AudienceActivity activity) {
        this.arg$1 = activity;
    }

    private static Runnable get$Lambda(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$6(activity);
    }

    public static Runnable lambdaFactory$(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$6(activity);
    }

    @Override
    public void run() {
        this.arg$1._lambda$doMicLinking$4();
    }
}
