/*
 * Shows log file entries as images in a RecyclerView, one row per entry, each loaded from the
 * entry's file URL. The adapter keeps its own list, which refreshData replaces as a whole before
 * redrawing every row. Rows get a click listener only when the adapter was built with the flag
 * "detail", and clicks go to the listener set through setOnItemClickLitener.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;
import com.almevel.klt.feature.safelog.model.SafetylogListBean;

import java.util.ArrayList;
import java.util.List;

public class SafetylogImageAdapter extends RecyclerView.Adapter<SafetylogImageAdapter.MyViewHolder> {
    private String flag;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SafetylogListBean.LogFileListBean> list = new ArrayList<>();

    public SafetylogImageAdapter(Context context, String flag) {

        this.flag = flag;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(
                R.layout.item_safetyaccidentimage, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.simpleDraweeView.setImageURI(Uri.parse(list.get(position).getFileUrl()));
        // items are only clickable in the detail view
        if (flag.equals("detail")) {
            // The lambda captures the position at bind time, so the listener receives that index
            // together with the row's root view.
            holder.itemView.setOnClickListener((v) -> mOnItemClickLitener.onItemClick(holder.itemView, position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to datas do not
     * reach the adapter until the next refresh.
     */
    public void refreshData(List<SafetylogListBean.LogFileListBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
