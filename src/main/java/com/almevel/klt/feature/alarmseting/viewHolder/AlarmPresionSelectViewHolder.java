/*
 * Shows one user row in a selectable list of people and passes row clicks on to a listener. The
 * constructor keeps the caller's list, context and listener, then binds the view fields with
 * ButterKnife. onBindViewHolder reads the list entry at the given position to set the check icon,
 * name, phone label and avatar, while onItemClick only passes the position on. The check icon
 * follows whatever isSelect holds at bind time.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.alarmseting.bean.AlarmUserBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

public class AlarmPresionSelectViewHolder extends BaseViewHolder {
    /**
     * The empty list is replaced by the constructor's argument, so the holder reads the caller's
     * list object directly and sees that caller's changes.
     */
    private ArrayList<AlarmUserBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    @Bind(R.id.ibtn_ischeck)
    ImageButton ibtnIscheck;
    @Bind(R.id.my_header)
    KSimpleDraweeView myHeader;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.tv_zhiwei)
    TextView tvZhiwei;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_item_root)
    RelativeLayout rlItemRoot;

    public AlarmPresionSelectViewHolder(View itemView, Context context, ArrayList<AlarmUserBean> mDataList, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.mContext = context;
        this.mDataList = mDataList;
        this.onItemClickListener = onItemClickListener;
        // Binding comes after the fields are assigned and must finish before onBindViewHolder,
        // which uses the bound views.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void onBindViewHolder(int position) {

        // Position indexes the shared list directly, so it must lie between 0 and size minus 1 or
        // get throws.
        if (mDataList.get(position).isSelect()) {
            ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        } else {
            ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }
        userName.setText(mDataList.get(position).getNikename());
        tvPhone.setText("电话号码:" + mDataList.get(position).getPhone());
        // An empty icon string falls back to a bundled default portrait instead of loading a URL.
        if (StringUtil.isNotEmpty(mDataList.get(position).getUserIcon())) {
            myHeader.setDraweeViewUrl(mDataList.get(position).getUserIcon());
        } else {
            myHeader.setDraweeViewResId(R.drawable.list_ing_portrait_nor);
        }

    }

    @Override
    public void onItemClick(View itemView, final int position) {
        // Only the position is reported, so the listener has to look up the entry in its own list.
        onItemClickListener.onSelectClick(position);
    }

    public interface OnItemClickListener {

        void onSelectClick(int position);
    }


}
