/*
 * Binds one vehicle alarm record into a message row: a fixed icon and heading, the alarm content
 * as detail, and a status badge plus a time chosen by the record's numeric type. The holder keeps
 * the owner's list and reads the record at the given position on each bind and each click.
 * ButterKnife fills the annotated view fields in the constructor, and clicks on a non-empty record
 * go to the Callback passed in.
 */
package com.almevel.klt.feature.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.message.model.VehicleMessageBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class VehicleMessageHolder extends BaseViewHolder {
    /**
     * The view fields are package-private so the ViewBinder in this package can assign them.
     */
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.relativelayout)
    RelativeLayout relativelayout;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_msg_type)
    TextView tvMsgType;
    @Bind(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * Shared with the owner by reference; the positions passed in index into it.
     */
    private List<VehicleMessageBean> mDataList;
    private Callback mCallback;
    private Context context;

    public VehicleMessageHolder(View view, List<VehicleMessageBean> datas, Context context, Callback mCallback) {
        super(view);
        mDataList = datas;
        this.context = context;
        this.mCallback = mCallback;
        // Fills the @Bind fields, which onBindViewHolder depends on; they stay null until this
        // call.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onBindViewHolder(int position) {
        VehicleMessageBean vehicleMessageBean = mDataList.get(position);

        // A record that ObjUtil reports empty leaves the row untouched.
        if (ObjUtil.isNotEmpty(vehicleMessageBean)) {
            ivType.setImageResource(R.drawable.message_icon_gztz_nor);
            tvType.setText("车辆报警");
            tvDetail.setText(vehicleMessageBean.getAlarmContent());
            // Each status shows a different time field: 0 getCreateTime, 1 getAssignedTime, 3
            // getLeaveForTime, 4 getBeingTime, 5 and 6 getFinishTime.
            switch (vehicleMessageBean.getType()) {
                case 0://未处理
                    tvTime.setText(vehicleMessageBean.getCreateTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_assign);
                    tvMsgType.setTextColor(Color.parseColor("#FF206D67"));
                    tvMsgType.setText("未处理");
                    break;
                case 1://已指派
                    tvTime.setText(vehicleMessageBean.getAssignedTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_assign);
                    tvMsgType.setTextColor(Color.parseColor("#FF206D67"));
                    tvMsgType.setText("已指派");
                    break;
                case 2://已接单
                    // Status 2 splits on getEstimatedBeginTime. If it is non-empty, the row shows
                    // that time with the later-visit label; otherwise it shows the accept time.
                    // Both cases use the same badge and colour.
                    if (StringUtil.isNotEmpty(vehicleMessageBean.getEstimatedBeginTime())) {
                        tvTime.setText(vehicleMessageBean.getEstimatedBeginTime());
                        tvMsgType.setBackgroundResource(R.drawable.bg_msg_accept);
                        tvMsgType.setTextColor(Color.parseColor("#FFC937FF"));
                        tvMsgType.setText("稍后前往");
                    } else {
                        tvTime.setText(vehicleMessageBean.getAcceptTime());
                        tvMsgType.setBackgroundResource(R.drawable.bg_msg_accept);
                        tvMsgType.setTextColor(Color.parseColor("#FFC937FF"));
                        tvMsgType.setText("已接单");
                    }

                    break;
                case 3://前往中
                    tvTime.setText(vehicleMessageBean.getLeaveForTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_going);
                    tvMsgType.setTextColor(Color.parseColor("#FFDA8443"));
                    tvMsgType.setText("前往中");
                    break;
                case 4://处理中
                    tvTime.setText(vehicleMessageBean.getBeingTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_blue);
                    tvMsgType.setTextColor(Color.parseColor("#FF589EDB"));
                    tvMsgType.setText("处理中");
                    break;
                // 5 falls through to 6, so both show one finished display.
                case 5://已完成
                case 6:
                    tvTime.setText(vehicleMessageBean.getFinishTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_finish);
                    tvMsgType.setTextColor(Color.parseColor("#FF206D67"));
                    tvMsgType.setText("已完成");
                    break;
                // Any other type leaves the time and badge as last set on this recycled view.
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The record is looked up by the passed position, while the callback receives
        // getAdapterPosition(); an empty record sends no callback.
        VehicleMessageBean vehicleMessageBean = mDataList.get(position);
        if (ObjUtil.isNotEmpty(vehicleMessageBean)) {
            mCallback.onItemClick(vehicleMessageBean, getAdapterPosition());
        }
    }

    /**
     * Implemented by the owner to handle a row click, receiving the record and its adapter
     * position.
     */
    public interface Callback {
        void onItemClick(VehicleMessageBean vehicleMessageBean, int position);
    }
}
