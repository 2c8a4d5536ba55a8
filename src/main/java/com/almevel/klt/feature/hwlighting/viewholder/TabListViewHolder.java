/*
 * Shows a title entry's class name and, when a row is tapped, opens StrategyInfoActivity with that
 * entry's id under the "dtu" extra. The holder shares the list and context supplied by whoever
 * creates it. Both binding and tapping index that list by position, so it must still match the
 * rows on screen.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.hwlighting.activity.StrategyInfoActivity;
import com.almevel.klt.feature.hwlighting.bean.TitleDataBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class TabListViewHolder extends BaseViewHolder {


    @Bind(R.id.tv_name)
    TextView tvName;
    private Context context;
    private List<TitleDataBean> mDataList;


    public TabListViewHolder(Context context, View itemView, List<TitleDataBean> dataList) {
        super(itemView);
        this.mDataList = dataList;
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindViewHolder(int i) {

        final TitleDataBean dataBean = mDataList.get(i);

        // 防止空指针
        if (ObjUtil.isNotEmpty(dataBean) && StringUtil.isNotEmpty(dataBean.getClassName())) {
            // Text is set only for a non-empty class name; otherwise a recycled view keeps its
            // earlier text.
            tvName.setText(dataBean.getClassName());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, StrategyInfoActivity.class);
        // The list is looked up again at tap time, so if it changed since binding, the id sent is
        // that of the entry now at this position.
        intent.putExtra("dtu", mDataList.get(position).getId());
        context.startActivity(intent);
    }
}
