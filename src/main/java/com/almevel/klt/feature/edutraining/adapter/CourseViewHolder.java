/*
 * Shows one online course per row of a pull-to-refresh list and opens its detail page on click.
 * The holder keeps the course list its creator passed in, so the positions given to
 * onBindViewHolder and onItemClick index that same list. Its views are bound once, in the
 * constructor.
 */
package com.almevel.klt.feature.edutraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.edutraining.bean.CourseOnlinebean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class CourseViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_project_name)
    TextView tv_project_name; //培训课程
    @Bind(R.id.tv_number)
    TextView tv_number;//阅读人数
    @Bind(R.id.tv_date)
    TextView tv_date;//日期
    private Context mContext;
    private List<CourseOnlinebean> mDatas;
    public CourseViewHolder(View itemView, List<CourseOnlinebean> courseList, Context context) {
        super(itemView);
        this.mDatas=courseList;
        this.mContext= context;
        ButterKnife.bind(this,itemView);

    }

    @Override
    public void onBindViewHolder(int position) {

        // If ObjUtil reports the entry as empty, the row is skipped and keeps the text its reused
        // views last showed.
        if(ObjUtil.isNotEmpty(mDatas.get(position))){
            tv_project_name.setText(mDatas.get(position).getTitle()); //培训课程
            // Cuts the last two characters off the release date, e.g. a 12-character value keeps
            // its first 10.
            tv_date.setText(mDatas.get(position).getReleaseDate().substring(0,mDatas.get(position).getReleaseDate().length()-2));//日期
            tv_number.setText(mDatas.get(position).getViews());//阅读人数
        }

    }

    @Override
    public void onItemClick(View view, int pos) {
        // Passes the context, mode 2, the course's detail URL and its title to
        // BrowserActivity.start.
        BrowserActivity.start(mContext, 2,mDatas.get(pos).getDetailUrl(),mDatas.get(pos).getTitle());
    }
}
