/*
 * Lists file names as rows in a RecyclerView, holding its own copy of the strings, which
 * refreshData replaces as a whole. The flag given to the constructor sets the mode. "detail" hides
 * each row's delete button and enables row taps; any other value shows delete and ignores row
 * taps. Clicks are throttled and sent to an optional listener, as onClick for delete or
 * onItemClick for the row, each with the bound position.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until the first refreshData.
     */
    private List<String> list = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private String mFlag;

    public FileAdapter(Context context, String flag) {
        this.mContext = context;
        mFlag = flag;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_safetyaccidentfile, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textView.setText(list.get(position));
        if (mFlag.equals("detail")) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        // throttleFirst lets the first click through and drops further ones for one second, so a
        // quick double tap on delete reports only once.
        RxView.clicks(holder.delete).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClick(holder.delete, position);
                    }
                });
        // The position is captured when the row is bound, so the listener receives the index the
        // row had at its last bind.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Outside "detail" mode a row tap does nothing; only the delete button
                    // reports.
                    if (!mFlag.equals("detail")) {
                        return;
                    }
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 刷新数据
     *
     * @param list 数据源
     */
    public void refreshData(List<String> list) {
        // The strings are copied into the adapter's own list rather than kept by reference, so
        // later changes to the argument show only after another refreshData. notifyDataSetChanged
        // then redraws every row.
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.delete)
        TextView delete;
        @Bind(R.id.text)
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item的两个点击事件
     */
    public interface OnItemClickLitener {
        void onClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
