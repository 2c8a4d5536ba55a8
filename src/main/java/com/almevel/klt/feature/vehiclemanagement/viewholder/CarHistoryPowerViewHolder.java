package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.activity.MaintainDeliteActivity;
import com.almevel.klt.feature.vehiclemanagement.data.CarHistoryPowerBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 * 保养历史一行：日期、金额、地点、说明；点击进入保养记录详情
 */
public class CarHistoryPowerViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private List<CarHistoryPowerBean> mData;
    private Context mContext;

    public CarHistoryPowerViewHolder(View view, List<CarHistoryPowerBean> data, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        mData = data;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        CarHistoryPowerBean bean = mData.get(position);
        tvDate.setText(bean.getUpkeepDate());
        tvTotal.setText(bean.getUpkeepMoney() + "元");
        tvAddress.setText(bean.getUpkeepPlace());
        tvContent.setText(bean.getUpkeepDesc());
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, MaintainDeliteActivity.class);
        intent.putExtra("data", mData.get(position));
        mContext.startActivity(intent);
    }
}
