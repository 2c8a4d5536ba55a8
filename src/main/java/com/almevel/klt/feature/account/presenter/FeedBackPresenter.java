package com.almevel.klt.feature.account.presenter;

import android.content.Context;

import com.almevel.klt.feature.account.FeedBackContract;

/**
 * description：意见反馈P层
 */

public class FeedBackPresenter extends FeedBackContract.APresenter {
    public FeedBackPresenter(Context context) {
        super(context);
    }

    @Override
    public void submit(String userid, String content) {
        // The view hides its progress dialog and closes the screen on this callback.
        getHView().showSuccess();
    }
}
