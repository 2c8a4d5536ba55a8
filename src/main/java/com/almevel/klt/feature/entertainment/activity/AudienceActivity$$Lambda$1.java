/*
 * Adapts NELivePlayer error callbacks to one AudienceActivity, fixed in the private constructor:
 * onError passes the player and the what and extra codes unchanged to _lambda$new$7 and returns
 * that method's boolean as its own result; lambdaFactory$ makes a new adapter on each call.
 */
package com.almevel.klt.feature.entertainment.activity;

import com.netease.neliveplayer.NELivePlayer;

final class AudienceActivity$$Lambda$1 implements NELivePlayer.OnErrorListener {
    private final AudienceActivity arg$1;

    private AudienceActivity$$Lambda$1(AudienceActivity activity) {
        this.arg$1 = activity;
    }

    private static NELivePlayer.OnErrorListener get$Lambda(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$1(activity);
    }

    public static NELivePlayer.OnErrorListener lambdaFactory$(AudienceActivity activity) {
        return new AudienceActivity$$Lambda$1(activity);
    }

    @Override
    public boolean onError(NELivePlayer player, int what, int extra) {
        return this.arg$1._lambda$new$7(player, what, extra);
    }
}
