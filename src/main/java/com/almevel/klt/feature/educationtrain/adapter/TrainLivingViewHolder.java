/*
 * Shows one training entry in a list row and starts the video player for it when the row is
 * tapped. The constructor binds the annotated views and keeps the shared bean list and context.
 * onBindViewHolder and onItemClick both index that list by the position they are given.
 */
package com.almevel.klt.feature.educationtrain.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.edutraining.bean.TrainListBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class TrainLivingViewHolder extends BaseViewHolder {
    @Bind(R.id.iv_project)
    ImageView ivProject;
    @Bind(R.id.tv_project_name)
    TextView tvProjectPeoplename;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_date)
    TextView tvDate;

    private List<TrainListBean> mDatas;
    private Context mContext;

    public TrainLivingViewHolder(View itemView, List<TrainListBean> datas, Context context) {
        super(itemView);
        // Binding fills the view fields before onBindViewHolder uses them.
        ButterKnife.bind(this,itemView);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvProjectPeoplename.setText(mDatas.get(position).getTrainTitle());
        // The number view shows the initiator text from the bean.
        tvNumber.setText(mDatas.get(position).getTrainInitiator());
        // Drops the last two characters of createTime, so the string needs at least two characters
        // or substring throws.
        tvDate.setText(mDatas.get(position).getCreateTime().substring(0, mDatas.get(position).getCreateTime().length() - 2));

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        // The whole bean is passed under "video", so TrainListBean must be Serializable or
        // Parcelable for this putExtra overload to apply.
        intent.putExtra("video",mDatas.get(position));
        // The media type is always "livestream" for rows in this holder.
        intent.putExtra("media_type","livestream");
        mContext.startActivity(intent);
    }




}
