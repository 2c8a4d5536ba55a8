/*
 * Shows a list of approvers in a RecyclerView, with one extra cell after them that works as an add
 * button. getItemCount reports the list size plus one. onBindViewHolder draws an avatar and
 * nickname for positions inside the list, and the add icon and label for the position equal to the
 * list size. Taps on a cell's icon go to the listener set through setOnItemClickLitener, along
 * with the cell's position. refreshData updates the list the constructor received rather than
 * swapping in a new one.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.workticket.model.ExaminePersonBean;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述 审批人列表适配器
 */

public class ApprovalErAdapter extends RecyclerView.Adapter<ApprovalErAdapter.ViewHolder> {
    private ArrayList<ExaminePersonBean> mDatalist;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ApprovalErAdapter(Context mContext, ArrayList<ExaminePersonBean> mDatalist) {
        this.mContext = mContext;
        this.mDatalist = mDatalist;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.presion_approval_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With two approvers, positions 0 and 1 show a person, and position 2, equal to the size,
        // is the add cell.
        if (position == mDatalist.size()) {
            holder.iconIvId.setImageResource(R.drawable.list_btn_addpeople_nor);
            holder.userNameTvId.setText("添加");
        } else {
            holder.iconIvId.setImageResource(R.drawable.avatar);
            if (StringUtil.isNotEmpty(mDatalist.get(position).getNikename())) {
                holder.userNameTvId.setText(mDatalist.get(position).getNikename());
            }
        }
        // Taps within one second of the first are dropped. The listener must be set before any
        // icon is tapped, because it is called without a null check.
        RxView.clicks(holder.iconIvId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size() + 1;
    }

    /**
     * 刷新数据
     */
    public void refreshData(ArrayList<ExaminePersonBean> data) {
        // The list given to the constructor is emptied and refilled in place, so that list object
        // keeps the caller's new contents.
        mDatalist.clear();
        mDatalist.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon_iv_id)
        ImageView iconIvId;
        @Bind(R.id.user_name_tv_id)
        TextView userNameTvId;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item的单击事件监听接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
