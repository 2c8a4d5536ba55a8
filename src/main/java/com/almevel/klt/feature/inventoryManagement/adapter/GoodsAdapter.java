/*
 * Lists the commodity entries of an entry record as tappable rows and reports taps and long
 * presses to the screen through Callback. The list and callback come in through the constructor;
 * each bind hands the bean and its position to GoodsViewHolder.initContent, which installs both
 * listeners and fills the name, size and length texts. The listeners reach the callback through
 * the holder's adapter reference.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; getItemCount reads its size directly, so it must be non-null for the
     * adapter to work.
     */
    private List<EntryBean.CommodityReoqListBean> goodsList;
    private Callback callback;

    public GoodsAdapter(Context mContext,List<EntryBean.CommodityReoqListBean> goodsList,Callback callback) {
        this.mContext = mContext;
        this.goodsList = goodsList;
        this.callback = callback;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inventory_goods, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(view,this);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.initContent(goodsList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_size)
        TextView tvGoodsSize;
        @Bind(R.id.tv_goods_length)
        TextView tvGoodsLength;
        private   GoodsAdapter adapter;

        public GoodsViewHolder(View itemView,GoodsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        private void initContent(EntryBean.CommodityReoqListBean bean, int position) {
            // Both listeners are reinstalled on every bind with this bind's bean and position, so
            // a recycled holder reports the row it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.callback.onItemClick(bean,position);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    adapter.callback.onItemLongClick(bean,position);
                    // Returning true marks the long press as consumed, so the same gesture does
                    // not also deliver a normal click.
                    return true ;
                }
            });

                // Texts are set only for a non-empty bean: the name is a fixed label, length gets
                // a unit suffix when present, and a missing length or specification shows a dash
                // placeholder instead.
                if (ObjUtil.isNotEmpty(bean)) {

                    if (StringUtil.isNotEmpty(bean.getLength())) {
                        tvGoodsLength.setText(bean.getLength() + "米");
                    } else {
                        tvGoodsLength.setText("---");
                    }

                    tvGoodsName.setText("电缆");

                    if (StringUtil.isNotEmpty(bean.getCommoditySpecificationName())) {
                        tvGoodsSize.setText(bean.getCommoditySpecificationName());
                    } else {
                        tvGoodsSize.setText("---");
                    }
                }
        }
    }

    public interface Callback {
        void onItemClick(EntryBean.CommodityReoqListBean bean,int position);
        void onItemLongClick(EntryBean.CommodityReoqListBean bean,int position);
    }
}
