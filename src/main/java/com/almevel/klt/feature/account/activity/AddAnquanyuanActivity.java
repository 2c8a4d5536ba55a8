/*
 * Screen for adding a member: it collects a name, a phone number and a position, validates them,
 * then makes two network calls in sequence. First the phone number is checked with the server, and
 * only when it reports value 0 is the member itself posted. Each request body is a JSON map
 * carrying a millisecond timestamp; the map is encrypted with AESOperator and sent as the single
 * "data" form parameter. The field juese links the steps: the position popup sets it,
 * confirmInfoEmpty requires it, and submitResult sends it as roleId. A progress dialog is raised
 * on submit and lowered in the network callbacks.
 */
package com.almevel.klt.feature.account.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.AddAnquanyuanEvent;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.FormatTextUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * <p/>
 * 功能：新增安全员界面
 */
public class AddAnquanyuanActivity extends BaseActivity {

    @Bind(R.id.et_anquanyuan)
    EditTextHasSpeech mEtAnquanyuan;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.textView)
    TextView textView;
    /**
     * Position code picked in the popup, "3", "2" or "4"; it stays null until one of those buttons
     * is tapped, so validation blocks submission until then.
     */
    private String juese;
    /**
     * Replaced on every chooseStatus call; each button's handler dismisses whichever popup is
     * current.
     */
    private PopupWindow popupWindow;
    @Bind(R.id.layout)
    LinearLayout layout;


    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen makes its own HTTP requests.
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_addanquanyuan;
    }

    @Override
    public void initUiAndListener() {

        getTitleBar().setSimpleMode(getResources().getString(R.string.add_person));
        initView();
        // Taps on the position label are throttled to one per second so fast taps don't open
        // several popups; the subscription is handed to bindSubscription.
        bindSubscription(RxView.clicks(textView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {


                    @Override
                    public void call(Void aVoid) {
                        // The keyboard is hidden only when some view has focus, since the window
                        // token comes from the focused view.
                        if (ObjUtil.isNotEmpty(getCurrentFocus())) {
                            InputMethodManager inputMethodManager = (InputMethodManager) mEtAnquanyuan.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                            InputMethodManager inputMethodManager1 = (InputMethodManager) mEtPhone.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager1.hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // The popup opens whether or not the keyboard had to be hidden.
                        chooseStatus();

                    }
                }));
    }
    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_submit)
    public void onClick() {
        // confirmInfoEmpty already shows a toast for the first failing check, so returning is
        // enough here.
        if (confirmInfoEmpty()) {
            return;
        }
        // The dialog stays up while the phone check runs; each of its callbacks hides it.
        showProgressDialog();
        comparisonphone();

    }
    public void initView() {
        mEtAnquanyuan.getmEdittextView().setGravity(Gravity.RIGHT);
        // dip2px turns 4dp into pixels, so the right padding scales with screen density.
        mEtAnquanyuan.getmEdittextView().setPadding(0,0, ScreenUtil.dip2px(4),0);
        mEtAnquanyuan.getmEdittextView().setHintTextColor(Color.parseColor("#C2C2C2"));
    }
    public void comparisonphone() {
        Map map = new HashMap();
        map.put("phone", mEtPhone.getText().toString().trim());
        map.put("timestamp", System.currentTimeMillis()+"");
        JSONObject jsonObject = new JSONObject(map);
        // The JSON text is encrypted whole and posted as the one "data" parameter.
        String encrypt = AESOperator.getInstance().encrypt(jsonObject.toString());
        HttpUtils.getInstance()
                .requestForPostOneParams("http://203.0.113.1:50059/cloud_server/login/verify/phone", "data", encrypt, new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("验证手机号"+ request+"错误信息是"+e.toString());
                        AddAnquanyuanActivity.this.hideProgressDialog();
                        ToastUtils.showShort(AddAnquanyuanActivity.this,"验证手机号码失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("验证手机号"+ response);
                        AddAnquanyuanActivity.this.hideProgressDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // code is read as a string and compared to "200"; a missing code or
                            // data key throws JSONException, which ends in the parse-error toast
                            // below.
                            if (jsonObject1.getString("code").equals("200")){
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                             // value 0 goes on to save the member and value 1 shows that the
                             // number is already registered; any other value leads to no further
                             // step.
                             if (jsonObject2.getInt("value")==0){
                                 submitResult();
                             }else if (jsonObject2.getInt("value")==1){
                                 ToastUtils.showShort(AddAnquanyuanActivity.this,"手机号已被注册");
                             }
                            }else {
                                ToastUtils.showShort(AddAnquanyuanActivity.this,jsonObject1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(AddAnquanyuanActivity.this,"解析错误");
                        }
                    }
                });
    }

    private void submitResult() {
        Map map = new HashMap();
        // The body carries the typed name, the phone, the current user's id, juese as roleId and a
        // timestamp.
        map.put("nikename", mEtAnquanyuan.getEdittext().trim());
        map.put("phone", mEtPhone.getText().toString().trim());
        map.put("userId", UserInfoCache.getMyUserInfo().getId());
        map.put("roleId", juese);
        map.put("timestamp", System.currentTimeMillis()+"");
        JSONObject jsonObject = new JSONObject(map);
        String encrypt = AESOperator.getInstance().encrypt(jsonObject.toString());
        HttpUtils.getInstance()
                .requestForPostOneParams("http://203.0.113.1:50059/cloud_server/save/user", "data", encrypt, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        AddAnquanyuanActivity.this.hideProgressDialog();
                        Logger.e("requestDatas onError" + request + "错误信息是" + e.toString());
                        ToastUtils.showShort(AddAnquanyuanActivity.this,"添加安全员失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        AddAnquanyuanActivity.this.hideProgressDialog();
                        Logger.e("添加安全员成功参数" + juese + "结果" + response);
                        // The event is sent for every response, before the body is checked.
                        RxBusUtil.getInstance().send(new AddAnquanyuanEvent());
                        // Three outcomes: an empty body shows the already-exists toast and keeps
                        // the screen open; a body saveErrorMsg flags shows the server's message;
                        // anything else shows success and closes the screen.
                        if (StringUtil.isNotEmpty(response)) {
                            String errorMsg = saveErrorMsg(response);
                            if (errorMsg != null) {
                                ToastUtils.showShort(AddAnquanyuanActivity.this, errorMsg);
                                return;
                            }
                            ToastUtils.showShort(AddAnquanyuanActivity.this,"添加成员成功");
                            finish();
                        }else {
                            ToastUtils.showShort(AddAnquanyuanActivity.this,"该成员已存在");
                        }
                    }
                });

    }

    /**
     * Returns the server's msg when the body is JSON whose "code" is present and not "200",
     * otherwise null.
     */
    private String saveErrorMsg(String response) {
        // For example, {"code":500,"msg":"x"} gives "x", since optString turns 500 into "500";
        // {"code":"200"} gives null; a body with no code, or one that is not JSON, also gives null
        // and counts as success. A flagged body without msg falls back to the generic failure
        // text.
        try {
            JSONObject result = new JSONObject(response);
            if (result.has("code") && !"200".equals(result.optString("code"))) {
                return result.optString("msg", "添加安全员失败");
            }
        } catch (JSONException e) {
            // The body is not a JSON object, so it is handled as before.
        }
        return null;
    }

    /**
     * 校验数据是否符合要求
     *
     * @return true 验证不通过, false 验证通过
     */
    private boolean confirmInfoEmpty() {
        // Checks run in order (name, position, phone present, phone format), and only the first
        // failure is reported.
        if (StringUtil.isEmpty(mEtAnquanyuan.getEdittext().trim())) {
            ToastUtils.showShort(this, "安全员不能为空");
            return true;
        }
        if (StringUtil.isEmpty(juese)) {
            ToastUtils.showShort(this, "岗位不能为空");
            return true;
        }
        if (StringUtil.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showShort(this, "手机号码不能为空");
            return true;
        }
        // The pattern takes 11 digits beginning 13x, 15x except 154, 17 then 1, 3, 6, 7 or 8, 18x,
        // or 170 then a digit other than 3, 4 or 6; e.g. 13812345678 matches, while 14012345678
        // does not.
        if (!FormatTextUtil.format(mEtPhone.getText().toString().trim(),
                "(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$")) {
            ToastUtils.showShort(this, "请输入正确的手机号码");
            return true;
        }


        return false;
    }

    private void chooseStatus() {
        // The popup is inflated anew on each call, and its four buttons are wired below.
        View view = View.inflate(this, R.layout.popwindow_addanquanyuan, null);
        Button btn_normal = (Button) view.findViewById(R.id.btn_normal);
        Button btn_goout = (Button) view.findViewById(R.id.btn_goout);
        Button btn_business = (Button) view.findViewById(R.id.btn_business);
        Button btn_other = (Button) view.findViewById(R.id.btn_other);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set next to outside-touchable because PopupWindow relies on one
        // to close on outside touches on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown full width at the bottom, anchored to the root layout.
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        // Each position button writes its label into textView, stores its code in juese and closes
        // the popup, throttled to one tap per second.
        bindSubscription(RxView.clicks(btn_normal)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        textView.setText(getString(R.string.pollingstation));
                        juese = "3";
                        popupWindow.dismiss();
                    }
                }));
        bindSubscription(RxView.clicks(btn_goout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        textView.setText(getString(R.string.managestation));
                        juese = "2";
                        popupWindow.dismiss();
                    }
                }));
        bindSubscription(RxView.clicks(btn_business)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        textView.setText(getString(R.string.zhuchanggang));
                        juese = "4";
                        popupWindow.dismiss();
                    }
                }));
        // This button only closes the popup, leaving juese and the label as they were.
        bindSubscription(RxView.clicks(btn_other)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        popupWindow.dismiss();
                    }
                }));

    }

}
