/*
 * Contract for presenters bound to an IHView: attach and detach the view, query or assert
 * attachment, and receive the host's lifecycle callbacks.
 */
package com.almevel.klt.base;

public interface IPresenter<V extends IHView> {

    void attachView(V hView);

    void detachView(boolean retainInstance);

    V getHView();

    boolean isViewAttached();

    void checkViewAttached();

    /**
     * 在Activity或Fragment的onStart生命周期调用。
     */
    void onStart();

    /**
     * 在Activity或Fragment的onStop生命周期调用。
     */
    void onStop();

    /**
     * 在Activity或Fragment的onDestroy生命周期调用。
     */
    void onDestroy();
}
