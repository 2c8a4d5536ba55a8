/*
 * Shows one warehouse's stock statistics in a list row and opens the statistics detail screen for
 * it on tap. onBindViewHolder stores the item at the position in the bean field and sets each text
 * only when its value is non-empty. onItemClick then sends that same bean to
 * InventoryStatisticsDetailActivity under the "bean" extra.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryStatisticsDetailActivity;
import com.almevel.klt.feature.inventoryManagement.bean.InventoryStatisticsBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class InventoryStatisticsViewHolder extends BaseViewHolder {
    @Bind(R.id.iv_warehouse)
    ImageView ivWarehouse;
    @Bind(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_purchase)
    TextView tvPurchase;
    @Bind(R.id.tv_surplus_utilization)
    TextView tvSurplusUtilization;
    @Bind(R.id.tv_oddments)
    TextView tvOddments;
    @Bind(R.id.tv_actual_use)
    TextView tvActualUse;
    private List<InventoryStatisticsBean> mData;
    private Context mContext;
    /**
     * Set by onBindViewHolder and read by onItemClick, which ignores its position argument, so a
     * tap opens whichever item was last bound to this holder.
     */
    private InventoryStatisticsBean bean;

    public InventoryStatisticsViewHolder(View itemView, List<InventoryStatisticsBean> dataList, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mData = dataList;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        bean = mData.get(position);

//        仓库名称
        if (ObjUtil.isNotEmpty(bean.getName())) {
            tvWarehouseName.setText(bean.getName());
        }
//        更新时间
        if (ObjUtil.isNotEmpty(bean.getUpdateTime())) {
            tvDate.setText(bean.getUpdateTime());
        }
        //采购入库
        if (ObjUtil.isNotEmpty(bean.getProcurementCount())) {
            tvPurchase.setText(bean.getProcurementCount());
        }
        //余料利用
        if (ObjUtil.isNotEmpty(bean.getSurplusUseCount())) {
            tvSurplusUtilization.setText(bean.getSurplusUseCount());
        }
        //余料
        if (ObjUtil.isNotEmpty(bean.getSurplusCount())) {
            tvOddments.setText(bean.getSurplusCount());
        }
        //实际使用
        if (ObjUtil.isNotEmpty(bean.getActualUse())) {
            tvActualUse.setText(bean.getActualUse());
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (ObjUtil.isNotEmpty(bean)) {
            Intent intent = new Intent(mContext, InventoryStatisticsDetailActivity.class);
            // This putExtra call only compiles if InventoryStatisticsBean is Serializable or
            // Parcelable.
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        }
    }
}
