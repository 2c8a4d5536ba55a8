/*
 * Shows recorded videos in a RecyclerView, with one row per RecordBean, and forwards row, edit and
 * share taps to a single listener by position. Callers replace the whole list through refreshData,
 * which triggers a full rebind. onBindViewHolder then fills each row from its bean, formatting
 * size, duration and update time. The edit icon is shown only to users who may edit that record.
 */
package com.almevel.klt.feature.recorded.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {
private LayoutInflater mInflater;
    /**
     * The adapter owns this list. refreshData copies into it rather than keeping the caller's
     * list, so later changes to that list do not change what is shown.
     */
    private List<RecordBean> mDataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecordListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself. The parent is still passed so that the layout's root parameters apply.
        return new ViewHolder(mInflater.inflate(R.layout.item_recordedlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A record without a snapshot URL shows a bundled drawable as its preview instead.
        if (StringUtil.isNotEmpty(mDataList.get(position).getSnapshotUrl())){
            holder.videoDraweeview.setDraweeViewUrl(mDataList.get(position).getSnapshotUrl());
        }else {
            holder.videoDraweeview.setDraweeViewResId(R.drawable.banner1);
        }
        holder.videoName.setText(mDataList.get(position).getVideoName());
        holder.videoUser.setText("作者:"+mDataList.get(position).getDescription());
        if (StringUtil.isNotEmpty(mDataList.get(position).getUpdateTime())){
            // updateTime, sdMp4Size and durationMsec are stored as strings and parsed to long
            // here, so when non-empty they must hold a decimal number. Empty values skip setting
            // that text view.
            holder.videoCreatetime.setText("时间:"+ DateUtils.LongToDate1(Long.valueOf(mDataList.get(position).getUpdateTime())));
        }

        if (StringUtil.isNotEmpty(mDataList.get(position).getSdMp4Size())) {
            holder.videoSize.setText(FileUtil.getPrintSize(Long.valueOf(mDataList.get(position).getSdMp4Size())));
        }
        if (StringUtil.isNotEmpty(mDataList.get(position).getDurationMsec())) {
            holder.videoTime.setText(DateUtils.getDateToString(Long.parseLong(mDataList.get(position).getDurationMsec())));
        }

                // Edit is offered when the current user's contacts value equals the record's
                // description, ignoring case, or when the user's role id is "1" or "2". Otherwise
                // the icon is made INVISIBLE, which keeps its space in the row layout.
                if (UserInfoCache.getMyUserInfo().getContacts().equalsIgnoreCase(mDataList.get(position).getDescription())||
                        "1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())||
                        "2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                    holder.ivEdit.setVisibility(View.VISIBLE);//可编辑
                }else {
                    holder.ivEdit.setVisibility(View.INVISIBLE);
                }
       // Each listener receives the position captured at bind time. setOnItemClickListener must
       // have been called before any row is clicked.
       holder.ivEdit.setOnClickListener((v)-> mItemClickListener.onEditItemClick(holder.ivEdit, position));
        holder.videoShare.setOnClickListener((v-> mItemClickListener.onShareItemClick(holder.videoShare, position)));
        holder.itemView.setOnClickListener((v -> mItemClickListener.onItemClick(holder.itemView, position)));
    }

    /**
     * list must be non-null. The whole data set is marked changed, so every visible row is
     * rebound.
     */
    public void refreshData(List<RecordBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        
        @Bind(R.id.video_draweeview)
        KSimpleDraweeView videoDraweeview;//视频预览
        @Bind(R.id.video_time)
        TextView videoTime;//视频时长
        @Bind(R.id.video_size)
        TextView videoSize;//视频大小
        @Bind(R.id.video_name)
        TextView videoName;//视频名称
        @Bind(R.id.iv_edit)
        ImageView ivEdit;
        @Bind(R.id.video_user)
        TextView videoUser;//录制人
        @Bind(R.id.video_createtime)
        TextView videoCreatetime;//创建时间
        @Bind(R.id.video_share)
        ImageView videoShare;//视频分享

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView once per holder, so binding a
            // row only updates its content.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onEditItemClick(View view, int position);
        void onShareItemClick(View view, int position);
        void onItemClick(View view, int position);
    }
}
