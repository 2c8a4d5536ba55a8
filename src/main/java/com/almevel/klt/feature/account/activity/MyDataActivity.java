package com.almevel.klt.feature.account.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;

/**
 * 用戶基本信息
 */
public class MyDataActivity extends BaseActivity {

    @Bind(R.id.tv_compname)
    TextView mTvCompname;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_userName)
    TextView mTvUserName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_account)
    TextView mTvAccount;

    @Override
    public int initContentView() {
        return R.layout.activity_mydata;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("我的资料");

        mTvCompname.setText(UserInfoCache.getMyUserInfo().getCompanyName());
        mTvAddress.setText(UserInfoCache.getMyUserInfo().getUnitAddress());
        mTvUserName.setText(UserInfoCache.getMyUserInfo().getContacts());
        mTvPhone.setText(UserInfoCache.getMyUserInfo().getPhone());
        mTvAccount.setText(UserInfoCache.getMyUserInfo().getUserName());

    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
