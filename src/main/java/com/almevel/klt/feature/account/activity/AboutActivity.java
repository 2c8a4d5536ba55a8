package com.almevel.klt.feature.account.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.ResourceUtil;

public class AboutActivity extends BaseActivity {

  @Bind(R.id.version_code)
  TextView mVersionCode;

  @Override
  public int initContentView() {
    return R.layout.activity_about;
  }


  @Override
  public void initUiAndListener() {
    getTitleBar().setSimpleMode("关于");
    mVersionCode.setText("v" + ResourceUtil.getVersionName(this));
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
