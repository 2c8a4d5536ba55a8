/*
 * Row holder for the site picker shown by ConstructionActivity, displaying each entry's locale
 * name from the shared list. Tapping a row returns that entry's id and name to the caller as a
 * RESULT_OK result and closes the picker, so the screen works as a single-choice selector.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.feature.safeaccident.activity.ConstructionActivity;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class ConstructionViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_constructionname)
    TextView tvConstructionname;


    private List<AllLocaleBean> list;
    private Context mContext;


    /**
     * context must be a ConstructionActivity, since onItemClick casts it to set the result and
     * finish.
     */
    public ConstructionViewHolder(View itemView, List<AllLocaleBean> userDatas, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.list = userDatas;
        this.mContext = context;
    }


    @Override
    public void onBindViewHolder(int position) {

        tvConstructionname.setText(list.get(position).getLocaleName());


    }


    @Override
    public void onItemClick(View v, int position) {

        Intent intent = new Intent();

        // These "localeid" and "localename" extras are what the calling screen reads from the
        // returned intent.
        intent.putExtra("localeid", list.get(position).getId());
        intent.putExtra("localename", list.get(position).getLocaleName());

        ((ConstructionActivity) mContext).setResult(Activity.RESULT_OK, intent);

        ((ConstructionActivity) mContext).finish();
    }


}
