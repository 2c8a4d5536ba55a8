/*
 * RecyclerView adapter that lists sites by name for a dropdown popup. The hosting screen gives it
 * a list through refreshData and a click callback through setOnItemClickLitener. Each row is a
 * single text view bound by ButterKnife inside ViewHolder. A tap reports the row view and its
 * position to that callback, so the host reads the chosen site from its own list at the same
 * index.
 */
package com.almevel.klt.feature.power;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.power.data.SiteBean;

import java.util.ArrayList;
import java.util.List;

public class PowerAdapter extends RecyclerView.Adapter<PowerAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Owned by the adapter: refreshData copies entries in here, so later clearing or changing the
     * caller's list does not affect the rows shown.
     */
    private List<SiteBean> list= new ArrayList<>();
    private LayoutInflater mInflater;

    //声明自定义的监听接口的对象
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textview)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener{
        public void onItemClick(View view, int position);
    }
    public PowerAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public PowerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_popwindowrecycler, parent, false);//自定义样式
        return new PowerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PowerAdapter.ViewHolder holder, final int position) {
        holder.text.setText(list.get(position).getSiteName());

        // The position passed is the one captured when this row was bound, and the row's itemView
        // is passed as the clicked view.
        holder.itemView.setOnClickListener(view -> mOnItemClickLitener.onItemClick(holder.itemView, position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces every row with the given sites and redraws the whole list; an empty list leaves the
     * popup with no rows.
     */
    public void refreshData(List<SiteBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
