/*
 * Renders one construction-site row and opens that site's record list when it is tapped. The title
 * from the list activity selects the mode: "日志管理" shows safety-log counts and opens
 * SafetylogListActivity, and "处罚通知单" shows penalty counts and opens PenaltynoticeListActivity. The
 * holder keeps the list reference it was given and reads it by position at both bind and click
 * time.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.penaltynotice.activity.PenaltynoticeListActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogListActivity;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class SaftyConstructionViewHolder extends BaseViewHolder{
    @Bind(R.id.tv_constructionname)
    TextView tvConstructionname;
    @Bind(R.id.tv_today)
    TextView tvtoday;
    @Bind(R.id.tv_total)
    TextView tvtotal;
    private String mTitle;
    private Context mContext;
    private List<AllLocaleBean> list;

    /**
     * list must be the adapter's data list so that positions match. title must be non-null,
     * because both methods call equals on it.
     */
    public SaftyConstructionViewHolder(View itemView, List<AllLocaleBean> list, Context context,String title) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.list = list;
        mContext = context;
        mTitle = title;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvConstructionname.setText(list.get(position).getLocaleName());
        // Counts stay 0 when the site has no inspectionlocaleCount or the title matches neither
        // literal. For example, a row with null counts reads 0 today and 0 total.
        int todayCount = 0 ;
        int total = 0 ;
        if (list.get(position).getInspectionlocaleCount()!=null){
            if (mTitle.equals("日志管理")){
                todayCount = list.get(position).getInspectionlocaleCount().getSafetyTodayCount();
                total = list.get(position).getInspectionlocaleCount().getSafetyCount();
            }else if (mTitle.equals("处罚通知单")){
                todayCount = list.get(position).getInspectionlocaleCount().getPenaltyTodayCount();
                total = list.get(position).getInspectionlocaleCount().getPenaltyCount();
            }
        }
        // The count fills the string resource's format argument, and a fixed unit suffix is
        // appended.
        tvtoday.setText(mContext.getString(R.string.today_num,String.valueOf(todayCount))+"条");
        tvtotal.setText(mContext.getString(R.string.total_num,String.valueOf(total))+"条");
    }


    @Override
    public void onItemClick(View view, int position) {
        // A title matching neither literal means taps do nothing. Both targets receive the site's
        // name and id as the localename and localeid extras.
        if (mTitle.equals("日志管理")){
            Intent intent = new Intent(mContext, SafetylogListActivity.class);
            intent.putExtra("localename",list.get(position).getLocaleName());
            intent.putExtra("localeid",list.get(position).getId());
            mContext.startActivity(intent);
        }else if (mTitle.equals("处罚通知单")){
            Intent intent = new Intent(mContext, PenaltynoticeListActivity.class);
            intent.putExtra("localename",list.get(position).getLocaleName());
            intent.putExtra("localeid",list.get(position).getId());
            mContext.startActivity(intent);

        }
    }
}
