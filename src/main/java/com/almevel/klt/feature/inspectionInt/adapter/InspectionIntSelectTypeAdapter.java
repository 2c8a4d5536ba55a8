/*
 * Shows each site bean's name as one row inflated from item_nfcaccidenttype, the same row layout
 * the risk adapter uses, and forwards taps to a registered listener. Beans are copied into the
 * adapter's own list on construction, and getItemCount reports that list's size. For each bound
 * row, onBindViewHolder sets the text and attaches the click handler.
 */
package com.almevel.klt.feature.inspectionInt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inspection.viewholder.NfcaccidenttypeAdapter;
import com.almevel.klt.feature.inspectionInt.bean.NfcSiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故类型和场所选择
 */
public class InspectionIntSelectTypeAdapter extends RecyclerView.Adapter<InspectionIntSelectTypeAdapter.ViewHolder> {

    private List<NfcSiteBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list must be non-null; its elements are copied, so adding or removing items in the
     * caller's list later does not change the rows.
     */
    public InspectionIntSelectTypeAdapter(Context context, List<NfcSiteBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.list.clear();
        this.list.addAll(list);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private NfcaccidenttypeAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * Register before rows can be tapped, since the row click calls this listener directly.
     */
    public void setOnItemClickLitener(NfcaccidenttypeAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(
                mInflater.inflate(R.layout.item_nfcaccidenttype,
                        parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getName());


        // The position reported is the one given to this bind call, so the row bound at position 0
        // reports 0.
        holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.itemView, position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_detail)
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
