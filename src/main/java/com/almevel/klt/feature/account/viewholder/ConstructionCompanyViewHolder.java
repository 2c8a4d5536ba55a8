/*
 * Shows one construction company's name per list row. When a row is tapped, it returns that
 * company's id and name to the calling screen as an OK result and closes that screen. The holder
 * reads rows by position from a list shared with its owner, so that list must hold every index the
 * adapter binds or clicks. The context passed in must be a Constructioncompany activity, because
 * the click handler casts it to set the result and finish.
 */
package com.almevel.klt.feature.account.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.account.activity.Constructioncompany;
import com.almevel.klt.feature.account.bean.ConstructionCompanybean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class ConstructionCompanyViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_constructionname)
    TextView tvconstruction;
    private List<ConstructionCompanybean> list;
    private Context mContext;

    public ConstructionCompanyViewHolder(View rootView, List<ConstructionCompanybean> list, Context mContext) {
        super(rootView);
        // Binding here fills tvconstruction before any onBindViewHolder call; without it, setText
        // would hit a null field.
        ButterKnife.bind(this, rootView);
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(int position) {
        tvconstruction.setText(list.get(position).getCompanyName());
    }

    @Override
    public void onItemClick(View rootView, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("name", list.get(position).getCompanyName());
        ((Constructioncompany) mContext).setResult(Activity.RESULT_OK, intent);
        ((Constructioncompany) mContext).finish();
    }
}
