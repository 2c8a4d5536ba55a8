/*
 * Shows AnquanyuanBean rows in a RecyclerView using fragment_anquanyuan_item: name, phone, post
 * and a check icon. The adapter keeps the caller's list itself, so addData and removeData change
 * that list and send the matching notify call; changes made elsewhere need their own notify. Taps
 * on the row or the check icon go to the listener's onClick, and taps on the call button go to
 * onPhoneClick, each with the holder's current position and bean.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.List;

public class AnquanyuanFragmentAdapter extends RecyclerView.Adapter<AnquanyuanFragmentAdapter.ViewHolder> {
    private List<AnquanyuanBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * While this is null, every tap is ignored.
     */
    private OnItemClickListener mListener;

    public void setOnItemListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView user_name, tv_phone, tv_gangwei;
        private ImageButton ibtn_ischeck, ibtn_call;
        private LinearLayout rl_item_root;

        public ViewHolder(View itemView) {
            super(itemView);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_gangwei = (TextView) itemView.findViewById(R.id.tv_gangwei);
            ibtn_ischeck = (ImageButton) itemView.findViewById(R.id.ibtn_ischeck);
            ibtn_call = (ImageButton) itemView.findViewById(R.id.ibtn_call);
            rl_item_root = (LinearLayout) itemView.findViewById(R.id.rl_item_root);
            // Handlers are attached once per holder and read getLayoutPosition at tap time, so a
            // recycled holder reports the row it shows now.
            rl_item_root.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
                }
            });

            // The check icon reports through the same onClick as the whole row, so a listener
            // tells them apart by the view passed in.
            ibtn_ischeck.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
                }
            });
            ibtn_call.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onPhoneClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
                }
            });


        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, AnquanyuanBean project);

        void onPhoneClick(View v, int position, AnquanyuanBean project);
    }

    public AnquanyuanFragmentAdapter(Context context, List<AnquanyuanBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.fragment_anquanyuan_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo user = mDatas.get(position).getUser();
        holder.user_name.setText(mDatas.get(position).getCurrentSafetyManager());
        // The phone line depends on getUser being non-empty, although its text comes from
        // getCurrentManagerPhone. The else branch clears it so a recycled view keeps no old
        // number.
        if (ObjUtil.isNotEmpty(user)) {
            holder.tv_phone.setText("手机号:" + mDatas.get(position).getCurrentManagerPhone());
        } else {
            holder.tv_phone.setText("");
        }
        if (ObjUtil.isNotEmpty(user) && StringUtil.isNotEmpty(mDatas.get(position).getPost())) {
            // Post "1" gets the first label and any other non-empty post the second; a missing
            // user or empty post gets the third label below.
            if ("1".equalsIgnoreCase(mDatas.get(position).getPost())) {
                holder.tv_gangwei.setText("岗位:管理岗");
            } else {
                holder.tv_gangwei.setText("岗位:巡检岗");
            }
        } else {
            holder.tv_gangwei.setText("岗位:暂无");
        }
        // Both branches set a drawable, so a recycled holder never keeps the previous row's check
        // state.
        if (mDatas.get(position).getSelect()) {
            holder.ibtn_ischeck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));//已选中
        } else {
            holder.ibtn_ischeck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));//未选中
        }
    }

    /**
     * 添加一个元素
     *
     * @param position
     * @param projectBean
     */
    public void addData(int position, AnquanyuanBean projectBean) {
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
        // This calls List.remove(int), so it removes by index, not by object.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
