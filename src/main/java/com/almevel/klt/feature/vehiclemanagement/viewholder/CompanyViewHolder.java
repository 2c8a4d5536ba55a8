package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.CompanyBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 * 公司列表一行，点击把公司 id 和名称返回给添加车辆
 */
public class CompanyViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_name)
    TextView tvName;
    private List<CompanyBean.DataBean> mData;
    private Context mContext;

    public CompanyViewHolder(View view, List<CompanyBean.DataBean> data, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        mData = data;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvName.setText(mData.get(position).getCompanyName());
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", mData.get(position).getId());
        intent.putExtra("name", mData.get(position).getCompanyName());
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).finish();
    }
}
