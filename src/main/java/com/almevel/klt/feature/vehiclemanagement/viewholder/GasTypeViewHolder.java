package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.GasTypeBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 * 油品类型一行，点击把类型 id 和名称返回给加油登记
 */
public class GasTypeViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_name)
    TextView tvName;
    private List<GasTypeBean> mData;
    private Context mContext;

    public GasTypeViewHolder(View view, List<GasTypeBean> data, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        mData = data;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvName.setText(mData.get(position).getOilsName());
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("gasTypeId", mData.get(position).getId());
        intent.putExtra("gasTypeName", mData.get(position).getOilsName());
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).finish();
    }
}
