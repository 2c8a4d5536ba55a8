/*
 * Binds one contact row for a list built on BaseViewHolder, showing name, phone, avatar and a
 * check icon from a shared list of AnquanyuanBean. The constructor binds the views and installs
 * click listeners once. onBindViewHolder then refreshes the content each time the row is shown,
 * and taps go to the listener set through setOnItemListener.
 */
package com.almevel.klt.feature.recorded.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class CommunicationViewholder extends BaseViewHolder {

    @Bind(R.id.my_header)
    KSimpleDraweeView myHeader;
    @Bind(R.id.ibtn_ischeck)
    ImageButton ibtnIscheck;
    @Bind(R.id.user_name)
    TextView userName;

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * The list is kept by reference, so later changes by the caller show up here and positions
     * index into its current contents.
     */
    private List<AnquanyuanBean> mDatas;

    @Bind(R.id.rl_item_root)
    RelativeLayout rlItemRoot;

    public void setOnItemListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int postion, AnquanyuanBean bean);

    }

    public CommunicationViewholder(View itemView, final List<AnquanyuanBean> mDatas, Context mContext) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mDatas = mDatas;
        this.mContext = mContext;
        // The listeners read getLayoutPosition at tap time rather than a captured index, so a row
        // that has moved still reports its current item. A listener must be set before the first
        // tap.
        rlItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view, getLayoutPosition(),mDatas.get(getLayoutPosition()));
            }
        });
        ibtnIscheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view, getLayoutPosition(),mDatas.get(getLayoutPosition()));
            }
        });


    }

    @Override
    public void onBindViewHolder(int position) {
        userName.setText(mDatas.get(position).getContacts());
        tvPhone.setText("手机号:"+mDatas.get(position).getPhone());
        if (StringUtil.isNotEmpty(mDatas.get(position).getUserIcon()))
            myHeader.setDraweeViewUrl(mDatas.get(position).getUserIcon());
        else
            myHeader.setDraweeViewResId(R.drawable.list_img_securityimg_normal);
        // Both branches set the icon because the holder is reused for other rows.
        if (mDatas.get(position).isSelect()) {
            ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        } else {
            ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }
    }

    @Override
    public void onItemClick(View v, int layoutPosition) {

    }
}
