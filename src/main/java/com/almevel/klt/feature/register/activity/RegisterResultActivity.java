/*
 * Shows the screen reached after a successful registration. It has no presenter and no title bar,
 * and its only action closes it.
 */
package com.almevel.klt.feature.register.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;

import java.util.concurrent.TimeUnit;

public class RegisterResultActivity extends BaseActivity {
	@Bind(R.id.tv_register_ok)
	TextView tvRegisterOk;

	@Override
	public void handlerIntent(Bundle intent) {

	}

	@Override
	public int initContentView() {
		return R.layout.activity_registerresult;
	}

	@Override
	public void initUiAndListener() {
		// throttleFirst keeps only the first tap in each second, so a double tap does not call
		// finish twice.
		bindSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvRegisterOk).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(aVoid -> finish()));
	}

	@Nullable
	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected boolean isShowTitleBar() {
		return false;
	}
}
