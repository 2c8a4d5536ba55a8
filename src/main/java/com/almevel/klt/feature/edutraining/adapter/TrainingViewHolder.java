/*
 * Shows one training entry per row, with its name, initiator, date and a status badge, and opens
 * the video player when the row is clicked. The list passed to the constructor is kept by
 * reference, so each position indexes it directly. The views are bound in the constructor, before
 * any call to onBindViewHolder.
 */
package com.almevel.klt.feature.edutraining.adapter;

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

public class TrainingViewHolder extends BaseViewHolder {
    @Bind(R.id.iv_project)
    ImageView ivProject;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName; //培训名称
    @Bind(R.id.tv_project_peoplename)
    TextView tvProjectPeoplename;//培训发起人
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_date)
    TextView tvDate; //日期
    @Bind(R.id.iv_project_state)
    ImageView ivProjectState;
    private Context mContext;
    private List<TrainListBean> mDatas;

    public TrainingViewHolder(View itemView, List<TrainListBean> trainListBeanList, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mDatas = trainListBeanList;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvProjectName.setText(mDatas.get(position).getTrainName());  //培训名称
        tvProjectPeoplename.setText(mDatas.get(position).getTrainInitiator());//发起人名称
        // Drops the last two characters of the creation time, e.g. a 21-character value keeps its
        // first 19.
        tvDate.setText(mDatas.get(position).getCreateTime().substring(0, mDatas.get(position).getCreateTime().length() - 2)); //日期

        // The status is compared as a string with "0", "1" and "2". Any other value leaves the
        // recycled row's previous badge in place.
        String status = mDatas.get(position).getTrainStatus();
//        培训状态0失效 1进行 2未开始
        if (status.equals("0")) {
            ivProjectState.setBackgroundResource(R.drawable.list_img_end_nor);
        } else if (status.equals("1")) {
            ivProjectState.setBackgroundResource(R.drawable.list_img_ongoing_nor);
        } else if (status.equals("2")) {
            ivProjectState.setBackgroundResource(R.drawable.list_img_notstart_nor);
        }
    }

    @Override
    public void onItemClick(View view, int pos) {

        Intent intent = new Intent(mContext, VideoPlayerActivity.class);

        // Puts the whole TrainListBean in as an extra, which needs the bean to be Serializable or
        // Parcelable.
        intent.putExtra("video", mDatas.get(pos));
        // Sets "media_type" to "livestream" so the player handles the item as a live stream.
        intent.putExtra("media_type", "livestream");
        mContext.startActivity(intent);
    }

}
