/*
 * Fills a RecyclerView with recorded-video rows built from RecordBean items. refreshData replaces
 * the whole backing list and redraws everything. onCreateViewHolder inflates one row layout, and
 * the ViewHolder binds that layout's views through ButterKnife. onBindViewHolder copies one bean's
 * fields into the row and sends row taps and share-icon taps, with the row position, to the single
 * OnItemClickListener the host registers.
 */
package com.almevel.klt.feature.videoback.adapter;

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
import com.almevel.klt.feature.recorded.data.RecordBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：已录视频列表 Adapter
 */

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {

  private LayoutInflater mInflater;
  /**
   * The adapter owns this list: refreshData copies items into it instead of keeping the caller's
   * list, so later changes to the caller's list are not seen until the next refresh.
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
    View v = mInflater.inflate(R.layout.item_record_video, parent, false);
    ViewHolder holder = new ViewHolder(v);
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    // A row without a snapshot URL gets a bundled drawable, so its thumbnail is set on both
    // branches.
    if (StringUtil.isNotEmpty(mDataList.get(position).getSnapshotUrl())) {
      holder.videoDraweeview.setDraweeViewUrl(mDataList.get(position).getSnapshotUrl());
    } else {
      holder.videoDraweeview.setDraweeViewResId(R.drawable.banner1);
    }

    holder.videoName.setText(mDataList.get(position).getVideoName());
    // The second line of the row shows the bean's description after a fixed label prefix.
    holder.videoUser.setText("作者:" + mDataList.get(position).getDescription());

    // The time, size and duration fields are set only when their string is non-empty. Each is
    // parsed as a long, so a non-numeric value throws NumberFormatException. When the string is
    // empty, nothing is written, and the text view keeps whatever it last showed.
    if (StringUtil.isNotEmpty(mDataList.get(position).getUpdateTime())) {
      holder.videoCreatetime.setText("时间:" + DateUtils.LongToDate1(Long.valueOf(mDataList.get(position).getUpdateTime())));
    }

    if (StringUtil.isNotEmpty(mDataList.get(position).getSdMp4Size())) {
      holder.videoSize.setText(FileUtil.getPrintSize(Long.valueOf(mDataList.get(position).getSdMp4Size())));
    }

    if (StringUtil.isNotEmpty(mDataList.get(position).getDurationMsec())) {
      holder.videoTime.setText(DateUtils.getDateToString(Long.parseLong(mDataList.get(position).getDurationMsec())));
    }


    // The listener receives the tapped view and the position captured when this row was bound.
    holder.videoShare.setOnClickListener(view -> {
      mItemClickListener.onShareItemClick(holder.videoShare, position);
    });

    holder.itemView.setOnClickListener(view -> {
      mItemClickListener.onItemClick(holder.itemView, position);
    });
  }

  /**
   * Clears the list before adding, so an empty list empties the screen.
   */
  public void refreshData(List<RecordBean> list) {
    mDataList.clear();
    mDataList.addAll(list);
    notifyDataSetChanged();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.video_draweeview)
    KSimpleDraweeView videoDraweeview;
    @Bind(R.id.video_time)
    TextView videoTime;
    @Bind(R.id.video_size)
    TextView videoSize;
    @Bind(R.id.video_name)
    TextView videoName;
    @Bind(R.id.video_user)
    TextView videoUser;
    @Bind(R.id.video_createtime)
    TextView videoCreatetime;
    @Bind(R.id.video_share)
    ImageView videoShare;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
    this.mItemClickListener = mItemClickListener;
  }

  public interface OnItemClickListener {
    /**
     * 点击事件回调
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);

    /**
     * 分享事件回调
     *
     * @param view
     * @param position
     */
    void onShareItemClick(View view, int position);
  }
}
