/*
 * Shows one statistics line item in a list row (movement type, specification name and length) and
 * passes taps to a listener the caller supplies. The constructor binds the views, then stores the
 * list, the context and the listener. onBindViewHolder reads mData at the given position, clears
 * the three texts, and fills each one only when its source value is non-empty.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.bean.InventoryStatisticsBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class InventoryStatisticsDetailViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_spec)
    TextView tvSpec;
    @Bind(R.id.tv_count)
    TextView tvCount;
    private List<InventoryStatisticsBean> mData;
    private Context mContext;
    /**
     * Holds the item bound most recently and is overwritten on every onBindViewHolder call.
     */
    private InventoryStatisticsBean bean;
    private onItemClickListener listener;

    public InventoryStatisticsDetailViewHolder(View itemView, List<InventoryStatisticsBean> dataList, Context context,onItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mData = dataList;
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(int position) {
        bean = mData.get(position);
        // Clearing first means a field that is empty in this bean shows blank instead of the
        // previous item's text. The type colour is not reset.
        tvType.setText("");
        tvSpec.setText("");
        tvCount.setText("");
        //类型(1:采购入库，2：工程领料，3：余料回库，4：余料利用)
        if (ObjUtil.isNotEmpty(bean.getCommoditySpecificationId())) {
            switch (bean.getType()) {
                case 1://采购入库
                    tvType.setText("采购入库");
                    tvType.setTextColor(mContext.getResources().getColor(R.color.color_blue_008ff3));
                    break;
                case 2://工程领料
                    tvType.setText("工程领料");
                    tvType.setTextColor(mContext.getResources().getColor(R.color.color_28B248));
                    break;
                case 3://余料回库
                    tvType.setText("余料回库");
                    tvType.setTextColor(mContext.getResources().getColor(R.color.color_28b242));
                    break;
                case 4://余料利用
                    tvType.setText("余料利用");
                    tvType.setTextColor(mContext.getResources().getColor(R.color.color_E35151));
                    break;
            }
        }
//        规格名称
        if (ObjUtil.isNotEmpty(bean.getCommoditySpecificationName())) {
            tvSpec.setText(bean.getCommoditySpecificationName());
        }
//        长度
        if (ObjUtil.isNotEmpty(bean.getLength())){
            tvCount.setText(bean.getLength());
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // This does not call the listener directly. It installs a click listener on itemView that
        // captures position, so a later tap reports that position together with whatever item
        // mData holds there at that moment.
        itemView.setOnClickListener(view -> listener.onItemClick(position, mData.get(position)));
    }

    /**
     * Callback passed to the constructor that receives each tapped row's position and its bean.
     */
    public interface onItemClickListener {
        void onItemClick(int position, InventoryStatisticsBean kltWarehouse);
    }
}
