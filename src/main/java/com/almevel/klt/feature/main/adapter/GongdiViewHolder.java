/*
 * Binds one AllLocaleBean from a shared list to a RecyclerView row. The row shows the name, the
 * principal, the safety manager, a round progress ring or a finished icon in its place, and a
 * status marker and calling icon chosen by the live status. The constructor binds views with
 * ButterKnife, keeps the list and context, and wires the row and call-button clicks. Those clicks
 * look up the bean at getLayoutPosition and pass it to the OnItemClickListener.
 * onBindViewHolder(position) reads every value from mDatas at that position, so the list must line
 * up with the row positions.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;
import com.almevel.klt.widget.roundprogressbar.RoundProgressBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 工地列表条目
 */
public class GongdiViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_fuzeren)
    TextView tvFuzeren;
    @Bind(R.id.tv_anquanyuan)
    TextView tvAnquanyuan;
    @Bind(R.id.iv_calling)
    ImageView ivCalling;
    @Bind(R.id.rpd_progress)
    RoundProgressBar rpdProgress;
    @Bind(R.id.iv_finish)
    ImageView ivFinish;
    @Bind(R.id.rl_item_root)
    RelativeLayout rlItemRoot;
    @Bind(R.id.tv_status)
    TextView tv_status;
    private OnItemClickListener mListener;
    /**
     * Kept by reference. Reads happen at bind and click time, so later changes to the list show up
     * without building a new holder.
     */
    private List<AllLocaleBean> mDatas;
    private Context mContext;

    /**
     * Must be called before the row is tapped, because the row click calls mListener without a
     * null check. The call button does check for null.
     */
    public void setOnItemListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public GongdiViewHolder(final View itemView, final List<AllLocaleBean> mDatas, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mDatas = mDatas;
        mContext=context;
        // Listeners are attached only if the list is non-null and non-empty when the holder is
        // constructed. A holder built over an empty list never gets them, even after the list
        // fills.
        if (ObjUtil.isNotEmpty(this.mDatas) && 0 < this.mDatas.size()) {
            rlItemRoot.setOnClickListener((view) -> {
                // getLayoutPosition is read at click time, so the bean matches where the row sits
                // now rather than where it was bound.
                mListener.onClick(view, getLayoutPosition(), this.mDatas.get(getLayoutPosition()));
            });
            // throttleFirst lets the first click through and drops further clicks for one second,
            // so a quick double tap reports only once.
            RxView.clicks(ivCalling)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe((Void v) -> {
                        if (mListener != null) {
                            mListener.onNotifyLiveClick(ivCalling, getLayoutPosition(), this.mDatas.get(getLayoutPosition()));
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onBindViewHolder(int position) {
        tvProjectName.setText(mDatas.get(position).getLocaleName());
        tvFuzeren.setText("负责人:" + mDatas.get(position).getLocalePrincipal());
        // The ring needs planTime non-empty and not "0", and projectTime non-empty. Otherwise the
        // else branch below shows the finished icon instead.
        if (StringUtil.isNotEmpty(mDatas.get(position).getPlanTime())&&!"0".equalsIgnoreCase(mDatas.get(position).getPlanTime())&&StringUtil.isNotEmpty(mDatas.get(position).getProjectTime())) {
            // Both times must be integer strings, or Integer.parseInt throws
            // NumberFormatException.
            int projectTime=Integer.parseInt(mDatas.get(position).getProjectTime());
            int planTime=Integer.parseInt(mDatas.get(position).getPlanTime());
            if (0<projectTime){
                // The max is the larger of the two times, so the progress set next never exceeds
                // it. For example, projectTime 30 with planTime 20 gives max 30 and progress 30.
                int max=projectTime>planTime?projectTime:planTime;
                ivFinish.setVisibility(View.GONE);
                rpdProgress.setVisibility(View.VISIBLE);
                //设置进度条的总进度
                rpdProgress.setMax(max);
                rpdProgress.setProgress(projectTime);
                // The color bands test the progress value against fixed thresholds, not against
                // its share of max. The bands are 10 or less, 11 to 25, and above 25. For example,
                // projectTime 12 picks the middle band whatever planTime is.
                if (rpdProgress.getProgress()<=10){
                    rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_b80612),mContext.getResources().getColor(R.color.circle_e53944));
                    rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_e53944));
                }else if (rpdProgress.getProgress()>10&&rpdProgress.getProgress()<=25){
                    rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_e9ca76));
                    rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_e7b72f),mContext.getResources().getColor(R.color.circle_e9ca76));
                }else {
                    rpdProgress.setCricleColor(mContext.getResources().getColor(R.color.circle_75f702));
                    rpdProgress.setCricleProgressShadeColoe(mContext.getResources().getColor(R.color.circle_3c9c00),mContext.getResources().getColor(R.color.circle_75f702));
                }
            }else {
                // A projectTime of zero or below shows the finished icon in place of the ring.
                ivFinish.setVisibility(View.VISIBLE);
                rpdProgress.setVisibility(View.GONE);
            }
        } else {
            ivFinish.setVisibility(View.VISIBLE);
            rpdProgress.setVisibility(View.GONE);
        }
        // An empty safety manager shows a fixed fallback text after the label.
        if (StringUtil.isEmpty(mDatas.get(position).getCurrentSafetyManager())) {
            tvAnquanyuan.setText("安全员:暂无");
        } else {
            tvAnquanyuan.setText("安全员:" + mDatas.get(position).getCurrentSafetyManager());
        }
        // Any live status other than "0", null included, shows tv_status and the normal icon.
        if (!"0".equalsIgnoreCase(mDatas.get(position).getLocaleLiveStatus())) {

            tv_status.setVisibility(View.VISIBLE);
            ivCalling.setImageResource(R.drawable.gongdi_list_btn_notice_normal);
        } else {
            tv_status.setVisibility(View.GONE);
            // With status "0", the selected icon appears only when a safety manager is set.
            if (StringUtil.isEmpty(mDatas.get(position).getCurrentSafetyManager())) {
                ivCalling.setImageResource(R.drawable.gongdi_list_btn_notice_normal);
            } else {
                ivCalling.setImageResource(R.drawable.gongdi_list_btn_notice_selected);
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, AllLocaleBean bean);

        void onNotifyLiveClick(View view, int post, AllLocaleBean bean);
    }
}
