package com.almevel.klt.widget.kltpullrecycle;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * PullRecycler的适配器：可选一个头部View，数据条目，加载更多时底部显示加载中。
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected static final int VIEW_TYPE_HEADER = -100;
    protected static final int VIEW_TYPE_LOAD_MORE_FOOTER = -101;

    private View headView;
    private boolean isLoadMoreFooterShown;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new SimpleHolder(headView);
        }
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            footer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new SimpleHolder(footer);
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SimpleHolder) {
            return;
        }
        holder.headerCount = getHeaderCount();
        holder.onBindViewHolder(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + (isLoadMoreFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return VIEW_TYPE_HEADER;
        }
        if (isLoadMoreFooterShown && position == getItemCount() - 1) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        }
        return getDataViewType(position - getHeaderCount());
    }

    public void addHeadView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headView = view;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headView == null ? 0 : 1;
    }

    /**
     * 显示/隐藏底部加载更多
     */
    public void onLoadMoreStateChanged(boolean isShown) {
        if (isLoadMoreFooterShown == isShown) {
            return;
        }
        isLoadMoreFooterShown = isShown;
        if (isShown) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            // 加载结束时数据多半已变，整体刷新
            notifyDataSetChanged();
        }
    }

    /**
     * 头部、底部及分组标题占满一行(网格布局用)
     */
    public boolean isFullSpan(int position) {
        int type = getItemViewType(position);
        return type == VIEW_TYPE_HEADER || type == VIEW_TYPE_LOAD_MORE_FOOTER
                || isSectionHeader(position - getHeaderCount());
    }

    protected abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDataCount();

    protected int getDataViewType(int position) {
        return 0;
    }

    public boolean isSectionHeader(int position) {
        return false;
    }

    private static class SimpleHolder extends BaseViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(null);
        }

        @Override
        public void onBindViewHolder(int position) {
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }
}
