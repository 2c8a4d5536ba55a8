/*
 * Renders one project row of a list and starts SafetyscheduleListActivity when a row is tapped.
 * The constructor binds the row views and keeps the data list and context. onBindViewHolder reads
 * the item at its position to set the name, the formatted principal text, tvReport visibility, a
 * progress ring with a colour band and the tvGonqi text. onItemClick reads the same list to fill
 * an Intent. Both index mDatas directly, so the position must be valid in that list when they run.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.safeschedule.activity.SafetyscheduleListActivity;
import com.almevel.klt.feature.safeschedule.data.ProjectscheduleListBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.roundprogressbar.SchedulerProgressBar;

import java.util.List;

public class ProjectscheduleViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_fuzeren)
    TextView tvFuzeren;
    @Bind(R.id.tv_gonqi)
    TextView tvGonqi;
    @Bind(R.id.layout_cotent)
    LinearLayout layoutCotent;
    @Bind(R.id.rpd_progress)
    SchedulerProgressBar rpdProgress;
    @Bind(R.id.iv_finish)
    ImageView ivFinish;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.tv_report)
    TextView tvReport;
    @Bind(R.id.rl_item_root)
    LinearLayout rlItemRoot;
    private List<ProjectscheduleListBean> mDatas;  //数据源
    private Context mContext;
    private String mTitle;

    public ProjectscheduleViewHolder(View itemView, List<ProjectscheduleListBean> datas, Context mContext, String mTitle) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mDatas = datas;
        this.mContext = mContext;
        this.mTitle = mTitle;
    }

    @Override
    public void onBindViewHolder(final int position) {
        tvProjectName.setText(mDatas.get(position).getLocaleName());
        tvFuzeren.setText(mContext.getString(R.string.fuzeren, mDatas.get(position).getLocalePrincipal()));
        // tvReport is hidden only when userId is present and exactly "0"; an empty id or any other
        // value shows it.
        if( ObjUtil.isNotEmpty(mDatas.get(position).getUserId()) && mDatas.get(position).getUserId().equals("0")){
            tvReport.setVisibility(View.GONE);
        }else{
            tvReport.setVisibility(View.VISIBLE);
        }

        // Holders are reused for other rows, and the last else branch below hides rpdProgress, so
        // each bind first restores ivFinish, the bar's visibility and its maximum of 100.
        ivFinish.setVisibility(View.GONE);
        rpdProgress.setVisibility(View.VISIBLE);
        rpdProgress.setMax(100);

        /*****************显示初始进度********************/
        if(StringUtil.isNotEmpty(mDatas.get(position).getType()) && !"0".equalsIgnoreCase(mDatas.get(position).getType())){
            // Reached only when getType is non-empty and not "0". It holds the progress as a
            // decimal string, so "35" sets the ring to 35, and a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            layoutProgress.setVisibility(View.VISIBLE);
            rpdProgress.setProgress(Integer.parseInt(mDatas.get(position).getType()));
        }else{
            // For an empty or "0" type the ring's progress is not set here, so the colour test
            // below reads whatever progress the bar already holds.
            layoutProgress.setVisibility(View.GONE);
        }

        // Three colour bands follow from the progress. Below 11 takes the circle_e53944 pair, 11
        // to 25 (e.g. 20) the circle_e9ca76 pair, and 26 and above the circle_75f702 pair; each
        // band sets the ring colour and a shade pair.
        if(rpdProgress.getProgress()<11){
            rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_b80612),
                    mContext.getResources().getColor(R.color.circle_e53944));
            rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_e53944));
        }else if(rpdProgress.getProgress()>10 && rpdProgress.getProgress()<26){
            rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_e9ca76));
            rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_e7b72f),
                    mContext.getResources().getColor(R.color.circle_e9ca76));
        }else{
            rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_75f702));
            rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_3c9c00),
                    mContext.getResources().getColor(R.color.circle_75f702));
        }

        // Both times must be non-empty decimal strings. The shown amount is planTime minus
        // projectTime, so plan 30 and project 12 give 18, while a result of 0 or less is shown as
        // 0 without colouring.
        if(StringUtil.isNotEmpty(mDatas.get(position).getPlanTime()) && StringUtil.isNotEmpty(mDatas.get(position).getProjectTime())){
            int projecttime = Integer.parseInt(mDatas.get(position).getProjectTime());
            int plantime = Integer.parseInt(mDatas.get(position).getPlanTime());
            int x = plantime - projecttime;
            if(x>0){
                tvGonqi.setText(mContext.getString(R.string.gongqi, x));
                // The formatted text is rebuilt as a span so that characters from index 5 up to,
                // but not including, the last one take the title_008ff3 colour.
                SpannableStringBuilder mBuilder = new SpannableStringBuilder(tvGonqi.getText().toString());
                ForegroundColorSpan uncountdowncolor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.title_008ff3));
                mBuilder.setSpan(uncountdowncolor, 5 , tvGonqi.getText().length()-1,
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGonqi.setText(mBuilder);
            }else{
                tvGonqi.setText(mContext.getString(R.string.gongqi, 0));
            }
        }else{
            rpdProgress.setVisibility(View.GONE);
            tvGonqi.setText("");
            ivFinish.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped item's name, id, accident count and uId travel as extras under the four keys
        // below.
        Intent intent  = new Intent(mContext,SafetyscheduleListActivity.class);
        intent.putExtra("localename",mDatas.get(position).getLocaleName());
        intent.putExtra("localeid",mDatas.get(position).getId());
        intent.putExtra("primaryunit",mDatas.get(position).getAccidentCount()); //accidentCount  主体单位
        intent.putExtra("subunit",mDatas.get(position).getuId());
        mContext.startActivity(intent);
    }



}
