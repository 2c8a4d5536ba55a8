/*
 * Shows one site with a daily count and an overall count of records, and opens that site's record
 * list when the row is tapped. Which pair of counts is read depends on the title given to the
 * constructor, which is compared against three string resources.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.workticket.activity.WorkticketListActivity;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class WorkticketConstructionViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_constructionname) TextView tvConstructionname;
    @Bind(R.id.tv_today) TextView tvtoday;
    @Bind(R.id.tv_total) TextView tvtotal;
    private List<AllLocaleBean> list;
    private Context mContext;
    private String mTitle;

    public WorkticketConstructionViewHolder(View itemView, List<AllLocaleBean> list, Context context, String title) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.list = list;
        this.mContext = context;
        this.mTitle = title;
    }

    @Override
    public void onBindViewHolder(int position) {

        tvConstructionname.setText(list.get(position).getLocaleName());
        // Both counts start at 0, so a missing count object or a title that matches none of the
        // three strings shows "0" twice.
        int totalnum = 0;
        int todayNum = 0;
        if (list.get(position).getInspectionlocaleCount() != null) {
            // mTitle must be non-null because equals is called on it.
            if (mTitle.equals(mContext.getString(R.string.workticket))) {
                // totalnum takes the today count and todayNum the overall count, and the setText
                // calls below use them that way, so tvtoday shows the day's figure.
                totalnum = list.get(position).getInspectionlocaleCount().getWorkticketTodayCount();
                todayNum = list.get(position).getInspectionlocaleCount().getWorkticketCount();
            } else if (mTitle.equals(mContext.getString(R.string.logmanage))) {
                totalnum = list.get(position).getInspectionlocaleCount().getSafetyTodayCount();
                todayNum = list.get(position).getInspectionlocaleCount().getSafetyCount();
            } else if (mTitle.equals(mContext.getString(R.string.penaltynotice))) {
                totalnum = list.get(position).getInspectionlocaleCount().getPenaltyTodayCount();
                todayNum = list.get(position).getInspectionlocaleCount().getPenaltyCount();
            }
        }

        // The literal "条" is appended after each formatted string.
        tvtoday.setText(mContext.getString(R.string.today_num,String.valueOf(totalnum)) + "条");
        tvtotal.setText(mContext.getString(R.string.total_num,String.valueOf(todayNum)) + "条");

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the site name and id are passed on as extras; mTitle is not.
        Intent intent = new Intent(mContext,WorkticketListActivity.class);
        intent.putExtra("localename",list.get(position).getLocaleName());
        intent.putExtra("localeid",list.get(position).getId());
        mContext.startActivity(intent);
    }
}
