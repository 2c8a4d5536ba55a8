package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.AlarmBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 * 车辆报警一行：车牌、报警类型、时间、内容
 */
public class AlarmViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private List<AlarmBean> mData;
    private Context mContext;

    public AlarmViewHolder(View view, List<AlarmBean> data, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        mData = data;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        AlarmBean bean = mData.get(position);
        tvCarNumber.setText(bean.getVehicleLicence());
        if ("2".equals(bean.getType())) {
            tvType.setText(mContext.getString(R.string.vehicle_alarm_battery));
        } else if ("3".equals(bean.getType())) {
            tvType.setText(mContext.getString(R.string.vehicle_alarm_exception));
        } else if ("4".equals(bean.getType())) {
            tvType.setText(mContext.getString(R.string.vehicle_alarm_running));
        } else {
            tvType.setText(bean.getType());
        }
        tvTime.setText(bean.getAlarmTime());
        tvContent.setText(bean.getContent());
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
