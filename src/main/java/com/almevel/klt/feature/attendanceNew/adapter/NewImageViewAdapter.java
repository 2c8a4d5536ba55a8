/*
 * Shows a row of images from a list of strings and draws the last entry as an upload button
 * instead of its string. Strings starting with "http" load as URLs, and the rest load as local
 * file paths. Taps on a cell are throttled to one per second and go to the onClick method of the
 * ImageAdapter listener set through setOnItemClickLitener, along with the cell's position.
 * refreshData copies the given strings into the adapter's own list.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewImageViewAdapter extends RecyclerView.Adapter<NewImageViewAdapter.MyViewHolder> {

    private Context mContext;
    private ImageAdapter.OnItemClickLitener mOnItemClickLitener;

    private LayoutInflater mInflater;
    private List<String> list = new ArrayList<>();

    public void setOnItemClickLitener(ImageAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NewImageViewAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_safetyaccidentimage, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The count adds no extra cell, so the last string is never shown. With three strings,
        // positions 0 and 1 show images and position 2 shows the upload icon.
        if (position == list.size() - 1) {
            holder.simpleDraweeView.setDraweeViewResId(R.drawable.form_btn_upload_normal);
        } else {
            if (list.get(position).startsWith("http") || list.get(position).startsWith("https"))
                holder.simpleDraweeView.setDraweeViewUrl(list.get(position));
            else
                holder.simpleDraweeView.setDraweeViewFilePath(list.get(position));
        }
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Taps made before a listener is set are ignored.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClick(holder.itemView, position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the caller's strings instead of keeping their list, so later changes to that list
     * show only after another refreshData.
     */
    public void refreshData(List<String> simpleDraweeView) {
        list.clear();
        list.addAll(simpleDraweeView);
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

    /**
     * item的单击事件监听接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onClick(View view, int position);
    }
}
