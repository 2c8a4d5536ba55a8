/*
 * Shows one online course entry in a list row and opens its detail page when the row is tapped.
 * The holder keeps the shared bean list and a context from its constructor. Both onBindViewHolder
 * and onItemClick index that list by the position they receive, so the list must still hold an
 * entry there.
 */
package com.almevel.klt.feature.educationtrain.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.edutraining.bean.CourseOnlinebean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 *  在线课程的
 */
public class CourseOnlineViewHolder extends BaseViewHolder{
    private Context mContext;
    private List<CourseOnlinebean> mDatas;
    @Bind(R.id.iv_project)
    ImageView ivProject;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_date)
    TextView tvDate;



    public CourseOnlineViewHolder(View itemView, List<CourseOnlinebean> datas, Context context) {
        super(itemView);
        this.mDatas = datas;
        this.mContext = context;
        // Binding here fills the four annotated view fields before onBindViewHolder reads them.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void onBindViewHolder(int position) {
        // The image view is hidden on every bind, so these rows show text only.
        ivProject.setVisibility(View.GONE);
       if (ObjUtil.isNotEmpty(mDatas.get(position))){
           tvProjectName.setText(mDatas.get(position).getTitle());
           // Drops the last two characters of the release date, so the string must have at least
           // two characters or substring throws.
           tvDate.setText(mDatas.get(position).getReleaseDate().substring(0, mDatas.get(position).getReleaseDate().length()-2));
           tvNumber.setText(mDatas.get(position).getViews());

       }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the bean's detail URL with its title. No null check is done here, unlike
        // onBindViewHolder.
        BrowserActivity.start(mContext, 2, mDatas.get(position).getDetailUrl(),mDatas.get(position).getTitle());
    }
}
