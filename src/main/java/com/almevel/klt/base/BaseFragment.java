package com.almevel.klt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.LoadingDialog;
import com.almevel.klt.widget.titlebar.MyTitleBar;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment twin of BaseActivity: attaches the presenter, inflates and binds the subclass view, hands
 * it the arguments, and owns the progress dialog and the subscriptions bound to it.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IHView {

    private P mPresenter;

    private CompositeSubscription mCompositeSubscription;

    private View mRootView;

    private MyTitleBar mTitleBar = null;

    protected LoadingDialog mLoadingDialog;

    @Nullable
    protected abstract P createPresenter();

    protected P getPresenter() {
        return mPresenter;
    }

    public abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Receives getArguments(), which is null when the fragment was created without arguments.
     */
    public abstract void handlerIntent(Bundle bundle);

    public abstract void initUIAndListener(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null; every presenter call below is then skipped.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding precedes the subclass hooks so they can use bound fields; the root is kept so
        // getTitleBar works inside initUIAndListener, before getView() is set.
        mRootView = inflateView(inflater, container, savedInstanceState);
        mTitleBar = null;
        ButterKnife.bind(this, mRootView);
        handlerIntent(getArguments());
        initUIAndListener(mRootView);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgressDialog();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView(getRetainInstance());
        }
        // Once unsubscribed, anything later passed to bindSubscription is unsubscribed at once.
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription.clear();
    }

    /**
     * 获取标题栏：布局里的 act_titlebar，没有时为一个不显示、不在界面上的标题栏，所以不会返回 null
     */
    public MyTitleBar getTitleBar() {
        if (mTitleBar == null && mRootView != null) {
            mTitleBar = (MyTitleBar) mRootView.findViewById(R.id.act_titlebar);
        }
        if (mTitleBar == null) {
            mTitleBar = new MyTitleBar(getActivity());
            mTitleBar.setVisibility(View.GONE);
        }
        return mTitleBar;
    }

    public LoadingDialog getLoadingDialog() {
        // Built lazily and dropped on hide, so each show after a hide creates a new dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setCancelable(true);
        }
        return mLoadingDialog;
    }

    @Override
    public void hideProgressDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("正在加载");
    }

    @Override
    public void showProgressDialog(String msg) {
        try {
            getLoadingDialog().setMessage(msg);
            getLoadingDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定事件，fragment 销毁时解除
     */
    public void bindSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }
}
