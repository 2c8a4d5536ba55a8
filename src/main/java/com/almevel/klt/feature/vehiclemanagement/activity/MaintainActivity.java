/*
 * Screen for entering a maintenance record for one vehicle: a date picked through TimePickerUtil
 * plus three typed values, sent through CarMiantainPresenter. Clicks on the date row, the history
 * row and the submit button are throttled to one per second and registered with bindSubscription.
 * On submit, the four values are checked in form order, a toast is shown for the first empty one,
 * and the presenter is called only when vehicleId from the launch bundle is set. The presenter
 * replies through showTijiaoSuccess or showTijiaoError; a status of 200 opens
 * CarPowerHistoryActivity for the same vehicle and closes this screen.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.vehiclemanagement.CarMaintainTijiaoContract;
import com.almevel.klt.feature.vehiclemanagement.presenter.CarMiantainPresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TimePickerUtil.CallBack so the picker can hand the chosen date back through getDate.
 */
public class MaintainActivity extends BaseActivity<CarMiantainPresenter> implements CarMaintainTijiaoContract.IView, TimePickerUtil.CallBack {

    /**
     * These fields are filled by MaintainActivity$$ViewBinder when binding runs and set to null on
     * unbind.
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
    EditText catTainmainmoneryTvId;
    @Bind(R.id.maintain_monery)
    RelativeLayout maintainMonery;
    @Bind(R.id.image_three)
    ImageView imageThree;
    @Bind(R.id.tainmainplease_tv_id)
    TextView tainmainpleaseTvId;
    @Bind(R.id.cat_tainmainplease_tv_id)
    EditText catTainmainpleaseTvId;
    @Bind(R.id.maintain_please)
    RelativeLayout maintainPlease;
    @Bind(R.id.image_fore)
    ImageView imageFore;
    @Bind(R.id.tainmainsaid_tv_id)
    TextView tainmainsaidTvId;
    @Bind(R.id.cat_tainmainsaid_tv_id)
    FJEditTextCount catTainmainsaidTvId;
    @Bind(R.id.maintain_said)
    RelativeLayout maintainSaid;
    @Bind(R.id.image_five)
    ImageView imageFive;
    @Bind(R.id.tainmainhistory_tv_id)
    TextView tainmainhistoryTvId;
    @Bind(R.id.maintain_history)
    RelativeLayout maintainHistory;
    @Bind(R.id.button)
    Button button;


    /**
     * Set in handlerIntent; passed to the history screen and needed for submit.
     */
    private String vehicleId;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("保养登记");
        // The title bar's left button closes the form without saving.
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
    }

    private void initListener() {
        // throttleFirst lets the first click through and drops the rest for one second, so a quick
        // double tap opens one picker.
        bindSubscription(RxView.clicks(miantianTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // The picker is given the date already shown, and the chosen value comes back through
            // getDate.
            TimePickerUtil.getInstance()
                    .initCustomTimeStartPicker(this, catTainmaintimeTvId.getText().toString(), "", true)
                    .show();
        }));

        bindSubscription(RxView.clicks(maintainHistory).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // Opens the history screen for the same vehicle under the extra key "vehicleId".
            Intent mIntent = new Intent(MaintainActivity.this, CarPowerHistoryActivity.class);
            mIntent.putExtra("vehicleId", vehicleId);
            startActivity(mIntent);
        }));

        bindSubscription(RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            String catTainmaintimeTvId1 = catTainmaintimeTvId.getText().toString();
            String catTainmoney = catTainmainmoneryTvId.getText().toString();
            String catPlase = catTainmainpleaseTvId.getText().toString();
            String catsaid = catTainmainsaidTvId.getText().toString();
            // isNotEmptry returns true when a value is missing. For example, with the date and
            // amount filled but catPlase empty, only that toast appears and nothing is sent.
            if (isNotEmptry(catTainmaintimeTvId1, catTainmoney, catPlase, catsaid)) return;
            makeMaintainDate(catTainmaintimeTvId1, catTainmoney, catPlase, catsaid);
        }));
    }

    private void makeMaintainDate(String catTainmaintimeTvId, String catTainmoney, String catPlase, String catsaid) {
        // Without a vehicleId the submit does nothing and shows no toast.
        if (StringUtil.isNotEmpty(vehicleId))
            getPresenter().AddMaintainDate(vehicleId, catTainmaintimeTvId, catTainmoney, catPlase, catsaid);
    }

    /**
     * Checks run in form order and stop at the first empty value, so each tap shows at most one
     * toast.
     */
    private boolean isNotEmptry(String catTainmaintimeTvId, String catTainmoney, String catPlase, String catsaid) {
        if (StringUtil.isEmpty(catTainmaintimeTvId)) {
            ToastUtils.showShort(this, getString(R.string.car_no_maintian_time));
            return true;
        }
        if (StringUtil.isEmpty(catTainmoney)) {
            ToastUtils.showShort(this, getString(R.string.car_no_maintian_monery));
            return true;
        }
        if (StringUtil.isEmpty(catPlase)) {
            ToastUtils.showShort(this, getString(R.string.car_no_maintian_please));
            return true;
        }
        if (StringUtil.isEmpty(catsaid)) {
            ToastUtils.showShort(this, getString(R.string.car_no_maintian_said));
            return true;
        }
        return false;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        // The bundle is used without a null check; the value is null when the extra is absent,
        // which blocks submit in makeMaintainDate.
        vehicleId = savedInstanceState.getString("vehicleId");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_maintain;
    }

    @Override
    @Nullable
    protected CarMiantainPresenter createPresenter() {
        return new CarMiantainPresenter(this);
    }

    @Override
    public void showTijiaoError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showTijiaoSuccess(String result) {
        // An empty result does nothing: no toast and no navigation.
        if (StringUtil.isNotEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws JSONException when status is missing or not numeric, which falls
                // into the catch below and shows a fixed error through showTijiaoError.
                if (jsonObject.getInt("status") == 200) {
                    ToastUtils.showShort(this, "添加保养成功");
                    Intent mIntent = new Intent(MaintainActivity.this, CarPowerHistoryActivity.class);
                    mIntent.putExtra("vehicleId", vehicleId);
                    startActivity(mIntent);
                    // Finishing after starting the history screen means Back from there skips this
                    // form.
                    finish();
                } else {
                    // Any other status shows the server's msg text; a missing msg also ends in the
                    // catch below.
                    ToastUtils.showShort(this, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showTijiaoError("数据解析异常");
            }
        }
    }

    @Override
    public void getDate(String time) {
        // Called by the picker with the chosen date; the submit later reads it back from this
        // view.
        catTainmaintimeTvId.setText(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
