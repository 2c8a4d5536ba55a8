/*
 * Feeds a RecyclerView with AllLocaleBean entries, showing each entry's locale name in a row
 * inflated from item_construction and reporting taps to a listener. The caller fills the adapter
 * through refreshData, which replaces the whole list and redraws every row.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.nimmodule.entertainment.model.AllLocaleBean;

import java.util.ArrayList;
import java.util.List;

public class ConstructionListAdapter extends RecyclerView.Adapter<ConstructionListAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter and never null; refreshData copies into it rather than keeping the
     * caller's list.
     */
    private List<AllLocaleBean> list = new ArrayList<>();


    public ConstructionListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be set before any row is tapped, because the click lambda calls the listener directly.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_construction, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final ConstructionListAdapter.MyViewHolder holder, final int position) {
        holder.tvConstructionname.setText(list.get(position).getLocaleName());
        // The position reported is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * datas must not be null, since addAll throws on null; its elements are copied, so later
     * changes to the caller's list do not reach the adapter until refreshData is called again.
     */
    public void refreshData(List<AllLocaleBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_constructionname)
        TextView tvConstructionname;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position, e.g. the holder made for position 3 only for position 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
