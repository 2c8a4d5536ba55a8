/*
 * Renders one alarm-setting row and routes its three actions. onBindViewHolder fills the id, name
 * and alarm type from the shared list, and hooks the edit and delete icons to the listener,
 * handing it the entry itself. A tap on the row opens AlarmSetDetailActivity for that entry's id.
 * The list, context and listener all come from the constructor, and the list is read again at
 * click time.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetDetailActivity;
import com.almevel.klt.feature.alarmseting.bean.AlarmSetListBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

public class AlarmSetListViewHolder extends BaseViewHolder {
    @Bind(R.id.id_num_tv)
    TextView idNumTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.alarm_type_tv)
    TextView alarmTypeTv;
    @Bind(R.id.edit_iv)
    ImageView editIv;
    @Bind(R.id.delete_iv)
    ImageView deleteIv;
    /**
     * Replaced in the constructor by the caller's list. Entries are read through it at bind time
     * and again when an icon or the row is clicked.
     */
    private ArrayList<AlarmSetListBean> mDatalist = new ArrayList<>();
    private Context mContent;
    private OnItemOnclickListener onItemOnclickListener;

    public AlarmSetListViewHolder(View itemView, ArrayList<AlarmSetListBean> datalist, Context mContent, OnItemOnclickListener onItemOnclickListener) {
        super(itemView);
        this.mDatalist = datalist;
        this.mContent = mContent;
        this.onItemOnclickListener = onItemOnclickListener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindViewHolder(final int position) {
        idNumTv.setText(mDatalist.get(position).getId());
        nameTv.setText(mDatalist.get(position).getName());
        alarmTypeTv.setText(mDatalist.get(position).getAlarmName());
        // The handlers capture position at bind time and look up the entry only when tapped, so
        // they hand over whatever sits at that index when the click happens.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOnclickListener.onEditCallback(mDatalist.get(position));
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOnclickListener.onDetleteCallback(mDatalist.get(position));
            }
        });
    }

    public interface OnItemOnclickListener {
        void onEditCallback(AlarmSetListBean bean);

        void onDetleteCallback(AlarmSetListBean bean);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Passes the entry's id together with the fixed string "1" to
        // AlarmSetDetailActivity.start. How "1" is used is decided there.
        AlarmSetDetailActivity.start(mContent, mDatalist.get(position).getId(), "1");
    }
}
