/*
 * Rx Action1 holding one AnquanyuanSelectBean and no activity; each emitted value is cast to Long
 * and passed, together with that bean, to the static LiveActivity._lambda$null$0.
 */
package com.almevel.klt.feature.entertainment.activity;

import com.almevel.klt.data.bean.AnquanyuanSelectBean;

import rx.functions.Action1;

final class LiveActivity$$Lambda$8 implements Action1 {
    private final AnquanyuanSelectBean arg$1;

    private LiveActivity$$Lambda$8(AnquanyuanSelectBean anquanyuanSelectBean) {
        this.arg$1 = anquanyuanSelectBean;
    }

    private static Action1 get$Lambda(AnquanyuanSelectBean anquanyuanSelectBean) {
        return new LiveActivity$$Lambda$8(anquanyuanSelectBean);
    }

    public static Action1 lambdaFactory$(AnquanyuanSelectBean anquanyuanSelectBean) {
        return new LiveActivity$$Lambda$8(anquanyuanSelectBean);
    }

    @Override
    public void call(Object obj) {
        // The cast runs before the call, so a value of any other type fails with
        // ClassCastException.
        LiveActivity._lambda$null$0(this.arg$1, (Long) obj);
    }
}
