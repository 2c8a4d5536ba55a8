/*
 * Collects vehicle details, checks them and hands them to AddUploadPresenter. The upload call
 * depends on whether an image was picked. initUiAndListener wires the save action and two
 * throttled clicks that open the company and image pickers for result. onActivityResult stores
 * what they return in companyId and mSelectPath, which saveResult reads when the user saves. The
 * presenter answers through uploadsuccess or uploaderror, which end the progress state begun on
 * save.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.vehiclemanagement.AddUploadContract;
import com.almevel.klt.feature.vehiclemanagement.data.CompanyBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.AddUploadPresenter;
import com.almevel.klt.util.FormatTextUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Form screen for adding a vehicle. It checks the six text fields, then uploads them through the
 * presenter, with an optional picked image and company. uploadsuccess, uploaderror and the
 * expired-login branch of saveResult hide the progress dialog.
 */
public class AddVehicleActivity extends BaseActivity<AddUploadPresenter> implements AddUploadContract.IView {

    @Bind(R.id.et_license_plates)
    EditTextHasSpeech etLicensePlates;
    @Bind(R.id.et_device_id)
    EditTextHasSpeech etDeviceId;
    @Bind(R.id.et_vehicle_number)
    EditTextHasSpeech etVehicleNumber;
    @Bind(R.id.et_host_person)
    EditTextHasSpeech etHostPerson;
    @Bind(R.id.et_phone)
    EditTextHasSpeech etPhone;
    @Bind(R.id.et_vehicle_model)
    EditTextHasSpeech etVehicleModel;
    @Bind(R.id.iv_vehicle_image)
    KSimpleDraweeView ivVehicleImage;
    @Bind(R.id.tv_choose_company)
    TextView tvChooseCompany;
    @Bind(R.id.layout_company)
    LinearLayout layoutCompany;
    private String userid;
    /**
     * Stays null until the image picker returns; only element 0 is ever read, matching the
     * picker's limit of one.
     */
    private ArrayList<ImageItem> mSelectPath = null;

    @Nullable
    @Override
    protected AddUploadPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // uploadsuccess and uploaderror.
        return new AddUploadPresenter(this);
    }
    /**
     * The two request codes let onActivityResult tell the company picker's reply from the image
     * picker's.
     */
    private static final int REQUEST_COMPANY = 1;
    private static final int REQUEST_IMAGE = 2;

    @Override
    public void initUiAndListener() {
        userid = UserInfoCache.getMyUserInfo().getId();
        initView();
        getTitleBar()
                .setSimpleMode(getResources().getString(R.string.add), new ActionItem(getResources().getString(R.string.save),
                        view -> {
                            // Validation shows a toast for the first failing field and returns
                            // true, so no dialog is shown and nothing is sent.
                            if (confirmInfoEmpty()) return;
                            showProgressDialog();
                            saveResult();
                        }));
        // company selection is only offered to users of company "83"
        String id = UserInfoCache.getMyUserInfo().getCompany().getId();
        // When the layout is gone the picker can't be opened, so companyId stays null and is sent
        // as such.
        if (id.equals("83")) {
            layoutCompany.setVisibility(View.VISIBLE);
        } else {
            layoutCompany.setVisibility(View.GONE);
        }
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens only one picker.
        bindSubscription(RxView.clicks(tvChooseCompany)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Intent intent = new Intent(AddVehicleActivity.this, CompanyActivity.class);
                    startActivityForResult(intent, REQUEST_COMPANY);
                }));

        bindSubscription(RxView.clicks(ivVehicleImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    // No crop and a limit of one, so the returned list holds at most one item.
                    imagePicker.setCrop(false);
                    imagePicker.setSelectLimit(1);
                    Intent intent = new Intent(AddVehicleActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }));
    }

    private void initView() {
        // The six speech fields share the same hint colour and a 4dp right padding on their inner
        // edit text.
        int color = getResources().getColor(R.color.color_c2c2c2);
        int padding = ScreenUtil.dip2px(4);
        etLicensePlates.getmEdittextView().setPadding(0, 0, padding, 0);
        etLicensePlates.getmEdittextView().setHintTextColor(color);
        etDeviceId.getmEdittextView().setPadding(0, 0, padding, 0);
        etDeviceId.getmEdittextView().setHintTextColor(color);
        etVehicleNumber.getmEdittextView().setPadding(0, 0, padding, 0);
        etVehicleNumber.getmEdittextView().setHintTextColor(color);
        etHostPerson.getmEdittextView().setPadding(0, 0, padding, 0);
        etHostPerson.getmEdittextView().setHintTextColor(color);
        etPhone.getmEdittextView().setPadding(0, 0, padding, 0);
        etPhone.getmEdittextView().setHintTextColor(color);
        etVehicleModel.getmEdittextView().setPadding(0, 0, padding, 0);
        etVehicleModel.getmEdittextView().setHintTextColor(color);
        // The upload placeholder stays until onActivityResult replaces it with the picked file.
        ivVehicleImage.setDraweeViewResId(R.drawable.form_btn_upload_normal);
    }

    private void saveResult() {
        // The outer if has no braces, so the last else pairs with this accid check, not with the
        // image check.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getAccid()))
            if (ObjUtil.isNotEmpty(mSelectPath)) {
                // The values are trimmed as in validation, and the picked image is compressed
                // before it is sent.
                getPresenter().UploadVehicleWithIcon(
                        etLicensePlates.getEdittext().trim(),
                        etDeviceId.getEdittext().trim(),
                        etVehicleNumber.getEdittext().trim(),
                        etHostPerson.getEdittext().trim(),
                        etPhone.getEdittext().trim(),
                        etVehicleModel.getEdittext().trim(),
                        companyId,
                        compressFile(new File(mSelectPath.get(0).path)));
            } else {
                getPresenter().UploadVehicle(
                        etLicensePlates.getEdittext().trim(),
                        etDeviceId.getEdittext().trim(),
                        etVehicleNumber.getEdittext().trim(),
                        etHostPerson.getEdittext().trim(),
                        etPhone.getEdittext().trim(),
                        etVehicleModel.getEdittext().trim(),
                        companyId);
            }
        else {
            hideProgressDialog();
            ToastUtils.showShort(this, "登录已过期，请重新登录");
        }
    }

    private boolean confirmInfoEmpty() {
        // Each check trims first, so input of only spaces counts as empty.
        if (StringUtil.isEmpty(etLicensePlates.getEdittext().trim())) {
            ToastUtils.showShort(this, "车辆牌照不能为空");
            return true;
        }
        // Pattern: a province character or capital letter, a capital letter, an optional extra
        // character, four capitals or digits, then one closing character. For example "ABC1234"
        // matches as A, B, C123, 4; lowercase input fails.
        if (!FormatTextUtil.format(etLicensePlates.getEdittext().trim(),
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$")) {
            ToastUtils.showShort(this, "请输入正确的车辆牌照");
            return true;
        }
        if (StringUtil.isEmpty(etDeviceId.getEdittext().trim())) {
            ToastUtils.showShort(this, "设备ID不能为空");
            return true;
        }
        if (StringUtil.isEmpty(etVehicleNumber.getEdittext().trim())) {
            ToastUtils.showShort(this, "车辆编号不能为空");
            return true;
        }
        if (StringUtil.isEmpty(etHostPerson.getEdittext().trim())) {
            ToastUtils.showShort(this, "负责人不能为空");
            return true;
        }
        if (StringUtil.isEmpty(etPhone.getEdittext().trim())) {
            ToastUtils.showShort(this, "手机号不能为空");
            return true;
        }
        // Accepts 11 digits starting 13x, 15x other than 154, 171/173/176/177/178 or 18x, or 170
        // followed by a digit other than 3, 4 or 6. For example 13812345678 passes and 15412345678
        // fails.
        if (!FormatTextUtil
                .format(etPhone.getEdittext().trim(),
                        "(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$")) {
            ToastUtils.showShort(this, "请输入正确的手机号码");
            return true;
        }
        if (StringUtil.isEmpty(etVehicleModel.getEdittext().trim())) {
            ToastUtils.showShort(this, "车辆型号不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_vehicle_add;
    }

    private String companyId, companyName;
    private CompanyBean companyBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker replies with RESULT_CODE_ITEMS instead of RESULT_OK, so its branch is
        // tested on that code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {     //添加图片返回
            if (data != null && requestCode == REQUEST_IMAGE) {
                // Each pick replaces the earlier selection. An empty list fails saveResult's
                // emptiness check, so the upload then goes without an image.
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (ObjUtil.isNotEmpty(mSelectPath) && ObjUtil.isNotEmpty(mSelectPath.get(0)) && StringUtil.isNotEmpty(mSelectPath.get(0).path)) {
                    ivVehicleImage.setDraweeViewFilePath(mSelectPath.get(0).path);
                } else {
                    ToastUtils.showShort(this, "选择图片路径为空，请重新选择");
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == REQUEST_COMPANY) {
                // The company screen returns its choice in the "id" and "name" extras; the name is
                // only shown, and the id is sent on save.
                companyId = data.getStringExtra("id");
                companyName = data.getStringExtra("name");
                tvChooseCompany.setText(companyName);
            }
        }
    }

    private File compressFile(File file) {
        // The compressed copy goes under DOWNLOADPATH plus "compress/", named with the current
        // milliseconds and the source extension. For example "car.jpg" becomes "<millis>.jpg".
        String s = PictureUtil.compressImage(file.getPath(), ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf(".")), 50);
        return new File(s);
    }

    @Override
    public void uploadsuccess(String s) {
        // The dialog is hidden before finish closes the screen, which returns no result to the
        // caller.
        hideProgressDialog();
        ToastUtils.showShort(this, "上传成功");
        finish();
    }

    @Override
    public void uploaderror(String s) {
        hideProgressDialog();
        // The presenter's message is shown as it comes, and the form keeps its input, so saving
        // can be retried.
        ToastUtils.showShort(this, s);
    }
}
