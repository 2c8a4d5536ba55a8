/*
 * Row holder for the leave type list. It shows each type's label and, when tapped, returns that
 * type to the hosting activity as its result. It reads from the same list instance the activity
 * fills, so position indexes into that shared list.
 */
package com.almevel.klt.feature.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.attendance.activity.LeavesTypeActivity;
import com.almevel.klt.feature.attendance.model.LeavetypeBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

public class Typeviewholder extends BaseViewHolder {
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_userphone)
    TextView tvUserphone;
    private Context mContext;
    private ArrayList<LeavetypeBean> mData;

    public Typeviewholder(View itemView, ArrayList<LeavetypeBean> mData, Context context) {
        super(itemView);
        this.mContext = context;
        this.mData = mData;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindViewHolder(int position) {
        // Only the label is shown. tvUserphone is bound but never set here.
        tvUserName.setText(mData.get(position).getLabel());
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent();

        // The result carries the type's id and label under the keys id and label. mContext must be
        // a LeavesTypeActivity, or the casts below throw.
        intent.putExtra("id", mData.get(position).getId());
        intent.putExtra("label", mData.get(position).getLabel());
        ((LeavesTypeActivity) mContext).setResult(Activity.RESULT_OK, intent);
        ((LeavesTypeActivity) mContext).finish();
    }

}
