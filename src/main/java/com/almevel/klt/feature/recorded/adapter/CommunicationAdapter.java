/*
 * Shows a list of contacts in a RecyclerView, one row per AnquanyuanBean, with name, phone,
 * avatar, selection state and a role label. The caller fills the list through refreshData and
 * receives row and checkbox taps through the listener set with setOnItemListener.
 * getPositionForSection finds the first row whose sort letters start with a given character.
 */
package com.almevel.klt.feature.recorded.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list; refreshData replaces its contents instead of keeping the
     * caller's list.
     */
    private List<AnquanyuanBean> mDataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;


    public CommunicationAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CommunicationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_communication, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommunicationAdapter.ViewHolder holder, final int position) {
        holder.userName.setText(mDataList.get(position).getContacts());
        holder.tvPhone.setText("手机号:" + mDataList.get(position).getPhone());
        // An empty icon falls back to a bundled placeholder, so a recycled row never keeps the
        // previous contact's avatar.
        if (StringUtil.isNotEmpty(mDataList.get(position).getUserIcon()))
            holder.myHeader.setDraweeViewUrl(mDataList.get(position).getUserIcon());
        else
            holder.myHeader.setDraweeViewResId(R.drawable.list_img_securityimg_normal);
        // The check icon is set in both branches because holders are reused across rows.
        if (mDataList.get(position).isSelect()) {
            holder.ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        } else {
            holder.ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }
        // Role ids map to labels: "1" shows 管理员, "2" shows 管理岗, "4" shows 驻场岗, and any other
        // non-empty id, such as "3", shows 巡检岗. An empty id clears the label so no stale text
        // remains.
        if(StringUtil.isNotEmpty(mDataList.get(position).getRoleId())){
            if("1".equalsIgnoreCase(mDataList.get(position).getRoleId())){
                holder.tvzhiwei.setText("管理员");
            }else if("2".equalsIgnoreCase(mDataList.get(position).getRoleId())){
                holder.tvzhiwei.setText("管理岗");
            }else if("4".equalsIgnoreCase(mDataList.get(position).getRoleId())){
                holder.tvzhiwei.setText("驻场岗");
            }else {
                holder.tvzhiwei.setText("巡检岗");
            }
        }else{
            holder.tvzhiwei.setText("");
        }
        // The whole row and the check button both report the same position and bean, so the
        // listener tells them apart by the view it receives. setOnItemListener must be called
        // before the first tap.
        holder.rlItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(v, position,mDataList.get(position));
            }
        });
        holder.ibtnIscheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view, position,mDataList.get(position));
            }
        });
    }

    /**
     * dataList must not be null; its items are copied into the adapter's list and every row is
     * redrawn.
     */
    public void refreshData(List<AnquanyuanBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_header)
        KSimpleDraweeView myHeader;
        @Bind(R.id.ibtn_ischeck)
        ImageButton ibtnIscheck;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.rl_item_root)
        RelativeLayout rlItemRoot;
        @Bind(R.id.tv_zhiwei)
        TextView tvzhiwei;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int postion, AnquanyuanBean bean);

    }

    /**
     * Scans the rows in order and returns the first one whose letters, upper-cased, start with the
     * character whose code is section, or -1 if none does. For letters "ann" and "bob" with
     * section 'B' (66), it returns 1. Every row's letters must be non-empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mDataList.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
