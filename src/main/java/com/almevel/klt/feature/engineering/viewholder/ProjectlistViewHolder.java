/*
 * Renders one project row in a pull-to-refresh list and opens that project's task list when the
 * row is tapped. The constructor binds the annotated views and keeps the data list and context it
 * was given. onBindViewHolder reads the ProjectlistBean at the position and writes the name,
 * overdue count, a shortened principal name, the plan date range and a status image. onItemClick
 * starts TaskListActivity with the project's id and name. The list is stored by reference, so
 * changes its owner makes appear at the next bind or click.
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
import com.almevel.klt.feature.engineering.activity.TaskListActivity;
import com.almevel.klt.feature.engineering.bean.ProjectlistBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class ProjectlistViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_projectname)
    TextView tvProjectname;
    @Bind(R.id.iv_roundpoint)
    ImageView ivRoundpoint;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_overduenum)
    TextView tvOverduenum;
    @Bind(R.id.linearLayout_overdue)
    LinearLayout linearLayoutOverdue;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.linearLayout_person)
    LinearLayout linearLayoutPerson;
    @Bind(R.id.tv_projecttime)
    TextView tvProjecttime;
    @Bind(R.id.iv_next)
    ImageView ivNext;


    private Context mContext;
    /**
     * A reference to the list passed in, not a copy; every position given to this holder indexes
     * into it directly.
     */
    private List<ProjectlistBean> mData;


    public ProjectlistViewHolder(View itemView, List<ProjectlistBean> data, Context context) {
        super(itemView);
        // Binding happens before any field is read, so onBindViewHolder can rely on all view
        // fields being set.
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvProjectname.setText(mData.get(position).getProjectName());
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty count falls back to "0" in the same format. The span then tints only the single
        // character at index 4 with color_f34e4c.
        if (StringUtil.isNotEmpty(mData.get(position).getOverdueCount())) {
            builder.append(mContext.getString(R.string.engineer_historyoverdue, mData.get(position).getOverdueCount()));
        } else {
            builder.append(mContext.getString(R.string.engineer_historyoverdue, "0"));
        }
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f34e4c)), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOverduenum.setText(builder);
        String shortperson = "";
        // With comma-separated principals, only the text before the first comma is kept, cut to
        // four characters, and a fixed suffix marking more people is appended. A seven-character
        // first name followed by others shows its first four characters plus the suffix. A single
        // name is cut to four characters with no suffix.
        if (mData.get(position).getProjectPrincipal().contains(",")) {
            shortperson = mData.get(position).getProjectPrincipal().substring(0, mData.get(position).getProjectPrincipal().indexOf(","));
            if (shortperson.length() > 4) {
                shortperson = shortperson.substring(0, 4);
            }
            tvPerson.setText(shortperson + "等人...");
        } else {
            shortperson = mData.get(position).getProjectPrincipal();
            if (shortperson.length() > 4) {
                shortperson = shortperson.substring(0, 4);
            }
            tvPerson.setText(shortperson);
        }
        // Both ends are cut to ten characters only when both are present and at least ten long.
        // Otherwise both are shown as given around the separator, so one long and one short value
        // are both left uncut.
        if (ObjUtil.isNotEmpty(mData.get(position).getPlanStartTime()) && ObjUtil.isNotEmpty(mData.get(position).getPlanEndTime()) && mData.get(position).getPlanStartTime().length() >= 10 && mData.get(position).getPlanEndTime().length() >= 10) {
            tvProjecttime.setText(mData.get(position).getPlanStartTime().substring(0, 10) + " 至 " + mData.get(position).getPlanEndTime().substring(0, 10));
        } else {
            tvProjecttime.setText(mData.get(position).getPlanStartTime() + " 至 " + mData.get(position).getPlanEndTime());
        }
        // Codes "0" to "6" each map to a status image. Any other value sets none, so the image
        // from this holder's previous bind stays.
        if ("0".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_complete_nor));
        } else if ("2".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_normal_nor));
        } else if ("5".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(mData.get(position).getStatus())) {
            ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.project_img_yq_nor));
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The incoming position is shifted down by one before indexing mData, so a click reported
        // as position 3 opens the entry at index 2.
        position = position - 1;
        Intent tasklist = new Intent(mContext, TaskListActivity.class);
        // The extras use the keys "projectid" and "projectname"; any code reading this Intent has
        // to use these exact keys.
        tasklist.putExtra("projectid", mData.get(position).getId());
        tasklist.putExtra("projectname", mData.get(position).getProjectName());
        mContext.startActivity(tasklist);
    }
}
