/*
 * Shows one risk point name per row. On tap it either rejects the item, opens a screen for a
 * custom entry, or returns the choice to the hosting activity. onItemClick casts mContext to
 * RiskpointActivity, so the holder works only when created with that activity as its context.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.safeschedule.activity.OtherRiskpointActivity;
import com.almevel.klt.feature.safeschedule.activity.RiskpointActivity;
import com.almevel.klt.feature.safeschedule.data.SchedulerRiskBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RiskpointViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    private List<SchedulerRiskBean> list;
    private Context mContext;
    private String mTitle;
    private ArrayList<String> riskpointlist;

    public RiskpointViewHolder(View itemView, List<SchedulerRiskBean> list, Context mContext, String mTitle, ArrayList<String> riskpointlist) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.list = list;
        this.mContext = mContext;
        this.mTitle = mTitle;
        this.riskpointlist = riskpointlist;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvName.setText(list.get(position).getRiskContent());
        // ivNext shows only for the last item in the list.
        if(position == (list.size()-1)){
            ivNext.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // An item already marked checked only shows a toast and leaves the screen as it is.
        if((ObjUtil.isNotEmpty(list.get(position).isChecked())) && list.get(position).isChecked()){
            ToastUtils.showShort(mContext,"该风险点已经添加,请添加其他风险点");
        }else{
            // An item whose riskOther equals 其他, compared ignoring case, opens
            // OtherRiskpointActivity with mTitle under "title" and request code 1, so its result
            // comes back to RiskpointActivity's onActivityResult.
            if(StringUtil.isNotEmpty(list.get(position).getRiskOther()) &&
                    "其他".equalsIgnoreCase(list.get(position).getRiskOther())){
                Intent intent  = new Intent(mContext,OtherRiskpointActivity.class);
                intent.putExtra("title",mTitle);
                ((RiskpointActivity)mContext).startActivityForResult(intent,1);
            }else{
                // Any other item is returned at once, with its risk content as "data" and its id
                // as "riskid" under RESULT_OK, and then the activity finishes.
                Intent mIntent = new Intent();
                mIntent.putExtra("data",list.get(position).getRiskContent());
                mIntent.putExtra("riskid",list.get(position).getId());
                ((RiskpointActivity)mContext).setResult(RiskpointActivity.RESULT_OK, mIntent);
                ((RiskpointActivity)mContext).finish();
            }
        }

    }

}
