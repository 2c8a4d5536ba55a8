/*
 * Lists construction sites, showing each site's name, two counts and a two-slice pie chart built
 * from those counts. refreshData replaces the adapter's list and triggers a full redraw.
 * onBindViewHolder reads one AllLocaleBean per row and builds a fresh slice list for the chart on
 * every bind. Row clicks are forwarded to the listener set through setOnItemClickLitener.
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
import com.almevel.klt.feature.safeaccident.view.PieChartView;
import com.almevel.klt.nimmodule.entertainment.model.AllLocaleBean;

import java.util.ArrayList;
import java.util.List;

public class SafetyconstructionListAdapter extends RecyclerView.Adapter<SafetyconstructionListAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AllLocaleBean> list = new ArrayList<AllLocaleBean>();
    private OnItemClickLitener mOnItemClickLitener;

    public SafetyconstructionListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_safetyconstruction, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The counts arrive as strings and are parsed with Integer.parseInt, so a non-numeric or
        // null count throws while binding. For example, faultCount "3" and accidentCount "1" give
        // slices of 3 and 1.
        List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
        String faultCount = list.get(position).getFaultCount();
        String accidentCount = list.get(position).getAccidentCount();
        //给TextView赋值
        holder.tvConstructionname.setText(list.get(position).getLocaleName());
        // accident_num is formatted with faultCount and accidenthint_num with accidentCount, in
        // the same order as the slices below.
        holder.tvAccident.setText(mContext.getString(R.string.accident_num, faultCount));
        holder.tvHidden.setText(mContext.getString(R.string.accidenthint_num, accidentCount));
        // The faultCount slice uses the accident_pie color and the accidentCount slice uses
        // accident_hint_pie. Both slice labels are empty strings.
        pieceDataHolders.add(new PieChartView.PieceDataHolder(Integer.parseInt(faultCount), mContext.getResources().getColor(R.color.accident_pie), ""));
        pieceDataHolders.add(new PieChartView.PieceDataHolder(Integer.parseInt(accidentCount), mContext.getResources().getColor(R.color.accident_hint_pie), ""));
        // The click handler set next calls the listener without a null check, so a listener must
        // be set before rows are tapped.
        holder.pieChart.setData(pieceDataHolders);
        //点击响应
        holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));

    }

    //设置回调监听
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies datas into the adapter's own list before notifying, so the caller's list can change
     * afterwards without affecting the rows.
     */
    public void refreshData(List<AllLocaleBean> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        //实现父类的方法
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_constructionname)
        TextView tvConstructionname;
        @Bind(R.id.tv_accident)
        TextView tvAccident;
        @Bind(R.id.tv_hidden)
        TextView tvHidden;
        @Bind(R.id.pie_chart)
        PieChartView pieChart;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
