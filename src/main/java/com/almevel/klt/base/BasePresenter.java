/*
 * Base for presenters that hold an attached IHView, collect Rx subscriptions, and build or parse
 * request data. attachView and detachView set or clear the single view reference that getHView and
 * checkViewAttached read. Subscriptions passed to bindSubscription go into one
 * CompositeSubscription created in the constructor. onDestroy unsubscribes all of them, so hosts
 * should call it at teardown. The parameter helpers stamp each map with the current time, and
 * getResponseString unwraps the server's code/data/msg JSON envelope.
 */
package com.almevel.klt.base;

import android.content.Context;

import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends IHView> implements IPresenter<V> {
    protected Context mContext;
    /**
     * Null until attachView runs and null again after detachView; isViewAttached tests only this
     * field.
     */
    private V mHView;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(Context context) {
        mContext = context;
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    @Override
    public void attachView(V hView) {
        mHView = hView;
    }

    @Override
    public void detachView(boolean retainInstance) {
        mHView = null;
    }

    @Override
    public V getHView() {
        return mHView;
    }

    @Override
    public boolean isViewAttached() {
        return mHView != null;
    }

    @Override
    public void checkViewAttached() {
        if (!isViewAttached()) throw new HViewNotAttachedException();
    }

    /**
     * 可重写，在Activity或Fragment的onStart生命周期调用。
     */
    @Override
    public void onStart() {

    }

    /**
     * 可重写，在Activity或Fragment的onStop生命周期调用。
     */
    @Override
    public void onStop() {

    }

    /**
     * 可重写，Activity或Fragment的onDestroy生命周期调用。
     */
    @Override
    public void onDestroy() {
        // Unsubscribes every bound subscription. With RxJava 1 the composite then stays
        // unsubscribed, so anything bound afterwards is unsubscribed at once.
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription.clear();
    }

    /**
     * 绑定订阅
     */
    protected void bindSubscription(Subscription subscription) {
        // 绑定将要解除的订阅方法
        mCompositeSubscription.add(subscription);
    }

    /**
     * 解除绑定订阅
     */
    protected void unBindSubscription(Subscription subscription) {
        // In RxJava 1, remove also unsubscribes the subscription it takes out, rather than only
        // forgetting it.
        mCompositeSubscription.remove(subscription);
    }







    /**
     * 获得请求参数
     *
     * @return
     */
    protected HashMap<String, String> getHashMapParams(String token) {
        HashMap<String, String> params = new HashMap<>();
        // The timestamp is the current epoch time in milliseconds, as a decimal string.
        params.put("timestamp", System.currentTimeMillis() + "");
        // userId is added only when a cached user with a non-empty id exists, and its value is the
        // token argument, not that id.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", token);
        }
        return params;
    }

    /**
     * 获得请求参数
     *
     * @return
     */
    protected HashMap<String, Object> getHashMapParams1(String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis() + "");
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", token);
        }
        return params;
    }





    /**
     * 获得请求参数
     *
     * @return
     */
    protected HashMap<String, String> getHashMapParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", System.currentTimeMillis() + "");
        return params;
    }

    /**
     * 解析返回Response
     *
     * @param response
     * @return
     * @throws JSONException
     */
    protected String getResponseString(String response, boolean isWebResponse) throws JSONException {
        StringBuffer sb = new StringBuffer("请求错误:");
        if (StringUtil.isNotEmptyResponse(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // Any code other than "200" (compared ignoring case) yields the prefix plus msg. For
            // example, {"code":"500","msg":"timeout"} gives "请求错误:timeout". A missing key throws
            // JSONException.
            if ("200".equalsIgnoreCase(jsonObject.getString("code"))) {
                if (isWebResponse) {
                    return AESOperator.getInstance().decrypt(jsonObject.getString("data"));
                }
                return jsonObject.getString("data");
            } else {
                return sb.append(jsonObject.getString("msg")).toString();
            }
        }
        // An empty response returns the prefixed empty-result message. Callers receive error text
        // and data through the same String return.
        return sb.append("请求结果为空").toString();
    }

    /**
     * Thrown by checkViewAttached when no view is attached.
     */
    public static class HViewNotAttachedException extends RuntimeException {
        public HViewNotAttachedException() {
            super("Please call Presenter.attach<MvpView> before requesting data to the Presenter");
        }
    }

}
