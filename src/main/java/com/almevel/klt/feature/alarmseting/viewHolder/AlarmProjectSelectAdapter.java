/*
 * Shows a list of projects as selectable text chips in a RecyclerView. refreshData replaces the
 * adapter's own copy of the entries and triggers a full redraw. onBindViewHolder styles each chip
 * from the entry's isSelect flag and reports clicks by position to the listener set with
 * setOnItemClickLisenter. That listener has to be set before the first item click reaches onClick.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.alarmseting.bean.AlarmProjectBean;

import java.util.ArrayList;

public class AlarmProjectSelectAdapter extends RecyclerView.Adapter<AlarmProjectSelectAdapter.ViewHolder> {


    /**
     * The adapter owns this list, and refreshData copies entries into it rather than keeping the
     * caller's list. Later changes to the caller's list only show up after another refreshData.
     */
    private ArrayList<AlarmProjectBean> mDataList = new ArrayList<>();
    private Context context;
    public AlarmProjectSelectAdapter(Context context) {
        this.context=context;
    }
    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    public OnItemClickLisenter onItemClickLisenter;

    @Override
    public AlarmProjectSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_select_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameTv.setText(mDataList.get(position).getName());
        // Both branches set text color and background, so a recycled holder never keeps the look
        // of the entry it showed before.
        if (mDataList.get(position).isSelect()){
            holder.nameTv.setTextColor(Color.parseColor("#008FF3"));
            holder.nameTv.setBackgroundResource(R.drawable.project_sel);
        }else {
            holder.nameTv.setTextColor(Color.parseColor("#7B7879"));
            holder.nameTv.setBackgroundResource(R.drawable.project_nor);
        }
        // A new click listener is attached on every bind, replacing the one left from the view's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLisenter.onItemClickCallBack(position);
            }
        });

    }

    /**
     * Clearing and then adding all entries keeps the same list object, and notifyDataSetChanged
     * then rebinds every visible row.
     */
    public void refreshData(ArrayList<AlarmProjectBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the chip's TextView, which is bound from the row view when the holder is constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLisenter {
        void onItemClickCallBack(int position);
    }
}
