/*
 * Lists locale entries in a RecyclerView, one text row per entry showing its locale name.
 * refreshData copies the given items into the adapter's own list and redraws all rows. Each row
 * click is passed, with the row view and the position at bind time, to the listener set through
 * setOnItemClickLitener.
 */
package com.almevel.klt.feature.safelog.adapter;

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

public class SafetylogconstructionListAdapter extends RecyclerView.Adapter<SafetylogconstructionListAdapter.MyViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AllLocaleBean> list = new ArrayList<>();

    public SafetylogconstructionListAdapter(Context context) {
        mContext = context;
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
                R.layout.item_safetylogconstruction, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvConstructionname.setText(list.get(position).getLocaleName());
        // The listener must be set before a bound row is clicked, since the lambda calls it
        // directly.
        holder.itemView.setOnClickListener((v) -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<AllLocaleBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Filled by ButterKnife.bind in the constructor; the field is declared after the
         * constructor but is set before the holder is used.
         */
        @Bind(R.id.tv_constructionname)
        TextView tvConstructionname;
    }
}
