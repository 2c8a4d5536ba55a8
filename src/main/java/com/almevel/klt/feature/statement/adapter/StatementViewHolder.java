/*
 * Shows one statement menu entry per row and routes taps on it. One fixed menu type opens
 * DownloadReportActivity; any other entry with a non-empty link opens BrowserActivity on that
 * link. The holder keeps the list its adapter passed in and reads it by position on every bind and
 * click, so the list must still hold that index when either is called.
 */
package com.almevel.klt.feature.statement.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.statement.activity.DownloadReportActivity;
import com.almevel.klt.feature.statement.data.StatementData;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StatementViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_statement)
    TextView tvStatement;

    /**
     * Held by reference, not copied, so the caller's later changes to the list show on the next
     * bind or click.
     */
    private List<StatementData> mDatas;
    private Context mContext;

    public StatementViewHolder(View itemView, ArrayList<StatementData> datas, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvStatement.setText(mDatas.get(position).getMenu());
    }

    @Override
    public void onItemClick(View v, int position) {
        // Checked before the link, so this menu type opens the download screen even when the entry
        // has no link.
        if ("dwkqbbxz".equals(mDatas.get(position).getMenuType())) {
            Intent intent = new Intent(mContext, DownloadReportActivity.class);
            mContext.startActivity(intent);
        } else {
            //data safe
            if (ObjUtil.isNotEmpty(mDatas.get(position).getHref()) && StringUtil.isNotEmpty(mDatas.get(position).getHref())){
                String url = mDatas.get(position).getHref();
                String icon = mDatas.get(position).getUrl();
                // When the icon value fails the non-empty check, an empty string is passed in its
                // place.
                if (StringUtil.isNotEmpty(icon)) {
                    BrowserActivity.start(mContext, 2, url, icon, mDatas.get(position).getMenu(), mDatas.get(position).getMenuType());
                } else {
                    BrowserActivity.start(mContext, 2, url, "", mDatas.get(position).getMenu(), mDatas.get(position).getMenuType());
                }
            }
        }
    }
}
