/*
 * Shows one leave type per row in a selection list and returns the chosen one to the calling
 * screen. onBindViewHolder writes the label of the entry at the position into tvUserName and
 * leaves tvUserphone untouched. onItemClick packs that entry's id and label into an Intent and
 * sets it as the result with code -1, which equals Activity.RESULT_OK. It then finishes the
 * activity.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.attendanceNew.activity.LeavesTypeActivity;
import com.almevel.klt.feature.attendanceNew.model.LeavetypeBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;


public class Typeviewholder extends BaseViewHolder {
    @Bind(R.id.tv_userphone)
    TextView tvUserphone;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    private Context mContext;
    private ArrayList<LeavetypeBean> mData;

    /**
     * The list and Context are shared references held for the holder's lifetime, and positions
     * index into that list. The Context must be a LeavesTypeActivity, or the cast in onItemClick
     * fails.
     */
    public Typeviewholder(View itemView, ArrayList<LeavetypeBean> ListData, Context Context) {
        super(itemView);
        mContext = Context;
        mData = ListData;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindViewHolder(int position) {
        tvUserName.setText(mData.get(position).getLabel());
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", mData.get(position).getId());
        intent.putExtra("label", mData.get(position).getLabel());
        ((LeavesTypeActivity) mContext).setResult(-1, intent);
        ((LeavesTypeActivity) mContext).finish();


    }
}
