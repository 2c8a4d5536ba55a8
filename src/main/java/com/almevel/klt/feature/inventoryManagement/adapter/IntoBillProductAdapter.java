/*
 * Shows the commodities picked for an inbound bill and lets the screen add or remove entries while
 * the list is displayed. showType switches each row's trailing image between a delete icon with a
 * click handler and another icon with none; setShowType, setRefreshDate and removeRefreshDate each
 * change state and then redraw all rows. Row taps and delete taps are reported by position through
 * OnItemProductClickListener, which the inner ViewHolder reaches through its enclosing adapter.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;

import java.util.ArrayList;

public class IntoBillProductAdapter extends RecyclerView.Adapter<IntoBillProductAdapter.ViewHolder> {

    private boolean showType;
    private OnItemProductClickListener onItemProductClickListener;
    /**
     * The initial empty list is replaced by the constructor's argument, so later adds and removes
     * act on the caller's list.
     */
    private ArrayList<EntryBean.CommodityReoqListBean> mDateList = new ArrayList<>();


    public IntoBillProductAdapter(boolean showType,ArrayList<EntryBean.CommodityReoqListBean> mDateList,OnItemProductClickListener onItemProductClickListener) {
        this.showType = showType;
        this.onItemProductClickListener = onItemProductClickListener;
        this.mDateList = mDateList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_product_item_layout,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initCotent(mDateList.get(position),position,showType);
    }

    @Override
    public int getItemCount() {
        return mDateList.size() > 0 ? mDateList.size() : 0;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and redraws everything; existing rows keep their positions.
     */
    public void setRefreshDate(EntryBean.CommodityReoqListBean bean) {
        mDateList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to bean by its equals method, so rows after it shift down by
     * one; the full redraw rebinds rows so their listeners capture the new positions.
     */
    public void removeRefreshDate(EntryBean.CommodityReoqListBean bean) {
        mDateList.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class so its listeners can reach the adapter's onItemProductClickListener
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_dot)
        ImageView imageDot;
        @Bind(R.id.product_name_tv_id)
        TextView productNameTvId;
        @Bind(R.id.product_type_tv_id)
        TextView productTypeTvId;
        @Bind(R.id.product_lines_tv_id)
        TextView productLinesTvId;
        @Bind(R.id.back_and_delte_tv_id)
        ImageView backAndDelteTvId;
        @Bind(R.id.line_ly_id)
        LinearLayout lineLyId;

        public ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void initCotent(EntryBean.CommodityReoqListBean bean ,final int position, boolean showType) {

            // The else branch clears the click listener because a recycled holder may still carry
            // the delete handler from an earlier bind made in delete mode.
            if (showType) {
                backAndDelteTvId.setImageResource(R.drawable.list_icon_dele_nor);
                backAndDelteTvId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemProductClickListener.deliteCallBack(position);
                    }
                });
            } else {
                backAndDelteTvId.setImageResource(R.drawable.list_btn_enter_nor);
                backAndDelteTvId.setOnClickListener(null);
            }

            lineLyId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemProductClickListener.onItenClick(position);
                }
            });

            // The name label is the same fixed string for every row; only length and specification
            // come from the bean, each with a unit suffix appended.
            productNameTvId.setText("电缆");
            productLinesTvId.setText(bean.getLength()+"米");
            productTypeTvId.setText(bean.getCommoditySpecificationName()+"平方");
        }
    }


    public interface OnItemProductClickListener {
        void deliteCallBack(int position);
        void onItenClick(int position);
    }
}
