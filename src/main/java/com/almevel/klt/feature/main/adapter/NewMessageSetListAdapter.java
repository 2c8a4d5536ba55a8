package com.almevel.klt.feature.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.main.model.MessageSetBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.RelativeDateFormat;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息分类列表：每类一行，显示类别、最近一条的时间和未读数
 */
public class NewMessageSetListAdapter extends RecyclerView.Adapter<NewMessageSetListAdapter.ViewHolder> {

    private List<MessageSetBean> mDatas = new ArrayList<>();
    private OnItemClickListener listener;

    public void refreshData(List<MessageSetBean> datas) {
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_set, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageSetBean bean = mDatas.get(position);
        holder.tvType.setText(bean.getType());
        String time = bean.getRecentMsgTime();
        // 推送消息的时间是毫秒数，车载事件是日期文字
        if (StringUtil.isNotEmpty(time) && time.matches("\\d+")) {
            time = RelativeDateFormat.format(new Date(Long.parseLong(time)));
        }
        holder.tvTime.setText(time);
        holder.tvCount.setText(String.valueOf(bean.getNewCount()));
        holder.tvCount.setVisibility(bean.getNewCount() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (ObjUtil.isNotEmpty(listener)) {
                listener.onItemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MessageSetBean bean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
