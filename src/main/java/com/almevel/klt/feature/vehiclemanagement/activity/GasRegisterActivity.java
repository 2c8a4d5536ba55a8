/*
 * Screen for recording one refuelling or charging event for a vehicle, with that vehicle's past
 * records shown in a paged pull-to-refresh list below the form. handlerIntent takes vehicleId and
 * vehicleType. initUiAndListener then picks gas or electric labels, sets input filters and click
 * streams, and starts the first history load. The date comes back through getDate from the time
 * picker, and the type comes back from GasTypeActivity in onActivityResult. Submit validates the
 * four inputs, builds an upload bean and hands it to the presenter. The presenter answers through
 * showSuccess/showError for history and onUploadSuccess/onUploadError for the upload; a successful
 * upload reloads the list and clears the form.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.vehiclemanagement.GasRegisterContract;
import com.almevel.klt.feature.vehiclemanagement.data.GasHistoryBean;
import com.almevel.klt.feature.vehiclemanagement.data.GasPriceBean;
import com.almevel.klt.feature.vehiclemanagement.data.GasRegisterUploadBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.GasRegisterPresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.GasHistoryViewHolder;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油/充电 登记页面
 */

public class GasRegisterActivity extends BaseListActivity<GasHistoryBean, GasRegisterPresenter> implements GasRegisterContract.IView, TimePickerUtil.CallBack {
    /**
     * These views are assigned by the generated binder, so each id must exist in
     * activity_gas_register or binding fails.
     */
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.et_bill)
    EditText etBill;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.ll_date)
    LinearLayout llDate;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.label_date)
    TextView labelDate;
    @Bind(R.id.label_bill)
    TextView labelBill;
    @Bind(R.id.label_type)
    TextView labelType;
    @Bind(R.id.label_price)
    TextView labelPrice;
    @Bind(R.id.cl_gas_register)
    LinearLayout clGasRegister;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @Bind(R.id.tv_price_unit)
    TextView tvPriceUnit;

    /**
     * Page number sent with each history request. It starts at 0 but onRefresh sets it to 1 on the
     * first refresh, so the first request is page 1.
     */
    private int page = 0;
    private String vehicleId;
    private String vehicleType;
    /**
     * gasTypeId and gasTypeName stay null until a type is returned from GasTypeActivity.
     * gasTypeName also selects which reference price appears as the hint.
     */
    private String gasTypeId;
    private String gasTypeName;
    /**
     * Rebuilt from the current form values on every submit.
     */
    private GasRegisterUploadBean uploadBean;
    /**
     * Reference prices for today. This stays null until a price request succeeds, and
     * onActivityResult asks again while it is still null.
     */
    private GasPriceBean priceBean;

    /**
     * Flips to false on the first history response, success or error, so later refreshes never
     * hide a dialog opened by something else, such as a submit.
     */
    private boolean isFirstRefresh = true;

    /**
     * setRefreshing starts the first history load. The dialog shown here is closed by the first
     * showSuccess or showError.
     */
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        initView();
        recycler.enableLoadMore(true);
        recycler.setRefreshing();
        showProgressDialog();
    }

    /**
     * initLabels runs first so that the hints it sets are in place before listeners can change the
     * fields.
     */
    private void initView() {
        initLabels();
        initETFormat();
        initRxBinds();
    }

    /**
     * Only the exact string "1" selects the electric layout; null or any other value gets the gas
     * layout.
     */
    private void initLabels() {
        if ("1".equals(vehicleType)) {   // 电动车
            setElectricVehichleUI();
        } else {
            setGasVehicleUI();
        }
    }

    /**
     * Unlike the electric branch, this branch leaves the price hint unset and requests today's
     * prices, and onGetPriceSuccess or onGetPriceFailed later fills in the hint.
     */
    private void setGasVehicleUI() {
        getTitleBar().setSimpleMode("加油登记");
        if (ObjUtil.isNotEmpty(labelDate)) {
            labelDate.setText("加油时间");
        }
        if (ObjUtil.isNotEmpty(labelBill)) {
            labelBill.setText("加油金额");
        }
        if (ObjUtil.isNotEmpty(labelType)) {
            labelType.setText("加油类型");
        }
        if (ObjUtil.isNotEmpty(labelPrice)) {
            labelPrice.setText("加油单价");
        }
        if (ObjUtil.isNotEmpty(tvDate)) {
            tvDate.setHint("请选择加油日期");
        }
        if (ObjUtil.isNotEmpty(tvType)) {
            tvType.setHint("请选择加油类型");
        }
        if (ObjUtil.isNotEmpty(etBill)) {
            etBill.setHint("请填写加油金额");
        }
        if (ObjUtil.isNotEmpty(tvPriceUnit)) {
            tvPriceUnit.setText("元/L");
        }
        getPresenter().getGasPrice(DateUtils.getCurrentDate());
    }

    /**
     * The electric branch sets a fixed price hint and asks for no prices here.
     */
    private void setElectricVehichleUI() {
        getTitleBar().setSimpleMode("充电登记");
        if (ObjUtil.isNotEmpty(labelDate)) {
            labelDate.setText("充电时间");
        }
        if (ObjUtil.isNotEmpty(labelBill)) {
            labelBill.setText("充电金额");
        }
        if (ObjUtil.isNotEmpty(labelType)) {
            labelType.setText("充电类型");
        }
        if (ObjUtil.isNotEmpty(labelPrice)) {
            labelPrice.setText("充电单价");
        }
        if (ObjUtil.isNotEmpty(tvDate)) {
            tvDate.setHint("请选择充电日期");
        }
        if (ObjUtil.isNotEmpty(tvType)) {
            tvType.setHint("请选择充电类型");
        }
        if (ObjUtil.isNotEmpty(etBill)) {
            etBill.setHint("请填写充电金额");
        }
        if (ObjUtil.isNotEmpty(etPrice)) {
            etPrice.setHint("今日参考电价: 1.7");
        }
        if (ObjUtil.isNotEmpty(tvPriceUnit)) {
            tvPriceUnit.setText("元/度");
        }
    }

    /**
     * Both watchers apply the same rules, in order: keep at most two decimals, turn a lone "."
     * into "0.", and reduce a leading 0 not followed by "." to just "0". For example, "12.345"
     * becomes "12.34", "." becomes "0." with the cursor at 2, and "05" becomes "0". Calling
     * setText inside onTextChanged fires the watcher again, but the corrected text passes every
     * check, so the recursion ends after one round.
     */
    private void initETFormat() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        // s is reassigned so the checks below look at the shortened text.
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }
                // substring(0) returns the whole string, so this matches only when the trimmed
                // text is exactly ".".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etPrice.setText(s);
                    etPrice.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same three rules as the price watcher, applied to the amount field.
        etBill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etBill.setText(s);
                        etBill.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etBill.setText(s);
                    etBill.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etBill.setText(s.subSequence(0, 1));
                        etBill.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads the values straight from the views at submit time. gasTypeId and gasTypeName are
     * already set here, because checkInput requires tvType to be non-empty and only
     * onActivityResult fills it.
     */
    private void createBean() {
        uploadBean = new GasRegisterUploadBean(vehicleId, tvDate.getText().toString(), etBill.getText().toString(), gasTypeId, gasTypeName, etPrice.getText().toString());
    }

    /**
     * Clears only the visible fields; gasTypeId and gasTypeName keep their old values. Since
     * tvType is now empty, checkInput blocks the next submit until a type is picked again.
     */
    private void clearData() {
        if (ObjUtil.isNotEmpty(tvDate)) {
            tvDate.setText("");
        }
        if (ObjUtil.isNotEmpty(tvType)) {
            tvType.setText("");
        }
        if (ObjUtil.isNotEmpty(etBill)) {
            etBill.setText("");
        }
        if (ObjUtil.isNotEmpty(etPrice)) {
            etPrice.setText("");
        }
    }

    /**
     * throttleFirst passes the first click and drops any others within one second, so a fast
     * double tap opens one picker or sends one upload.
     */
    private void initRxBinds() {
        bindSubscription(RxView.clicks(llDate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        aVoid -> {
                            // The chosen date comes back through getDate, because this activity is
                            // the picker's CallBack.
                            TimePickerUtil.getInstance().initCustomTimePicker(this).show();

                        }
                ));
        bindSubscription(RxView.clicks(llType)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        aVoid -> {
                            // vehicleType is forwarded so the type list matches the vehicle, and
                            // the choice returns to onActivityResult under CODE_GAS_TYPE.
                            Intent i = new Intent(this, GasTypeActivity.class);
                            i.putExtra("vehicleType", vehicleType);
                            startActivityForResult(i, GasTypeActivity.CODE_GAS_TYPE);
                        }
                ));
        bindSubscription(RxView.clicks(tvSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        aVoid -> {
                            if (checkInput()) {
                                submit();
                            }
                        }
                ));
    }

    /**
     * Checks the fields in this order: date, price, amount, type. The first empty one (after
     * trimming) shows its toast and stops the check, so only one message appears at a time.
     */
    private boolean checkInput() {
        if (StringUtil.isEmpty(tvDate.getText().toString().trim())) {
            ToastUtils.showShort(this, "请选择加油日期");
            return false;
        }
        if (StringUtil.isEmpty(etPrice.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写单价");
            return false;
        }
        if (StringUtil.isEmpty(etBill.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写加油金额");
            return false;
        }
        if (StringUtil.isEmpty(tvType.getText().toString().trim())) {
            ToastUtils.showShort(this, "请选择加油类型");
            return false;
        }
        return true;
    }

    //提交数据进行登记
    private void submit() {
        showProgressDialog();
        createBean();
        getPresenter().registerGas(uploadBean);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_gas_register;
    }

    /**
     * When the bundle is null, vehicleId and vehicleType stay null, so the gas layout is used.
     */
    @Override
    public void handlerIntent(Bundle intent) {
        if (ObjUtil.isNotEmpty(intent)) {
            vehicleId = intent.getString("vehicleId");
            vehicleType = intent.getString("vehicleType");
        }
    }

    @Override
    protected GasHistoryViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_vechile_gas_history, parent, false);
        // The holder receives the same mDataList that showSuccess fills, along with this activity.
        return new GasHistoryViewHolder(view, mDataList, this);
    }

    @Nullable
    @Override
    protected GasRegisterPresenter createPresenter() {
        return new GasRegisterPresenter(this);
    }

    /**
     * action 1 means a full refresh and resets page to 1; any other value loads the next page.
     * Example: refresh, then two load-mores, requests pages 1, 2 and 3. Without cached user info,
     * no request is sent; the user gets a toast and is logged out.
     */
    @Override
    public void onRefresh(int action) {
        if (this.mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 1;
        } else {
            page++;
        }
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            getPresenter().getGasHistory(vehicleId, page, action);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
    }

    /**
     * On a refresh (action 1) the list is emptied before new rows are appended, while load-more
     * appends. A response with status "200" has each element of its "data" array parsed by Gson
     * into a row. Any other status shows a toast and keeps the current rows, and a JSON parse
     * failure is routed to showError.
     */
    @Override
    public void showSuccess(String data, int action) {
        if (isFirstRefresh) {
            isFirstRefresh = false;
            hideProgressDialog();
        }
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        if (action == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        Logger.e("车辆列表请求" + data);
        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String status = object.getString("status");
                if ("200".equals(status)) {
                    JSONArray dataArray = object.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        GasHistoryBean bean = new Gson().fromJson(dataArray.get(i).toString(), GasHistoryBean.class);
                        mDataList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                        isShowEmptyView(false);
                    } else {
                        isShowEmptyView(true);
                    }
                } else {
                    ToastUtils.showShort(this, "请求错误:");
                }
            } catch (JSONException e) {
                showError("解析错误", action);
                e.printStackTrace();
            }
        } else {
            // For an empty response nothing is appended, and only the empty-view state is updated
            // from the rows already held.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }
        }
    }

    /**
     * Clears every row for any action, including load-more, and shows the empty view along with
     * the error text.
     */
    @Override
    public void showError(String errorStr, int action) {
        if (isFirstRefresh) {
            isFirstRefresh = false;
            hideProgressDialog();
        }
        recycler.onRefreshCompleted();
        mDataList.clear();
        adapter.notifyDataSetChanged();
        isShowEmptyView(true);
        ToastUtils.showShort(this, errorStr);
    }

    /**
     * setRefreshing starts a page-1 reload so the new record appears, and clearData then resets
     * the form for the next entry.
     */
    @Override
    public void onUploadSuccess(String json) {
        hideProgressDialog();
        ToastUtils.showShort(this, "登记成功");
        recycler.setRefreshing();
        clearData();
    }

    @Override
    public void onUploadError(String errorStr) {
        hideProgressDialog();
        ToastUtils.showShort(this, errorStr);
    }

    @Override
    public void onGetPriceSuccess(String json) {
        priceBean = new Gson().fromJson(json, GasPriceBean.class);
        setPriceHint();
    }

    /**
     * The checks run in this order: "0", then "92", then "95". Any name containing a 0 digit takes
     * the type0 price first, for example "0#" gives getType0(). Without prices or a chosen type,
     * or when no rule matches, the generic prompt is kept.
     */
    private void setPriceHint() {
        String str = "请输入单价";
        if (ObjUtil.isNotEmpty(priceBean) && ObjUtil.isNotEmpty(gasTypeName)) {
            if (gasTypeName.contains("0")) {
                str = "今日参考油价: " + priceBean.getType0();
            } else if (gasTypeName.contains("92")) {
                str = "今日参考油价: " + priceBean.getType92();
            } else if (gasTypeName.contains("95")) {
                str = "今日参考油价: " + priceBean.getType95();
            }
        }
        etPrice.setHint(str);
    }

    /**
     * Still refreshes the hint, so a type picked earlier shows its reference price if prices were
     * loaded before, or otherwise the generic prompt.
     */
    @Override
    public void onGetPriceFailed(String errorStr) {
        if (ObjUtil.isNotEmpty(etPrice)) {
            setPriceHint();
        }
        ToastUtils.showShort(this, "获取建议油价失败");
    }

    /**
     * Only an OK result from GasTypeActivity is handled; a cancelled pick keeps the previous type.
     * For electric vehicles priceBean starts null, so picking a type here also triggers a price
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GasTypeActivity.CODE_GAS_TYPE && resultCode == RESULT_OK) {
            gasTypeId = data.getStringExtra("gasTypeId");
            gasTypeName = data.getStringExtra("gasTypeName");
            if (ObjUtil.isNotEmpty(tvType)) {
                tvType.setText(gasTypeName);
            }
            if (ObjUtil.isEmpty(priceBean)) {
                getPresenter().getGasPrice(DateUtils.getCurrentDate());
            } else {
                setPriceHint();
            }
        }
    }

    /**
     * Only dates accepted by DateUtils.compareDate are shown; a rejected one shows a toast and
     * keeps the previous date.
     */
    @Override
    public void getDate(String data) {
        if (DateUtils.compareDate(data)) {
            if (ObjUtil.isNotEmpty(tvDate)) {
                tvDate.setText(data);
            }
        } else {
            ToastUtils.showShort(this, "无效日期");
        }

    }
}
