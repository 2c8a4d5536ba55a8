/*
 * Shows the signed-in user's details from the cached user info and lets the user replace the
 * avatar. initUiAndListener fills the text views and wires a throttled tap that opens the image
 * picker. onActivityResult takes the picked path, and compressFile writes a compressed copy and
 * asks the presenter to upload it; the presenter answers through uploadsuccess or uploaderror.
 * mSelectPath carries the picked image across that round trip, and userid, read once at setup, is
 * the id sent with every upload.
 */
package com.almevel.klt.feature.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.filebean.UploadImageBean;
import com.almevel.klt.feature.main.MineContract;
import com.almevel.klt.feature.main.presenter.MinePresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 我的信息
 */

public class MyInfoActivity extends BaseActivity<MinePresenter> implements MineContract.IView {
    @Bind(R.id.tv_compname)
    TextView mTvCompname;
    @Bind(R.id.tv_gangwei)
    TextView tv_gangwei;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_userName)
    TextView mTvUserName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.my_head_portrait)
    KSimpleDraweeView myHeadPortrait;//头像
    @Bind(R.id.layout_load_image)
    RelativeLayout layoutLoadImage;


    /**
     * Request code matched in onActivityResult to tell the picker's reply apart from other
     * results.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Holds the picker's last result; uploadsuccess reads its first item, so it must be set before
     * an upload finishes.
     */
    private ArrayList<ImageItem> mSelectPath = null;
    private String userid;


    @Override
    public int initContentView() {
        return R.layout.activity_my_info;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.information));
        // Stays null when the cached id is empty, and uploads then go out with a null user id.
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()))
            userid = UserInfoCache.getMyUserInfo().getId();

        mTvCompname.setText(UserInfoCache.getMyUserInfo().getCompanyName());
        mTvAddress.setText(UserInfoCache.getMyUserInfo().getUnitAddress());
        mTvUserName.setText(UserInfoCache.getMyUserInfo().getContacts());
        mTvPhone.setText(UserInfoCache.getMyUserInfo().getPhone());
        mTvAccount.setText(UserInfoCache.getMyUserInfo().getUserName());
        // 1系统管理员  2管理员 4驻场岗 其他巡检员
        if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            tv_gangwei.setText(getString(R.string.administrator));
        } else if ("2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            tv_gangwei.setText(getString(R.string.managestation));
        } else if ("4".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
            tv_gangwei.setText(getString(R.string.zhuchanggang));
        } else {
            tv_gangwei.setText(getString(R.string.pollingstation));
        }
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
            myHeadPortrait.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
        }
        // throttleFirst passes only the first tap in each one-second window, so taps at 0 ms and
        // 400 ms open the picker once; the picker is limited to one image with no cropping.
        bindSubscription(RxView.clicks(layoutLoadImage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Void v) -> {
                    ImagePicker mImagePicker = ImagePicker.getInstance();
                    mImagePicker.setCrop(false);
                    mImagePicker.setSelectLimit(1);
                    Intent intents = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intents, REQUEST_IMAGE);
                }));
    }

    @Nullable
    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void uploadsuccess(String result) {
        hideProgressDialog();
        // The reply is parsed only when it is not the literal text "null". The new icon URL is
        // merged into the cached user, saved as JSON through AuthPreferences, sent on the RxBus
        // with the local path and shown in the avatar.
        if (!result.equals("null")) {
            String userIcon = new Gson().fromJson(result, UserInfo.class).getUserIcon();
            UserInfo myInfo = UserInfoCache.getMyUserInfo();
            myInfo.setUserIcon(userIcon);
            UserInfoCache.setMyUserInfo(myInfo);
            String s = new Gson().toJson(myInfo, UserInfo.class);
            AuthPreferences.saveUserinfo(s);
            RxBusUtil.getInstance().send(new UploadImageBean(mSelectPath.get(0).path));
            myHeadPortrait.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
        }
    }

    @Override
    public void uploaderror(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }

    private void compressFile(File file) {
        // The output name is the current time in milliseconds plus the original extension, so
        // IMG_1.jpg becomes compress/<millis>.jpg under DOWNLOADPATH, and picks made at different
        // moments get different names.
        String path = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf("."));
        String compressImage = PictureUtil.compressImage(file.getPath(), path, 50);
        File oneFile = new File(compressImage);
        showProgressDialog("文件上传中...");
        // If the compressed copy was not written, the original file is uploaded instead, so an
        // upload is sent either way.
        if (oneFile.exists()) {
            getPresenter().upload(userid, "", oneFile);
        } else {
            getPresenter().upload(userid, "", file);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's items result code is handled; any other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The guards stop a pick with no item, a null item or an empty path before a File
                // is built from it; such picks only show a toast.
                if (ObjUtil.isNotEmpty(mSelectPath) && ObjUtil.isNotEmpty(mSelectPath.get(0)) && StringUtil.isNotEmpty(mSelectPath.get(0).path)) {
                    File file = new File(mSelectPath.get(0).path);
                    compressFile(file);
                } else {
                    ToastUtils.showShort(this, "选择图片路径为空，请重新选择");
                }
            }
        }
    }
}
