/*
 * Drives a form that registers a scanned NFC tag as an inspection point. handlerIntent takes the
 * coordinates and tag id from the launching bundle and the company id from the user cache. The
 * site is chosen by asking the presenter for a JSON list, opening a picker for a result and
 * storing the returned id. Submit copies the two text fields, runs checkInput and hands everything
 * to the presenter, whose success callback returns the tag id to the caller and closes. Text
 * watchers strip a tag id that a scan types into either field.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.inspectionInt.InspectionIntRegisterContract;
import com.almevel.klt.feature.inspectionInt.presenter.InspectionIntRegisterPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 智能巡检：巡检扫描注册
 */
public class InspectionIntRegisterActivity extends BaseActivity<InspectionIntRegisterContract.APresenter> implements InspectionIntRegisterContract.IView {

    /**
     * Request code that ties the picker launched in onGetSiteIdSuccess to the branch in
     * onActivityResult; results for any other code are ignored there.
     */
    public static final int REQUEST_SITE_ID = 200;
    /**
     * Extra key under which the site list JSON is passed to the picker.
     */
    public static final String JSON = "JSON";
    @Bind(R.id.et_location)
    EditText etLocation;
    @Bind(R.id.et_location_desc)
    EditText etLocationDesc;
    @Bind(R.id.tv_size_id)
    TextView tvSiteId;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    private double lon;//经度
    private double lat;//纬度
    private UserInfo myUserInfo;
    /**
     * Tag id from the bundle. Besides being submitted, it is what containsNfcId compares the end
     * of typed text against, so the watchers rely on it having been set.
     */
    private String nfcId;
    private String location;
    private String locationDesc;
    /**
     * Set only from a non-empty picker result; checkInput blocks submit while it is empty.
     */
    private String siteId;
    private String companyId;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("智能巡检");

        // With no cached user, the toast and logout run, but the listener setup below still
        // continues.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            this.myUserInfo = UserInfoCache.getMyUserInfo();
        } else {
            ToastUtils.showShort(this, this.getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }

        initEditTextListener();
        //提交
        bindSubscription(RxView.clicks(buttonSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst drops further taps within one second of the first, so a double
                    // tap sends a single request.
                    @Override
                    public void call(Void aVoid) {
                        // The text fields are re-read on every click, so the latest edits are
                        // submitted; siteId, the coordinates, nfcId and companyId come from
                        // earlier steps.
                        getInfoFromUI();
                        //信息判断是否完整
                        if (!checkInput()) return;
                        //网络请求
                        getPresenter().submit(nfcId, companyId, lon, lat, location, locationDesc, siteId);

                    }
                }));

        //选择id
        bindSubscription(RxView.clicks(tvSiteId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This only asks the presenter; the picker opens later from
                        // onGetSiteIdSuccess when the reply arrives.
                        getPresenter().getSiteId(UserInfoCache.getMyUserInfo().getId());
                    }
                }));
        configEditText();
    }

    /**
     * Makes both fields focusable. On a tap, it focuses the field and raises the soft keyboard,
     * toggling it only when the input method is not already active for etLocation.
     */
    public void configEditText() {
        etLocation.setFocusable(true);
        etLocation.setFocusableInTouchMode(true);
        etLocationDesc.setFocusable(true);
        etLocationDesc.setFocusableInTouchMode(true);

        bindSubscription(RxView.clicks(etLocation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        etLocation.requestFocus();
                        // ALWAYS_VISIBLE asks the window to keep the keyboard shown once focus is
                        // set.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager) etLocation.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        if (!inputManager.isActive(etLocation)) {
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 显示或者隐藏输入法
                        }
                    }
                }));

        bindSubscription(RxView.clicks(etLocationDesc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        etLocationDesc.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager) etLocation.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        if (!inputManager.isActive(etLocation)) {
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 显示或者隐藏输入法
                        }
                    }
                }));
    }

    public void getInfoFromUI() {
        location = etLocation.getText().toString();
        locationDesc = etLocationDesc.getText().toString();
    }

    /**
     * Checks run in a fixed order and only the first missing value is toasted, so with nothing
     * filled in the user is asked for the site first.
     */
    public boolean checkInput() {
        if (StringUtil.isEmpty(siteId)) {
            ToastUtils.showShort(this, "请选择站点ID");
            return false;
        }
        if (StringUtil.isEmpty(location)) {
            ToastUtils.showShort(this, "请输入位置信息");
            return false;
        }
        if (StringUtil.isEmpty(locationDesc)) {
            ToastUtils.showShort(this, "请输入站点信息");
            return false;
        }
        return true;


    }

    /**
     * Both watchers act in onTextChanged: when a scan has appended the tag id plus a newline, they
     * cut those characters off and put the rest back.
     */
    public void initEditTextListener() {
        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (containsNfcId(text)) {
                    // Example: with nfcId "A1B2" and text "room 3A1B2\n" (11 chars), substring(0,
                    // 11 - 4 - 1) gives "room 3". The setText call fires this watcher again, but
                    // the new text has no trailing newline, so it stops there.
                    String temp = text.substring(0, text.length() - nfcId.length() - 1);//1代表nfc扫描时最后一个\n
                    etLocation.setText(temp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etLocationDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (containsNfcId(text)) {
                    String temp = text.substring(0, text.length() - nfcId.length() - 1);//1代表nfc扫描时最后一个\n
                    etLocationDesc.setText(temp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns true only when s ends in a newline and the text before that newline ends with nfcId;
     * empty s, no newline or shorter text gives false. With nfcId "A1B2", "x A1B2\n" is true and
     * "A1B2x\n" is false.
     */
    public boolean containsNfcId(String s) {
        if (StringUtil.isNotEmpty(s)) {
            if (s.charAt(s.length() - 1) == '\n') {
                String temp = s.substring(0, s.length() - 1);//1代表nfc扫描时最后一个\n
                // Guards the substring below against a negative start index.
                if (temp.length() < nfcId.length()) {
                    return false;
                } else {
                    if (StringUtil.equals(nfcId, temp.substring(temp.length() - nfcId.length(), temp.length()))) {
                        Logger.d("TRUE");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void handlerIntent(final Bundle bundle) {
        // Bundle.getDouble yields 0.0 for a missing key, which the check below treats as a failed
        // location.
        lat = bundle.getDouble("LAT");
        lon = bundle.getDouble("LON");
        nfcId = bundle.getString("NFC");
        // Company id comes from the cached user, not from the bundle.
        companyId = UserInfoCache.getMyUserInfo().getCompany().getId();
        Logger.d("经纬度:" + lat + ", " + lon + "; nfcid: " + nfcId + "; companyId:" + companyId);
        // Only the first failing check is toasted, and none of them closes the screen or blocks a
        // later submit.
        if (StringUtil.isEmpty(nfcId)) {
            ToastUtils.showShort(this, "获取nfcid失败");
        } else if (StringUtil.isEmpty(companyId)) {
            ToastUtils.showShort(this, "获取公司id失败");
        } else if (lat == 0 || lon == 0) {
            ToastUtils.showShort(this, "获取经纬坐标失败");
        }
    }

    @Nullable
    @Override
    protected InspectionIntRegisterContract.APresenter createPresenter() {
        return new InspectionIntRegisterPresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_inspection_register;
    }

    @Override
    public void showError(String msg, int errorCode) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showSuccess(String msg, int errorCode) {
        // Returns the registered tag id to the launching screen under "nfcid" with RESULT_OK, then
        // closes.
        ToastUtils.showShort(this, "登记巡检点成功");
        Intent data = new Intent();
        data.putExtra("nfcid", nfcId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onGetSiteIdSuccess(String json) {
        // An empty reply opens nothing; type 0 is passed to the picker alongside the list.
        if (StringUtil.isNotEmpty(json)) {
            Intent intent = new Intent(this, InspectionIntSelectTypeActivity.class);
            intent.putExtra(JSON, json);
            intent.putExtra("type", 0);
            startActivityForResult(intent, REQUEST_SITE_ID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // id and name are handled separately: an empty id leaves the previous siteId in place even
        // when a name is shown.
        if (requestCode == REQUEST_SITE_ID && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            if (StringUtil.isNotEmpty(id)) {
                siteId = id;
            } else {
                ToastUtils.showShort(this, "id为空");
            }

            if (StringUtil.isNotEmpty(name)) {
                tvSiteId.setText(name);
            } else {
                ToastUtils.showShort(this, "name为空");
            }
        }
    }

}
