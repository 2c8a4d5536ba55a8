/*
 * Shows AllLocaleBean entries in a RecyclerView using fragment_home_item: name, principal, a fixed
 * placeholder for the safety officer, a ring progress bar for remaining time, and a live-status
 * icon and label. The adapter keeps the caller's list itself, so addData and removeData change
 * that list and send the matching notify call. Taps on the row go to the listener's onClick. Taps
 * on the calling icon go through an RxView click stream that keeps only the first tap in each
 * second, then reach onNotifyLiveClick with the holder's current position and bean.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.nimmodule.entertainment.model.AllLocaleBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.roundprogressbar.RoundProgressBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.ViewHolder> {
    private List<AllLocaleBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mListener;

    public void setOnItemListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_live_status, iv_calling;
        private TextView tv_live_status, tv_project_name, tv_fuzeren, tv_anquanyuan;
        private RoundProgressBar rpd_progress;
        private LinearLayout rl_item_root;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_live_status = (ImageView) itemView.findViewById(R.id.iv_live_status);
            iv_calling = (ImageView) itemView.findViewById(R.id.iv_calling);
            tv_live_status = (TextView) itemView.findViewById(R.id.tv_live_status);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_fuzeren = (TextView) itemView.findViewById(R.id.tv_fuzeren);
            tv_anquanyuan = (TextView) itemView.findViewById(R.id.tv_anquanyuan);
            rpd_progress = (RoundProgressBar) itemView.findViewById(R.id.rpd_progress);
            rl_item_root = (LinearLayout) itemView.findViewById(R.id.rl_item_root);
            // The position is read at tap time, so a recycled holder reports the row it currently
            // shows.
            rl_item_root.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
                }
            });

            // throttleFirst drops taps within one second of an accepted one: taps at 0.0s, 0.4s
            // and 1.2s are delivered at 0.0s and 1.2s. The stream is subscribed once, when the
            // holder is built.
            RxView.clicks(iv_calling).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe((Void v) -> {
                        if (mListener != null) {
                            mListener.onNotifyLiveClick(iv_calling, getLayoutPosition(), mDatas.get(getLayoutPosition()));
                        }
                    });
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, AllLocaleBean project);

        void onNotifyLiveClick(View v, int position, AllLocaleBean project);
    }

    public HomeFragmentAdapter(Context context, List<AllLocaleBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken again from the parent's context on every call.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.fragment_home_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_project_name.setText(mDatas.get(position).getLocaleName());
        holder.tv_fuzeren.setText("负责人:" + mDatas.get(position).getLocalePrincipal());
        holder.tv_anquanyuan.setText("安全员:暂无");
        // The ring is shown only when both times are non-empty, and both must then be decimal
        // integers because they go through Integer.parseInt.
        if (StringUtil.isNotEmpty(mDatas.get(position).getPlanTime()) && StringUtil.isNotEmpty(mDatas.get(position).getProjectTime())) {
            int projectTime = Integer.parseInt(mDatas.get(position).getProjectTime());
            int maxTime = Integer.parseInt(mDatas.get(position).getPlanTime());
            holder.rpd_progress.setVisibility(View.VISIBLE);
            holder.rpd_progress.setMax(maxTime);
            // Progress is planned time minus project time. For example, planTime 30 and
            // projectTime 22 give max 30 and progress 8, which falls in the first colour band
            // below.
            holder.rpd_progress.setProgress(maxTime - projectTime);
            // The bands use absolute values, not shares of max: under 10, from 10 to 24, and 25 or
            // more. Each band picks its own shade pair and keeps the same ring background colour.
            if (holder.rpd_progress.getProgress() < 10) {
                holder.rpd_progress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_b80612), mContext.getResources().getColor(R.color.circle_e53944));
                holder.rpd_progress.setCricleColor(mContext.getResources().getColor(R.color.color_gray_bfc2c5));
            } else if (holder.rpd_progress.getProgress() >= 10 && holder.rpd_progress.getProgress() < 25) {
                holder.rpd_progress.setCricleColor(mContext.getResources().getColor(R.color.color_gray_bfc2c5));
                holder.rpd_progress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_e7b72f), mContext.getResources().getColor(R.color.circle_e9ca76));
            } else {
                holder.rpd_progress.setCricleColor(mContext.getResources().getColor(R.color.color_gray_bfc2c5));
                holder.rpd_progress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_3c9c00), mContext.getResources().getColor(R.color.circle_75f702));
            }
        } else {
            // Without both times, the ring is removed from layout with GONE, not just hidden.
            holder.rpd_progress.setVisibility(View.GONE);
        }

        // Any status other than "0", null included, is shown as live. The live branch uses the
        // notice button's normal image, and the "0" branch uses its selected image.
        if (!"0".equalsIgnoreCase(mDatas.get(position).getLocaleLiveStatus())) {
            holder.iv_live_status.setImageResource(R.drawable.gongdi_list_img_inspectionlive_selected);
            holder.tv_live_status.setText(mContext.getResources().getString(R.string.live_ing));
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.title_008ff3));
            holder.iv_calling.setImageResource(R.drawable.gongdi_list_btn_notice_normal);
        } else {
            holder.iv_live_status.setImageResource(R.drawable.gongdi_list_img_inspectionlive_normal);
            holder.tv_live_status.setText(mContext.getResources().getString(R.string.live_none));
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            holder.iv_calling.setImageResource(R.drawable.gongdi_list_btn_notice_selected);
        }

    }

    /**
     * 添加一个元素
     *
     * @param position
     * @param projectBean
     */
    public void addData(int position, AllLocaleBean projectBean) {
        // position must be between 0 and the current size, or List.add throws.
        mDatas.add(position, projectBean);
        notifyItemInserted(position);
    }

    /**
     * 删除一个元素
     *
     * @param position
     */
    public void removeData(int position) {
        // This removes by index and shifts later rows up by one.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
