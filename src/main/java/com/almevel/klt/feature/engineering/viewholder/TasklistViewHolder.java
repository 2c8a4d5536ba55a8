/*
 * Shows one task in a list row and opens that task's node list when the row is tapped. The
 * constructor binds the row's views and keeps the shared list and context; onBindViewHolder reads
 * the entry at the given position to fill in text, a colored overdue count, a date range and a
 * status icon, and onItemClick sends the entry's id and name to NodeListActivity.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.engineering.activity.NodeListActivity;
import com.almevel.klt.feature.engineering.bean.TasklistBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class TasklistViewHolder extends BaseViewHolder {
    /**
     * Used for string and color resources, drawables and starting the next activity.
     */
    private Context mContext;
   /**
    * The adapter's list, held by reference, so entries added or replaced there show up at the next
    * bind without building a new holder.
    */
   private List<TasklistBean> mData;

    @Bind(R.id.tv_currentstatus)
    TextView tvCurrentstatus;
    @Bind(R.id.tv_taskprojectname)
    TextView tvProjectname;
    @Bind(R.id.iv_taskroundpoint)
    ImageView ivRoundpoint;
    @Bind(R.id.iv_taskstatus)
    ImageView ivStatus;
    @Bind(R.id.tv_taskoverduenum)
    TextView tvOverduenum;
    @Bind(R.id.linearLayout_overdue)
    LinearLayout linearLayoutOverdue;
    @Bind(R.id.tv_taskperson)
    TextView tvPerson;
    @Bind(R.id.linearLayout_person)
    LinearLayout linearLayoutPerson;
    @Bind(R.id.tv_taskprojecttime)
    TextView tvProjecttime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_next)
    ImageView ivNext;

    public TasklistViewHolder(View itemView,List<TasklistBean> data,Context context) {
        super(itemView);
        // Must run before any bind or click, because it fills every @Bind field through the
        // matching ViewBinder.
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvCurrentstatus.setText(mContext.getString(R.string.engineer_nowstatus, mData.get(position).getCurrentCode()));
        tvProjectname.setText(mData.get(position).getTaskName());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // An empty or missing overdue count is shown as 0, so the row never prints a blank count.
        if (StringUtil.isNotEmpty(mData.get(position).getTaskOverdueCount())) {
            spannableStringBuilder.append(mContext.getString(R.string.engineer_historyoverdue, mData.get(position).getTaskOverdueCount()));
        } else {
            spannableStringBuilder.append(mContext.getString(R.string.engineer_historyoverdue, "0"));
        }
        // Range 4 to 5 covers exactly one character, index 4, of the formatted text; that text
        // must be at least five characters long or setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f34e4c)), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//指定字符串显示的颜色
        tvOverduenum.setText(spannableStringBuilder);
        tvPerson.setText(mData.get(position).getTaskPrincipalName());
        tvType.setText(mData.get(position).getTaskTypeName());
        // Both times must be present and at least ten characters long before substring(0, 10) is
        // used, so a value shaped like yyyy-MM-dd HH:mm:ss is cut to yyyy-MM-dd; otherwise the raw
        // values are joined as they are, and a null one prints as null.
        if (ObjUtil.isNotEmpty(mData.get(position).getTaskStartTime()) && ObjUtil.isNotEmpty(mData.get(position).getTaskEndTime())
                && mData.get(position).getTaskStartTime().length() >= 10 && mData.get(position).getTaskEndTime().length() >= 10) {
            tvProjecttime.setText(mData.get(position).getTaskStartTime().substring(0, 10) + " 至 " + mData.get(position).getTaskEndTime().substring(0, 10));
        } else {
            tvProjecttime.setText(mData.get(position).getTaskStartTime() + " 至 " + mData.get(position).getTaskEndTime());
        }
        // Status codes 0 to 6 each pick one drawable; any other value, including null, leaves
        // ivStatus with the image it already had, which for a reused row is the previous entry's
        // icon.
        if ("0".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_complete_nor));
        } else if ("2".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_normal_nor));
        } else if ("5".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yq_nor));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Click positions run one ahead of the list indexes, so position 1 opens mData.get(0);
        // position 0 would give index -1 and throw.
        int index = position-1;
        Intent intent = new Intent(mContext, NodeListActivity.class);
        intent.putExtra("taskid", mData.get(index).getId());
        intent.putExtra("taskname", mData.get(index).getTaskName());
        mContext.startActivity(intent);
    }
}
