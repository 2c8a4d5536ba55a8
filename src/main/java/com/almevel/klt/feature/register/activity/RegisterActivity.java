/*
 * Runs the registration form: it checks the unit, address, contact, phone and SMS code inputs,
 * asks the presenter for a code and then for registration, and reacts to the presenter's
 * callbacks. Clicks are wired once in initUiAndListener. A get-code tap starts a 60-second
 * TimeCount that locks the button, and the error paths cancel it and restore the label.
 * confirmLogin compares the typed code with the one getCodeSuccess stores, so a successful code
 * request must come before registration.
 */
package com.almevel.klt.feature.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.register.RegisterContract;
import com.almevel.klt.feature.register.presenter.RegisterPresenter;
import com.almevel.klt.util.FormatTextUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<RegisterPresenter>
		implements RegisterContract.IView {

	@Bind(R.id.et_unit)
	EditTextHasSpeech etUnit;
	@Bind(R.id.et_address)
	EditTextHasSpeech etAddress;
	@Bind(R.id.et_person)
	EditTextHasSpeech etPerson;
	@Bind(R.id.et_phone)
	EditText          etPhone;
	@Bind(R.id.tv_register)
	TextView          tvRegister;
	@Bind(R.id.tv_back)
	TextView          tvBack;
	@Bind(R.id.tv_getverificationCode)
	TextView          tvGetverificationCode;
	@Bind(R.id.et_verificationcode)
	EditText          etVerificationcode;
	/**
	 * Set only by getCodeSuccess when the reply code is 200.
	 */
	private String                truecode = "";
	//验证码倒计时
	private TimeCount             timeCount;


	@Override
	public void handlerIntent(Bundle intent) {
	}

	@Override
	public int initContentView() {
		return R.layout.activity_register;
	}

	@Override
	public void initUiAndListener() {
		// A 60 000 ms total with one tick every 1 000 ms, so the label counts down in whole
		// seconds until onFinish re-enables the button.
		timeCount = new TimeCount(60000, 1000);
		getTitleBar().setVisibility(View.GONE);
		etUnit.setEdittextSize(12);
		etAddress.setEdittextSize(12);
		etPerson.setEdittextSize(12);
		//点击注册
		bindSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvRegister).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(aVoid -> {
					// throttleFirst passes only the first tap in each second, so a double tap does
					// not submit twice.
					String unit = etUnit.getEdittext();
					String address = etAddress.getEdittext();
					String person = etPerson.getEdittext();
					String phone = etPhone.getText().toString();
					String verificationcode = etVerificationcode.getText().toString();
					// A true result means a check failed and its toast has already been shown.
					if (confirmLogin(unit, address, person, phone, verificationcode))
						return;
					// The presenter gets every field, then is asked about the unit name alone;
					// showSuccessLogin or showError hides this dialog.
					getPresenter().setData(unit, address, person, phone, verificationcode);
					showProgressDialog();
					getPresenter().comparisoncompanyName(unit);
				}));
		bindSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvBack).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(aVoid -> finish()));
		//获取验证码
		bindSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvGetverificationCode).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(aVoid -> {
					etVerificationcode.setText("");
					etVerificationcode.requestFocus();
					String phone = etPhone.getText().toString();
					if (confirmLogin(phone))
						return;
					showProgressDialog();
					// The countdown starts before the request is sent and locks the button on its
					// first tick. getCodeError and the failure branches of getCodeSuccess cancel
					// it.
					timeCount.start();
					getPresenter().getVerificationCode(phone);
				}));
	}

	@Nullable
	@Override
	protected RegisterPresenter createPresenter() {
		return new RegisterPresenter(this);
	}

	@Override
	public void showSuccessLogin(String json_data) {
		hideProgressDialog();
		// The reply text is not read. Finishing removes the form from the back stack.
		startActivity(new Intent(this, RegisterResultActivity.class));
		finish();
	}

	@Override
	public void showError(String errorMsg) {
		hideProgressDialog();
		ToastUtils.showShort(this,errorMsg);
	}

	@Override
	public void getCodeError(String errorMsg) {
		hideProgressDialog();
		ToastUtils.showShort(this,errorMsg);
		timeCount.cancel();
		tvGetverificationCode.setText(getString(R.string.login_getpassword));
		tvGetverificationCode.setClickable(true);
	}

	@Override
	public void getCodeSuccess(String json_data) {
		hideProgressDialog();
		try {
			JSONObject jsonObject = new JSONObject(json_data);
			// For a reply such as {"code":200,"obj":"1234"}, obj is stored. Any other code, text
			// that is not JSON, or a missing key ends in the same reset as getCodeError.
			if (jsonObject.getInt("code") == 200) {
				ToastUtils.showShort(this,"获取验证码成功");
				truecode = jsonObject.getString("obj");
			} else {
				ToastUtils.showShort(this,"获取验证码失败");
				timeCount.cancel();
				tvGetverificationCode.setText(getString(R.string.login_getpassword));
				tvGetverificationCode.setClickable(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showShort(this,"获取验证码失败");
			timeCount.cancel();
			tvGetverificationCode.setText(getString(R.string.login_getpassword));
			tvGetverificationCode.setClickable(true);
		}
	}

	/**
	 * 验证注册信息是否可用，不可用时返回 true
	 */
	private boolean confirmLogin(String unit, String address, String person, String phone,
								 String verificationcode) {
		// The checks run in field order and stop at the first failure, which gets focus and a
		// toast.
		if (StringUtil.isEmpty(unit)) {
			etUnit.requestFocus();
			ToastUtils.showShort(this,"单位全称不能为空");
			return true;
		}
		if (StringUtil.isEmpty(address)) {
			etAddress.requestFocus();
			ToastUtils.showShort(this,"单位地址不能为空");
			return true;
		}
		if (StringUtil.isEmpty(person)) {
			etPerson.requestFocus();
			ToastUtils.showShort(this,"联系人不能为空");
			return true;
		}
		if (StringUtil.isEmpty(phone)) {
			etPhone.requestFocus();
			ToastUtils.showShort(this,"手机号不能为空");
			return true;
		}
		// A format failure does not move focus. For example, 13912345678 matches 13, one digit,
		// then eight digits.
		if (!FormatTextUtil.format(phone,"(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$")) {
			ToastUtils.showShort(this,"请输入正确的手机号码");
			return true;
		}
		if (StringUtil.isEmpty(verificationcode)) {
			etVerificationcode.requestFocus();
			ToastUtils.showShort(this,"验证码不能为空");
			return true;
		}
		// The typed code is compared only with the stored value; no server check happens here.
		if (!StringUtil.equals(truecode,verificationcode)) {
			ToastUtils.showShort(this,"请输入正确的验证码");
			return true;
		}
		return false;
	}

	/**
	 * Used by the get-code tap, with the same phone checks and messages as the full version.
	 */
	private boolean confirmLogin(String phone) {
		if (StringUtil.isEmpty(phone)) {
			etPhone.requestFocus();
			ToastUtils.showShort(this,"手机号不能为空");
			return true;
		}
		if (!FormatTextUtil.format(phone,"(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$")) {
			ToastUtils.showShort(this,"请输入正确的手机号码");
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timeCount != null){
			timeCount.cancel();
		}
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The null check covers ticks that arrive after unbind. With 45 000 ms left, integer
			// division shows 45.
			if (tvGetverificationCode != null) {
				tvGetverificationCode.setClickable(false);
				tvGetverificationCode.setText(millisUntilFinished/1000+"秒后重新发送");
			}
		}

		@Override
		public void onFinish() {
			if (tvGetverificationCode != null) {
				// The finished label uses login_getrepassword, while the error paths restore
				// login_getpassword.
				tvGetverificationCode.setText(getString(R.string.login_getrepassword));
				tvGetverificationCode.setClickable(true);
			}
		}
	}
}
