/*
 * Shows one risk entry with a checked or unchecked image and reports taps to a listener the caller
 * supplies. The constructor binds the views, keeps the list and context, and attaches a click
 * handler to linearLayout. That handler passes the clicked view, the holder's current layout
 * position and the item at that position to mListener. onBindViewHolder draws the entry from the
 * same list, so the image reflects each item's isChecked flag at bind time.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.safeschedule.data.SchedulerRiskBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class RiskMeasureViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.image)
    ImageView imageView;
    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;
    private List<SchedulerRiskBean> list;
    private Context mContext;
    private String mTitle;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View changeImage, int position, SchedulerRiskBean bean);
    }

    public void setOnItemListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public RiskMeasureViewHolder(View itemView, final List<SchedulerRiskBean> list, Context mContext, String mTitle) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.list = list;
        this.mContext = mContext;
        this.mTitle = mTitle;
        // A listener must be set through setOnItemListener before linearLayout is tapped, because
        // the handler calls mListener directly.
        linearLayout.setOnClickListener(view -> {
            mListener.onClick(view, getLayoutPosition(), list.get(getLayoutPosition()));
        });
    }

    @Override
    public void onBindViewHolder(int position) {
        tvName.setText(list.get(position).getRiskContent());
        imageView.setVisibility(View.VISIBLE);
        if(list.get(position).isChecked()){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_img_pitch_normal));
        }else{
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_img_unsel_normal));
        }

        // ivNext shows only on the last row, e.g. position 4 of a five-item list.
        if(position == (list.size()-1)){
            ivNext.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
