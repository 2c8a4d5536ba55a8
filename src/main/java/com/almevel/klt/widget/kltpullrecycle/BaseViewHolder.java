package com.almevel.klt.widget.kltpullrecycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目Holder：绑定以数据下标(不含头部)回调，条目点击以列表位置(含头部)回调，有头部的列表自行减去。
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    // 列表头部个数，由BaseListAdapter在绑定时写入
    int headerCount;

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View view, int position);

    @Override
    public void onClick(View v) {
        if (getAdapterPosition() - headerCount >= 0) {
            onItemClick(v, getAdapterPosition());
        }
    }
}
