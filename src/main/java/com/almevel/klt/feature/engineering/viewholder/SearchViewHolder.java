/*
 * Shows one search result row as a project, a task or a node, and opens the matching next screen
 * when the row is tapped. The row kind comes from the class of the first element of the shared
 * list mData, not of the element at the position. So the list must be non-empty and hold one bean
 * type throughout; a mixed list fails with ClassCastException on a cast. The constructor binds the
 * views and, for node lists, copies mData into nodelist; onBindViewHolder shows one of three
 * containers and fills it from one element, and onItemClick builds an Intent from that same
 * element. Status codes "0" to "6" choose the status icons in all three kinds.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.engineering.Beans;
import com.almevel.klt.feature.engineering.activity.NodeDetailActivity;
import com.almevel.klt.feature.engineering.activity.NodeListActivity;
import com.almevel.klt.feature.engineering.activity.TaskListActivity;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.engineering.bean.ProjectlistBean;
import com.almevel.klt.feature.engineering.bean.TasklistBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchViewHolder extends BaseViewHolder {
    /**
     * These bound fields are package-private because SearchViewHolder$$ViewBinder, in this
     * package, assigns them by name. Making one private, or renaming it without matching the
     * binder, breaks binding.
     */
    @Bind(R.id.tv_projectname)//项目名
            TextView tvProjectname;
    @Bind(R.id.iv_roundpoint)
    ImageView ivRoundpoint;
    @Bind(R.id.iv_status)//状态
            ImageView ivStatus;
    @Bind(R.id.tv_overduenum)//逾期数量
            TextView tvOverduenum;
    @Bind(R.id.tv_person)//责任人
            TextView tvPerson;
    @Bind(R.id.tv_projecttime)//项目时间
            TextView tvProjecttime;
    @Bind(R.id.rl_project)
    RelativeLayout rlProject;
    @Bind(R.id.tv_currentstatus)//当前节点
            TextView tvCurrentstatus;
    @Bind(R.id.tv_taskprojectname)//任务名
            TextView tvTaskProjectname;
    @Bind(R.id.iv_taskroundpoint)
    ImageView ivTaskRoundpoint;
    @Bind(R.id.iv_taskstatus)//状态
            ImageView ivTaskStatus;
    @Bind(R.id.tv_taskperson)//责任人
            TextView tvTaskPerson;
    @Bind(R.id.tv_type)//工程类型
            TextView tvType;
    @Bind(R.id.tv_taskoverduenum)//逾期数量
            TextView tvTaskOverduenum;
    @Bind(R.id.tv_taskprojecttime)//任务时间
            TextView tvTaskProjecttime;
    @Bind(R.id.iv_next)//下级
            ImageView ivNext;
    @Bind(R.id.rl_task)
    RelativeLayout rlTask;
    @Bind(R.id.tv_nodename)//节点名称
            TextView tvNodename;
    @Bind(R.id.iv_rightstatus)//状态
            ImageView ivRightstatus;
    @Bind(R.id.tv_nodeexecute)//节点执行人
            TextView tvNodeexecute;
    @Bind(R.id.tv_nodeexamine)//节点审核人
            TextView tvNodeexamine;
    @Bind(R.id.linearLayout_person)
    LinearLayout linearLayoutPerson;
    @Bind(R.id.tv_plantime)//计划完成时间
            TextView tvPlantime;
    @Bind(R.id.tv_actualtime)//实际完成时间
            TextView tvActualtime;
    @Bind(R.id.linearLayout_time)
    LinearLayout linearLayoutTime;
    @Bind(R.id.tv_stutus)//当前状态
            TextView tvStutus;
    @Bind(R.id.linearLayout_status)
    LinearLayout linearLayoutStatus;
    /**
     * setNodeData shows topview only on the row at position 0 and viewline on every other row,
     * keeping the hidden one INVISIBLE so it still takes up its space.
     */
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.viewline)
    View viewline;
    /**
     * ivLeftstatus and ivRightstatus get a pair of drawables chosen from the same status code in
     * setNodeData.
     */
    @Bind(R.id.iv_leftstatus)
    ImageView ivLeftstatus;
    @Bind(R.id.rl_node)
    FrameLayout rlNode;
    /**
     * Supplies every string, color and drawable used in binding, and starts the next screen in
     * onItemClick.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so later changes made through the caller's list show up in
     * binding and clicks. nodelist, by contrast, is a copy refreshed only in the constructor and
     * on a node tap.
     */
    private List<Beans> mData;
    private ArrayList<NodelistBean> nodelist = new ArrayList<>();

    /**
     * mData must be non-null and non-empty: element 0 is read in the constructor, so an empty list
     * throws IndexOutOfBoundsException here. ButterKnife.bind runs right after super so the bound
     * fields are set before any other method uses them.
     */
    public SearchViewHolder(View itemView, List<Beans> mData, Context mContext) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.mData = mData;
        // Node rows hand the whole list to the detail screen as an ArrayList of Parcelables. The
        // copy is made here and again on each node tap, in mData's order, so a position in mData
        // is the same index in nodelist. Every element is
        // cast, so a list whose first element is a node but whose later elements are not throws
        // ClassCastException.
        if (this.mData.get(0) instanceof NodelistBean) {
            for (int i = 0; i < this.mData.size(); i++) {
                nodelist.add((NodelistBean) this.mData.get(i));
            }
        }
    }

    /**
     * Every branch sets the visibility of all three containers, so exactly one is visible whatever
     * an earlier bind of this holder or the layout left behind. If element 0 is none of the three
     * bean classes, no branch runs and the row is left unchanged.
     */
    @Override
    public void onBindViewHolder(int position) {
        if (mData.get(0) instanceof ProjectlistBean) {
            rlProject.setVisibility(View.VISIBLE);
            rlTask.setVisibility(View.GONE);
            rlNode.setVisibility(View.GONE);
            setProjectData((ProjectlistBean) mData.get(position));
        } else if (mData.get(0) instanceof TasklistBean) {
            rlTask.setVisibility(View.VISIBLE);
            rlProject.setVisibility(View.GONE);
            rlNode.setVisibility(View.GONE);
            setTaskData((TasklistBean) mData.get(position));
        } else if (mData.get(0) instanceof NodelistBean) {
            rlNode.setVisibility(View.VISIBLE);
            rlProject.setVisibility(View.GONE);
            rlTask.setVisibility(View.GONE);
            // Node rows also pass position, which setNodeData uses to tell the first row from the
            // rest.
            setNodeData((NodelistBean) mData.get(position), position);
        }
    }

    private void setNodeData(NodelistBean nodelistBean, int position) {
        tvNodename.setText(nodelistBean.getNodeName());
        // Example: position 0 gets topview visible and viewline invisible; positions 1, 2 and
        // onward get the reverse.
        if (position == 0) {
            topview.setVisibility(View.VISIBLE);
            viewline.setVisibility(View.INVISIBLE);
        } else {
            topview.setVisibility(View.INVISIBLE);
            viewline.setVisibility(View.VISIBLE);
        }

        // Each label string is formatted with one value, then its first four characters, 0 up to
        // 4, are colored gray. setSpan throws IndexOutOfBoundsException if the formatted text is
        // shorter than four characters.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.engineer_nodeexecute, nodelistBean.getExecutorUserName()));
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNodeexecute.setText(builder);

        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        builder1.append(mContext.getString(R.string.engineer_nodeexamine, nodelistBean.getAuditUserName()));
        builder1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNodeexamine.setText(builder1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        // Only a value longer than ten characters is cut to its first ten; for example, a
        // 19-character value keeps characters 0 to 9. A value of ten characters or fewer, or one
        // that StringUtil.isNotEmpty rejects, is passed to the format unchanged.
        if (StringUtil.isNotEmpty(nodelistBean.getPlanCompleteTime()) && nodelistBean.getPlanCompleteTime().length() > 10) {
            String plan = nodelistBean.getPlanCompleteTime().substring(0, 10);
            builder2.append(mContext.getString(R.string.engineer_nodeplantime, plan));
        } else {
            builder2.append(mContext.getString(R.string.engineer_nodeplantime, nodelistBean.getPlanCompleteTime()));
        }
        builder2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPlantime.setText(builder2);

        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        // Same rule as the plan time: cut to ten characters only when longer than ten, otherwise
        // passed through as it is.
        if (StringUtil.isNotEmpty(nodelistBean.getRealityCompleteTime()) && nodelistBean.getRealityCompleteTime().length() > 10) {
            String relity = nodelistBean.getRealityCompleteTime().substring(0, 10);
            builder3.append(mContext.getString(R.string.engineer_nodeactualtime, relity));
        } else {
            builder3.append(mContext.getString(R.string.engineer_nodeactualtime, nodelistBean.getRealityCompleteTime()));
        }
        builder3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black_999999)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvActualtime.setText(builder3);

        // Each comparison is made on the literal, so a null status matches nothing and does not
        // throw. A code outside "0" to "6" sets neither image and leaves whatever drawables the
        // two views already had. For each code, the left view takes the project_icon_ drawable and
        // the right view the project_img_ drawable of that code.
        if ("0".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_wks_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_zcwc_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_zcwc_nor));
        } else if ("2".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_yqwc_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_pause_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_jxz_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_jxz_nor));
        } else if ("5".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_yj_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(nodelistBean.getStatus())) {
            ivLeftstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_icon_yq_nor));
            ivRightstatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yq_nor));
        }

    }

    private void setTaskData(TasklistBean tasklistBean) {
        tvCurrentstatus.setText(mContext.getString(R.string.engineer_nowstatus, tasklistBean.getCurrentCode()));
        tvTaskProjectname.setText(tasklistBean.getTaskName());

        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        // An empty count is shown as "0", so the label always has a number. The red span covers
        // only index 4 up to 5, a single character, and the formatted text must be at least five
        // characters long or setSpan throws.
        if (StringUtil.isNotEmpty(tasklistBean.getTaskOverdueCount())) {
            builder1.append(mContext.getString(R.string.engineer_historyoverdue, tasklistBean.getTaskOverdueCount()));
        } else {
            builder1.append(mContext.getString(R.string.engineer_historyoverdue, "0"));
        }
        builder1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f34e4c)), 4, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTaskOverduenum.setText(builder1);

        tvTaskPerson.setText(tasklistBean.getTaskPrincipalName());
        tvType.setText(tasklistBean.getTaskTypeName());
        // Both times are cut to ten characters only when both are present and both are longer than
        // ten; if either check fails, both are shown whole. Example: a 19-character start and a
        // 10-character end are shown unchanged, joined by " 至 ".
        if (ObjUtil.isNotEmpty(tasklistBean.getTaskStartTime()) && ObjUtil.isNotEmpty(tasklistBean.getTaskEndTime())
                && tasklistBean.getTaskStartTime().length() > 10 && tasklistBean.getTaskEndTime().length() > 10) {
            tvTaskProjecttime.setText(tasklistBean.getTaskStartTime().substring(0, 10) + " 至 " + tasklistBean.getTaskEndTime().substring(0, 10));
        } else {
            tvTaskProjecttime.setText(tasklistBean.getTaskStartTime() + " 至 " + tasklistBean.getTaskEndTime());
        }
        // Task rows use only the project_img_ drawables. A null or unmatched code leaves the
        // previous drawable, as in setNodeData.
        if ("0".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_zcwc_nor));
        } else if ("2".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_jxz_nor));
        } else if ("5".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(tasklistBean.getStatus())) {
            ivTaskStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yq_nor));
        }
    }

    private void setProjectData(ProjectlistBean projectlistBean) {
        tvProjectname.setText(projectlistBean.getProjectName());

        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        // Same overdue label as the task row: an empty count becomes "0", and one character at
        // index 4 gets the red color.
        if (StringUtil.isNotEmpty(projectlistBean.getOverdueCount())) {
            builder1.append(mContext.getString(R.string.engineer_historyoverdue, projectlistBean.getOverdueCount()));
        } else {
            builder1.append(mContext.getString(R.string.engineer_historyoverdue, "0"));
        }
        builder1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f34e4c)), 4, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOverduenum.setText(builder1);

        // getProjectPrincipal must not be null here, since contains is called on it directly. With
        // a comma, only the text before the first comma is kept and 等人... is appended. For
        // example, "a,b,c" shows "a" followed by that suffix, and ",b" shows the suffix alone.
        if ((projectlistBean.getProjectPrincipal()).contains(",")) {
            String s = (projectlistBean.getProjectPrincipal()).substring(0, projectlistBean.getProjectPrincipal().indexOf(","));
            tvPerson.setText(s + "等人...");
        } else {
            tvPerson.setText(projectlistBean.getProjectPrincipal());
        }
        // Same ten-character rule as the task time range, applied to the plan start and end times.
        if (ObjUtil.isNotEmpty(projectlistBean.getPlanStartTime()) && ObjUtil.isNotEmpty(projectlistBean.getPlanEndTime())
                && projectlistBean.getPlanStartTime().length() > 10 && projectlistBean.getPlanEndTime().length() > 10) {
            tvProjecttime.setText(projectlistBean.getPlanStartTime().substring(0, 10) + " 至 " + projectlistBean.getPlanEndTime().substring(0, 10));
        } else {
            tvProjecttime.setText(projectlistBean.getPlanStartTime() + " 至 " + projectlistBean.getPlanEndTime());
        }
        // Project rows map the same codes to the same project_img_ drawables as task rows.
        if ("0".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_zcwc_nor));
        } else if ("2".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_jxz_nor));
        } else if ("5".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(projectlistBean.getStatus())) {
            ivStatus.setImageDrawable(mContext.getDrawable(R.drawable.project_img_yq_nor));
        }
    }

    /**
     * Uses the same element-0 test as onBindViewHolder, then reads the element at position, so a
     * tap on a mixed list throws ClassCastException. The extra names are plain strings; the
     * started screen receives each value only under the exact name used here.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mData.get(0) instanceof ProjectlistBean) {
            Intent intent = new Intent(mContext, TaskListActivity.class);
            intent.putExtra("projectid", ((ProjectlistBean) mData.get(position)).getId());
            intent.putExtra("projectname", ((ProjectlistBean) mData.get(position)).getProjectName());
            mContext.startActivity(intent);
        } else if (mData.get(0) instanceof TasklistBean) {
            Intent intent = new Intent(mContext, NodeListActivity.class);
            intent.putExtra("taskid", ((TasklistBean) mData.get(position)).getId());
            intent.putExtra("taskname", ((TasklistBean) mData.get(position)).getTaskName());
            mContext.startActivity(intent);
        } else if (mData.get(0) instanceof NodelistBean) {
            // The detail screen gets the full node list and the tapped position rather than a
            // single node. nodelist is refilled from mData here in the same order, so the position
            // indexes the same node.
            nodelist.clear();
            for (int i = 0; i < mData.size(); i++) {
                nodelist.add((NodelistBean) mData.get(i));
            }
            Intent intent = new Intent(mContext, NodeDetailActivity.class);
            // The title is the tapped node's name, read from mData rather than from nodelist. Both
            // hold the same node at this index, because nodelist was just refilled in order.
            intent.putExtra("title", ((NodelistBean) mData.get(position)).getNodeName());
            intent.putExtra("position", position);
            // putParcelableArrayListExtra accepts this list only because NodelistBean is
            // Parcelable.
            intent.putParcelableArrayListExtra("list", nodelist);
            mContext.startActivity(intent);
        }
    }
}
