package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.GasHistoryBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 * 加油/充电历史一行：日期、类型、金额、单价
 */
public class GasHistoryViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    private List<GasHistoryBean> mData;
    private Context mContext;

    public GasHistoryViewHolder(View view, List<GasHistoryBean> data, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        mData = data;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        GasHistoryBean bean = mData.get(position);
        tvDate.setText(bean.getRefuelDate());
        tvType.setText(bean.getOilsName());
        tvTotal.setText(bean.getRefuelMoney() + "元");
        tvUnit.setText("单价: " + bean.getPrice());
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
