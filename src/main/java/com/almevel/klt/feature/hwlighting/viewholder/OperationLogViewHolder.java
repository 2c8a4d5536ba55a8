/*
 * Fills one row of an operation log list from the OperationLogBean at the given position. It shows
 * the equipment name and a state label combined from the type and status codes. The status also
 * picks the text colour, the loop icon and the dot. Finally it shows the operator and the creation
 * time formatted by DateUtils. Each field is written only when its value is present, so absent
 * values keep the view's earlier content.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.hwlighting.bean.OperationLogBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class OperationLogViewHolder extends BaseViewHolder {
    @Bind(R.id.image_loop_state)
    ImageView imageLoopState;
    @Bind(R.id.tv_loop_title)
    TextView tvLoopTitle;
    @Bind(R.id.tv_loop_state)
    TextView tvLoopState;
    @Bind(R.id.image_dot)
    ImageView imageDot;
    @Bind(R.id.tv_operator_name)
    TextView tvOperatorName;
    @Bind(R.id.tv_operation_time)
    TextView tvOperationTime;
    private Context context;
    private List<OperationLogBean> dataList;

    public OperationLogViewHolder(View item, List<OperationLogBean> dataList, Context context) {
        super(item);
        ButterKnife.bind(this, item);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        // Every read re-fetches the same bean from the shared list by position.
        if (ObjUtil.isNotEmpty(dataList.get(position).getEquipmentName())) {
            tvLoopTitle.setText(dataList.get(position).getEquipmentName());
        }
        // Type "1" labels statuses "3", "2" and "1" as closing failed, closed and closing in
        // progress. Type "2" does the same for opening, so type "2" with status "3" shows opening
        // failed. Any other pair leaves the label unchanged.
        if (ObjUtil.isNotEmpty(dataList.get(position).getType()) && dataList.get(position).getType().equals("1")) {
            if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("3")) {
                tvLoopState.setText("合闸失败");
            } else if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("2")) {
                tvLoopState.setText("合闸");
            }else if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("1")) {
                tvLoopState.setText("合闸进行中");
            }
        } else if (ObjUtil.isNotEmpty(dataList.get(position).getType()) && dataList.get(position).getType().equals("2")) {
            if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("3")) {
                tvLoopState.setText("分闸失败");
            } else if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("2")) {
                tvLoopState.setText("分闸");
            }else if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("1")) {
                tvLoopState.setText("分闸进行中");
            }
        }

        // Status "3" gets the red colour resource, the failure loop icon and the red dot. Statuses
        // "1" and "2" share the blue variants, and other codes keep the previous styling.
        if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && dataList.get(position).getStatus().equals("3")) {
            tvLoopState.setTextColor(context.getResources().getColor(R.color.color_fff34200));
            imageLoopState.setImageResource(R.drawable.journal_icon_loop_bust);
            imageDot.setImageResource(R.drawable.dot_red);
        } else if (ObjUtil.isNotEmpty(dataList.get(position).getStatus()) && (dataList.get(position).getStatus().equals("2") || dataList.get(position).getStatus().equals("1"))) {
            tvLoopState.setTextColor(context.getResources().getColor(R.color.color_ff008ff3));
            imageLoopState.setImageResource(R.drawable.journal_icon_loop_nor);
            imageDot.setImageResource(R.drawable.dot_blue);
        }

        if (ObjUtil.isNotEmpty(dataList.get(position).getOperator())) {
            tvOperatorName.setText(dataList.get(position).getOperator());
        }
        // The creation time is converted with Long.valueOf and passed to DateUtils.LongToDate for
        // display.
        if (ObjUtil.isNotEmpty(Long.valueOf(dataList.get(position).getCreatetime()))) {
            tvOperationTime.setText(DateUtils.LongToDate(Long.valueOf(dataList.get(position).getCreatetime())));
        }
    }

    /**
     * Taps on a log row take no action.
     */
    @Override
    public void onItemClick(View item, int position) {

    }
}
