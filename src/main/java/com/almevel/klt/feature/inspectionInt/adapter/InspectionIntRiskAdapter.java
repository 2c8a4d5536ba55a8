/*
 * Shows each risk bean's risk type as one row inflated from item_nfcaccidenttype and reports row
 * taps to a registered listener. The constructor copies the given beans into the adapter's own
 * list, so adding or removing items in the caller's list later does not change the rows. The click
 * handler attached in onBindViewHolder passes the tapped view and position to that listener.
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
import com.almevel.klt.feature.inspectionInt.bean.NfcRiskBean;

import java.util.ArrayList;
import java.util.List;

public class InspectionIntRiskAdapter extends RecyclerView.Adapter<InspectionIntRiskAdapter.ViewHolder> {

    private List<NfcRiskBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The passed list must be non-null, since addAll iterates it.
     */
    public InspectionIntRiskAdapter(Context context, List<NfcRiskBean> list) {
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
     * Must be called before any row can be tapped, because the row click calls this listener
     * directly.
     */
    public void setOnItemClickLitener(NfcaccidenttypeAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InspectionIntRiskAdapter.ViewHolder viewHolder = new InspectionIntRiskAdapter.ViewHolder(
                mInflater.inflate(R.layout.item_nfcaccidenttype,
                        parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.textView.setText(list.get(position).getRiskType());


        // The position reported is the one given to this bind call, so a row bound at position 3
        // reports 3 when tapped.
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
