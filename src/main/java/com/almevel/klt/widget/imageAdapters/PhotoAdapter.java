/*
 * Displays a list of image paths or web addresses and reports clicks and long clicks to an
 * optional listener. Strings that begin with http load as URLs, and all others load as local file
 * paths. The list can come from strings, from ImageBean items (using their picked file paths), or
 * start empty and be filled through refreshData.
 */
package com.almevel.klt.widget.imageAdapters;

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

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PhotoAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public PhotoAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        // Keeps the caller's list by reference, so refreshData clears and refills that same list.
        this.mList = list;
    }

    public PhotoAdapter(Context mContext, List<ImageBean> list, OnItemClickLitener onItemClickLitener) {
        this.mContext = mContext;
        this.mOnItemClickLitener = onItemClickLitener;
        mList = new ArrayList<>();
        // Copies only each bean's file path, so later changes to the beans are not reflected here.
        for (ImageBean imageBean : list) {
            mList.add(imageBean.getImageInfo().path);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.simpleDraweeView.setDraweeViewResId(R.drawable.list_img_zw_nor);
        // Because "https" also starts with "http", every web address goes through
        // setDraweeViewUrl.
        if (mList.get(position).startsWith("http") || mList.get(position).startsWith("https")) {
            holder.simpleDraweeView.setDraweeViewUrl(mList.get(position));
        } else {
            holder.simpleDraweeView.setDraweeViewFilePath(mList.get(position));
        }

        // throttleFirst drops further clicks for one second after one passes. The position is read
        // at click time, so it tracks later moves, and the listener is checked per event, so it
        // can be set after binding.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                });

        RxView.longClicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onLongClick(holder.itemView, holder.getAdapterPosition());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(List<String> list) {
        // The copy is taken first because list may be mList itself; without it, clearing mList
        // would empty the source before addAll.
        List<String> newItems = new ArrayList<>(list);
        mList.clear();
        mList.addAll(newItems);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.simpleDraweeView)
        KSimpleDraweeView simpleDraweeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
