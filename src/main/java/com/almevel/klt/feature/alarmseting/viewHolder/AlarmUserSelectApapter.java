/*
 * Shows the chosen alarm recipients as a list of names, each with a delete icon. onRefreshData
 * copies a new list into the adapter's own list and redraws everything. onBindViewHolder sets a
 * fixed default portrait and the nickname, and the delete icon hands that row's AlarmUserBean to
 * the OnDeleteUserCallBack. Only onRefreshData changes the list, so the callback's owner must
 * update its data and call onRefreshData again for the row to disappear.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.alarmseting.bean.AlarmUserBean;

import java.util.ArrayList;

public class AlarmUserSelectApapter extends RecyclerView.Adapter<AlarmUserSelectApapter.ViewHolder> {
    /**
     * A private copy filled only by onRefreshData, and getItemCount reports its size.
     */
    private ArrayList<AlarmUserBean> mDataList = new ArrayList<>();
    private Context mContext;

    public AlarmUserSelectApapter(Context context) {
        this.mContext = context;
    }

    public void setOnDeleteUserCallBack(OnDeleteUserCallBack onDeleteUserCallBack) {
        this.onDeleteUserCallBack = onDeleteUserCallBack;
    }

    /**
     * Must be set through setOnDeleteUserCallBack before any delete icon is tapped.
     */
    public OnDeleteUserCallBack onDeleteUserCallBack;

    @Override
    public AlarmUserSelectApapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_presion_show_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.deleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is fetched when the icon is tapped, using the position captured at
                // bind time.
                onDeleteUserCallBack.onUserDetleteClick(mDataList.get(position));
            }
        });
        // The portrait is always the bundled default, because the entry's own icon is not read
        // here.
        holder.iconIvId.setImageResource(R.drawable.list_ing_portrait_nor);
        holder.userNameTvId.setText(mDataList.get(position).getNikename());
    }

    /**
     * The parameter shadows the field, so this. selects the adapter's list. Clearing and then
     * adding keeps that list object, and keeps its contents separate from the caller's list.
     */
    public void onRefreshData(ArrayList<AlarmUserBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.delete_user)
        ImageView deleteUser;
        @Bind(R.id.icon_iv_id)
        ImageView iconIvId;
        @Bind(R.id.user_name_tv_id)
        TextView userNameTvId;
        @Bind(R.id.presion_rl)
        LinearLayout presionRl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteUserCallBack {
        void onUserDetleteClick(AlarmUserBean bean);
    }
}
