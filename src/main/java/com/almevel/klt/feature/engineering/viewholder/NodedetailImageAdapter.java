/*
 * Shows a list of image locations in a RecyclerView, one KSimpleDraweeView per item. refreshData
 * replaces the adapter's own copy of the list and redraws every item. onBindViewHolder chooses
 * remote or local loading for each entry and wires a throttled click that forwards the item's
 * position to the optional listener set through setOnItemClickLitener.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NodedetailImageAdapter extends RecyclerView.Adapter<NodedetailImageAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter: refreshData copies into it rather than keeping the caller's list, so
     * later changes to the caller's list are not shown until refreshData is called again.
     */
    private List<String> list = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param mContext
     */
    public NodedetailImageAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_nodeimage, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any entry starting with http, including https, is loaded as a URL; everything else, such
        // as a path like /storage/a.jpg, is treated as a local file.
        if (list.get(position).startsWith("http")) {
            holder.simpleDraweeView.setDraweeViewUrl(list.get(position));
        } else
            holder.simpleDraweeView.setDraweeViewFilePath(list.get(position));
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap reaches the listener once.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // No listener is required; clicks are dropped until setOnItemClickLitener has
                    // been called.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClick(holder.itemView, position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.simpleDraweeView)
        KSimpleDraweeView simpleDraweeView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onClick(View view, int position);
    }

    private NodedetailImageAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(NodedetailImageAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
