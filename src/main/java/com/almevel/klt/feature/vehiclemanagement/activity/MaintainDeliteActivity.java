/*
 * Shows one upkeep record passed in through the launching Bundle. handlerIntent stores the
 * CarHistoryPowerBean found under key "data". initUiAndListener then sets a title bar whose left
 * button only finishes the activity, and copies five values from the record into the cat_
 * TextViews. The record must be stored before initUiAndListener runs, because initView reads it
 * without a null check.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.vehiclemanagement.data.CarHistoryPowerBean;
import com.almevel.klt.widget.ArcView;

/**
 * 保养记录页面
 */

public class MaintainDeliteActivity extends BaseActivity {
    /**
     * Fields are package-private so the ButterKnife binder in this package can assign them; they
     * are null before binding and after unbind.
     */
    @Bind(R.id.cir_view)
    ArcView cirView;
    @Bind(R.id.image_one)
    ImageView imageOne;
    @Bind(R.id.tainmaintime_tv_id)
    TextView tainmaintimeTvId;
    @Bind(R.id.cat_tainmaintime_tv_id)
    TextView catTainmaintimeTvId;
    @Bind(R.id.miantian_time)
    RelativeLayout miantianTime;
    @Bind(R.id.image_two)
    ImageView imageTwo;
    @Bind(R.id.tainmainmonery_tv_id)
    TextView tainmainmoneryTvId;
    @Bind(R.id.cat_tainmainmonery_tv_id)
    TextView catTainmainmoneryTvId;
    @Bind(R.id.maintain_monery)
    RelativeLayout maintainMonery;
    @Bind(R.id.image_three)
    ImageView imageThree;
    @Bind(R.id.tainmainplease_tv_id)
    TextView tainmainpleaseTvId;
    @Bind(R.id.cat_tainmainplease_tv_id)
    TextView catTainmainpleaseTvId;
    @Bind(R.id.maintain_please)
    RelativeLayout maintainPlease;
    @Bind(R.id.image_fore)
    ImageView imageFore;
    @Bind(R.id.tainmainsaid_tv_id)
    TextView tainmainsaidTvId;
    @Bind(R.id.cat_tainmainsaid_tv_id)
    TextView catTainmainsaidTvId;
    @Bind(R.id.maintain_said)
    RelativeLayout maintainSaid;
    @Bind(R.id.image_four)
    ImageView imageFour;
    @Bind(R.id.tainmainmiles_tv_id)
    TextView tainmainmilesTvId;
    @Bind(R.id.cat_tainmainmiles_tv_id)
    TextView catTainmainmilesTvId;
    @Bind(R.id.maintain_miles)
    RelativeLayout maintainMiles;

    /**
     * Set only by handlerIntent; it is null if the bundle holds no parcelable under "data".
     */
    private CarHistoryPowerBean carHistoryPowerBean;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("保养登记");
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        // Each value goes through toString, so a null getter result throws NullPointerException
        // here. The suffixes are plain concatenation: money 150 shows as 150元 and mileage 8000
        // shows as 8000km.
        catTainmaintimeTvId.setText(carHistoryPowerBean.getUpkeepDate().toString());
        catTainmainmoneryTvId.setText(carHistoryPowerBean.getUpkeepMoney().toString() + "元");
        catTainmainpleaseTvId.setText(carHistoryPowerBean.getUpkeepPlace().toString());
        catTainmainsaidTvId.setText(carHistoryPowerBean.getUpkeepDesc().toString());
        catTainmainmilesTvId.setText(carHistoryPowerBean.getUpkeepMileage().toString() + "km");
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // getParcelable returns null when key "data" is missing, and initView would then
        // dereference that null.
        carHistoryPowerBean = bundle.getParcelable("data");

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the page only displays the record it was handed and makes no
        // requests.
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_maintain_delite;
    }
}
