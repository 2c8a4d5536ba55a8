/*
 * Fragment counterpart of the list base screen. It inflates activity_base_list, then
 * initUIAndListener finds the pull-to-refresh list and empty-state views and wires an inner
 * ListAdapter. That adapter takes its count, view types, holders and section headers from this
 * fragment's mDataList and overridable hooks. Subclasses supply getViewHolder, fill mDataList and
 * handle the PullRecycler refresh callbacks. The isShowEmptyView overloads toggle the empty image
 * and text.
 */
package com.almevel.klt.base.list;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.LoadingDialog;
import com.almevel.klt.widget.kltpullrecycle.BaseListAdapter;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.kltpullrecycle.DividerItemDecoration;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.almevel.klt.widget.kltpullrecycle.layoutmanager.ILayoutManager;
import com.almevel.klt.widget.kltpullrecycle.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

/**
 * describe：列表基类fragment
 */
public abstract class BaseListFragment<T, P extends BasePresenter> extends BaseFragment<P> implements PullRecycler.OnRecyclerRefreshListener {
    protected PullRecycler recycler;
    protected BaseListAdapter adapter;
    protected TextView tv_empty;
    protected ImageView iv_empty;
    /**
     * Backing data for the adapter. It stays null until a subclass assigns it, and a null list
     * counts as zero items.
     */
    protected ArrayList<T> mDataList;
    private LoadingDialog mProgressDialog;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        return inflater.inflate(R.layout.activity_base_list, container, false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public void initUIAndListener(View view) {
        // Views are looked up on the inflated root passed in, so this must run after inflateView
        // has produced it.
        recycler = (PullRecycler) view.findViewById(R.id.pullRecycler);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        adapter = new ListAdapter();
        // The listener, layout manager and adapter are set only after the views are found, since
        // each call dereferences recycler.
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(getLayoutManager());
        recycler.setAdapter(adapter);

    }

    //布局管理器
    protected ILayoutManager getLayoutManager() {
        // Uses the fragment's context, which is null while the fragment is detached, so this hook
        // must run after attachment.
        return new MyLinearLayoutManager(getContext());
    }

    //添加分割线
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.list_divider);
    }


    /**
     * The list stays visible in both branches. Only the empty image toggles, and the text is
     * always hidden.
     */
    protected void isShowEmptyView(boolean showView) {
        if (showView) {
            iv_empty.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否展示空视图
     *
     * @param showView
     * @param msg
     */
    protected void isShowEmptyView(boolean showView, String msg, @DrawableRes int resId) {
        // With showView true, the text shows only for a non-empty msg, so ("", icon) shows just
        // the image. resId is applied even when the text is hidden.
        if (showView) {
            iv_empty.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(msg)) {
                tv_empty.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText(msg);
            }
            iv_empty.setImageResource(resId);
            recycler.setVisibility(View.VISIBLE);
        } else {
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }


    public class ListAdapter extends BaseListAdapter {
        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }

        @Override
        protected int getDataCount() {
            // Returning 0 for a null list lets the adapter render before any data arrives.
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        protected int getDataViewType(int position) {
            return getItemType(position);
        }

        @Override
        public boolean isSectionHeader(int position) {
            return BaseListFragment.this.isSectionHeader(position);
        }
    }

    //用于区分不同类型布局
    protected int getItemType(int position) {
        // The default of 0 gives every row the same type. Subclasses with several layouts return
        // distinct values, which getViewHolder then receives as viewType.
        return 0;
    }

    //用于绑定不同视图Holder
    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);


    /**
     * Returns false for every position by default, so no row is treated as a section header.
     */
    protected boolean isSectionHeader(int position) {
        return false;
    }
}
