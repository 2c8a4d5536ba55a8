/*
 * Draws one event row from a shared list of EventBean and passes taps to a Callback. The
 * constructor binds the view fields with ButterKnife. onBindViewHolder then sets the project name
 * and content, maps alarm level "1" to "4" to an icon, level label and colour, and maps type 0 to
 * 6 to a status badge together with the timestamp belonging to that status. It also offsets the
 * row's content when the bean is selectable and sets the check box from isSelected.
 */
package com.almevel.klt.feature.eventHandling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.eventHandling.module.EventBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class EventListViewHolder extends BaseViewHolder {

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_label_level)
    TextView tvLabelLevel;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.view_divider_1)
    View viewDivider1;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_msg_type)
    TextView tvMsgType;
    @Bind(R.id.ibtn_ischeck)
    CheckBox ibtnIscheck;
    private List<EventBean> mDataList;
    private Callback mCallback;

    /**
     * The list reference is kept as given, so positions index straight into the caller's list; it
     * must hold every position passed to the bind and click methods.
     */
    public EventListViewHolder(Context context, View itemView, List<EventBean> dataList, Callback callback) {
        super(itemView);
        // Must run before any view field is used, since the fields are null until bound.
        ButterKnife.bind(this, itemView);
        mDataList = dataList;
        mCallback = callback;
    }

    @Override
    public void onBindViewHolder(int position) {
        // position must be in range for mDataList, or get throws.
        EventBean mKltEvent = mDataList.get(position);

        if (ObjUtil.isNotEmpty(mKltEvent)) {
            // 设置标题
            tvLocation.setText(mKltEvent.getProjectName());
            // 描述
            tvContent.setText(mKltEvent.getAlarmContent());
            // 设置等级
            switch (mKltEvent.getAlarmLevel()){
                case "1":
                    ivImage.setImageResource(R.drawable.icon_yij_nor);
                    tvLevel.setText("一级");
                    tvLevel.setTextColor(Color.parseColor("#FFDB3B20"));
                    break;
                case "2":
                    ivImage.setImageResource(R.drawable.icon_erj_nor);
                    tvLevel.setText("二级");
                    tvLevel.setTextColor(Color.parseColor("#FFF0AF40"));
                    break;
                case "3":
                    ivImage.setImageResource(R.drawable.icon_sanj_nor);
                    tvLevel.setText("三级");
                    tvLevel.setTextColor(Color.parseColor("#FF2EB741"));
                    break;
                case "4":
                    ivImage.setImageResource(R.drawable.icon_sij_nor);
                    tvLevel.setText("四级");
                    tvLevel.setTextColor(Color.parseColor("#FF008FF3"));
                    break;
            }
            // 消息类型
            switch (mKltEvent.getType()) {
                // Each status shows its own timestamp: 0 shows creation, 1 assignment, 3
                // departure, 4 the start of handling, and 5 or 6 finish.
                case 0:
                    tvTime.setText(mKltEvent.getCreateTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_assign);
                    tvMsgType.setTextColor(Color.parseColor("#FF206D67"));
                    tvMsgType.setText("未处理");
                    break;
                case 1:
                    tvTime.setText(mKltEvent.getAssignedTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_assign);
                    tvMsgType.setTextColor(Color.parseColor("#FFDB3B20"));
                    tvMsgType.setText("已指派");
                    break;
                case 2:
                    // Type 2 has two displays: with a non-empty estimated begin time the row shows
                    // "later" and that time; otherwise it shows "accepted" and the accept time.
                    if (StringUtil.isNotEmpty(mKltEvent.getEstimatedBeginTime())) {
                        tvTime.setText(mKltEvent.getEstimatedBeginTime());
                        tvMsgType.setBackgroundResource(R.drawable.bg_msg_later);
                        tvMsgType.setTextColor(Color.parseColor("#FFF18314"));
                        tvMsgType.setText("稍后前往");
                    }else{
                        tvTime.setText(mKltEvent.getAcceptTime());
                        tvMsgType.setBackgroundResource(R.drawable.bg_msg_accept);
                        tvMsgType.setTextColor(Color.parseColor("#FF2EB741"));
                        tvMsgType.setText("已接单");
                    }
                    break;
                case 3:
                    tvTime.setText(mKltEvent.getLeaveForTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_going);
                    tvMsgType.setTextColor(Color.parseColor("#FFF1B414"));
                    tvMsgType.setText("前往中");
                    break;
                case 4:
                    tvTime.setText(mKltEvent.getBeingTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_blue);
                    tvMsgType.setTextColor(Color.parseColor("#FF589EDB"));
                    tvMsgType.setText("处理中");
                    break;
                case 5:
                // Types 5 and 6 fall through to the same "finished" display.
                case 6:
                    tvTime.setText(mKltEvent.getFinishTime());
                    tvMsgType.setBackgroundResource(R.drawable.bg_msg_finish);
                    tvMsgType.setTextColor(Color.parseColor("#FF008FF3"));
                    tvMsgType.setText("已完成");
                    break;
            }
        }

        // A negative x in scrollTo moves the content right by dip2px(40) pixels. The else branch
        // resets it to 0, so a view that was offset earlier loses the offset when it shows a
        // non-selectable bean.
        if (ObjUtil.isNotEmpty(mKltEvent) && mKltEvent.isCanSelect()) {
            itemView.scrollTo(-1 * ScreenUtil.dip2px(40.0F), 0);
        } else {
            itemView.scrollTo(0, 0);
        }

        // The check box is set in both branches so that it always matches the bean, including when
        // the bean is empty.
        if(ObjUtil.isNotEmpty(mKltEvent) && mKltEvent.isSelected()){
            ibtnIscheck.setChecked(true);
        }else{
            ibtnIscheck.setChecked(false);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The bean is looked up by the position argument, while the callback receives
        // getAdapterPosition().
        EventBean mKltEvent = mDataList.get(position);
        if (ObjUtil.isNotEmpty(mKltEvent)){
            // mCallback is used without a null check, so the constructor must be given a callback.
            mCallback.onItemClick(mKltEvent, getAdapterPosition());
        }
    }

    /**
     * Receives the tapped bean and its adapter position.
     */
    public interface Callback{
        void onItemClick(EventBean mKltEvent, int position);
    }
}
