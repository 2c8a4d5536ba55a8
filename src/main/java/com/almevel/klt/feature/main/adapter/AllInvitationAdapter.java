/*
 * Shows a list of ChannelInfoBean rows in a RecyclerView, one inflated item_allinvitation layout
 * per entry. The adapter keeps the list passed to its constructor and indexes it both when binding
 * and when a row is tapped. addData and removeData change that same list and then send the
 * matching insert or remove notice, so the view stays in step with it. Taps on a row's root layout
 * go to the listener set through setOnItemListener, along with the row's position and its bean.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.util.ObjUtil;

import java.util.List;

/**
 * 全部邀请的列表rlv适配器
 *
 */
public class AllInvitationAdapter extends RecyclerView.Adapter<AllInvitationAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, so addData and removeData change the caller's list
     * too.
     */
    private List<ChannelInfoBean> mDatas;

    private LayoutInflater mInflater;

    private Context mContext;

    private OnItemClickListener mListener;

    public void setOnItemListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_roomname;
        private TextView tv_name;
        private TextView tv_personcount;
        private TextView tv_time;
        private RelativeLayout rl_item_root;


        public ViewHolder(View view) {
            super(view);
            tv_roomname = (TextView) view.findViewById(R.id.tv_roomname);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_personcount = (TextView) view.findViewById(R.id.tv_personcount);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
            // mListener is read when the tap happens, so a listener set after the rows exist still
            // receives taps. getLayoutPosition() is both the reported position and the index into
            // mDatas.
            rl_item_root.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(v, getLayoutPosition(),mDatas.get(getLayoutPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, ChannelInfoBean channbean);
    }


    public AllInvitationAdapter(Context c, List<ChannelInfoBean> datas) {
        mDatas = datas;
        mContext = c;
    }

    @Override
    public AllInvitationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken again from the parent's context on every create call.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_allinvitation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelInfoBean channelInfoBean = mDatas.get(position);
        // For an empty bean, none of the texts are set. tv_personcount is never set here in any
        // case. Example: id 5 shows "会议室5".
        if (ObjUtil.isNotEmpty(channelInfoBean)) {
            holder.tv_roomname.setText("会议室" + channelInfoBean.getId());
            holder.tv_name.setText(channelInfoBean.getCurrentSafetyManager());
            holder.tv_time.setText(channelInfoBean.getPremiereDate());
        }

    }

    /**
     * position must be within 0..size. Notifying only the inserted item keeps the other rows
     * without a full rebind.
     */
    public void addData(int position, ChannelInfoBean entity) {
        mDatas.add(position, entity);
        notifyItemInserted(position);
    }

    /**
     * 根据position删除数据
     *
     * @param position
     */
    public void removeData(int position) {
        // Uses remove(int), which removes by index, so position must be within 0..size-1.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


}
