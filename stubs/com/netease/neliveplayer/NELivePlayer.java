package com.netease.neliveplayer;

/**
 * Stand-in for NetEase's live-stream player: only its listener types. There is no stream
 * in-process, so no player reports errors or info.
 */
public abstract class NELivePlayer {

    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer player, int what, int extra);
    }
}
