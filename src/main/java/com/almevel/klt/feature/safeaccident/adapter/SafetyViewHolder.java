/*
 * Row holder for the site list in SafetyconstructionActivity. Binding a row shows the site name
 * and three counts from getInspectionlocaleCount: dynamic danger, fixation danger and dynamic
 * risk. It also feeds the same three numbers to the pie chart. Tapping a row opens
 * SafetyaccidentListActivity for that site, passing its name and id.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.safeaccident.activity.SafetyaccidentListActivity;
import com.almevel.klt.feature.safeaccident.view.PieChartView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SafetyViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_constructionname)
    TextView tvConstructionname;
    @Bind(R.id.tv_accident)
    TextView tvAccident;
    @Bind(R.id.tv_hidden)
    TextView tvHidden;
    @Bind(R.id.tv_third)
    TextView tvThird;
    @Bind(R.id.pie_chart)
    PieChartView pieChart;
    private List<AllLocaleBean> list;
    private Context mContext;


    /**
     * list is the activity's live data list and context is used for strings, colors and starting
     * activities.
     */
    public SafetyViewHolder(View itemView, List<AllLocaleBean> userDatas, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.list = userDatas;
        this.mContext = context;
    }


    @Override
    public void onBindViewHolder(int position) {

        List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();

        // Despite the names, these three hold the dynamic danger, fixation danger and dynamic risk
        // counts, in that order.
        int centralStarNum = 0, centralEndNum = 0, superCentralNum = 0;

        centralStarNum = list.get(position).getInspectionlocaleCount().getDynamicDanger();
        centralEndNum = list.get(position).getInspectionlocaleCount().getFixationDanger();
        superCentralNum = list.get(position).getInspectionlocaleCount().getDynamicRisk();

        tvConstructionname.setText(list.get(position).getLocaleName());
        // Each label is a formatted string resource with the count filled in.
        tvAccident.setText(mContext.getString(R.string.dynamic_hidden, centralStarNum));
        tvHidden.setText(mContext.getString(R.string.fixation_hidden, centralEndNum));
        tvThird.setText(mContext.getString(R.string.dynamic_risk, superCentralNum));


        // Slices are added in the same order as the labels, each with its own color resource and
        // an empty label. Counts of 2, 3 and 5 become three slices with values 2, 3 and 5. The
        // chart list is rebuilt on every bind, so a recycled row never keeps another site's
        // slices.
        pieceDataHolders.add(new PieChartView.PieceDataHolder(centralStarNum, mContext.getResources().getColor(R.color.color_f34e4c), ""));
        pieceDataHolders.add(new PieChartView.PieceDataHolder(centralEndNum, mContext.getResources().getColor(R.color.title_008ff3), ""));
        pieceDataHolders.add(new PieChartView.PieceDataHolder(superCentralNum, mContext.getResources().getColor(R.color.circle_f4ca4f), ""));
        pieChart.setData(pieceDataHolders);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent();
        // The list screen receives the site name and id through the "localename" and "localeid"
        // extras.
        intent.setClass(mContext, SafetyaccidentListActivity.class);
        intent.putExtra("localename", list.get(position).getLocaleName());
        intent.putExtra("localeid", list.get(position).getId());
        mContext.startActivity(intent);
    }


}
