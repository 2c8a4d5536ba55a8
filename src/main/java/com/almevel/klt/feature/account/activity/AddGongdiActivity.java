/*
 * Form screen that creates or edits a construction site record and sends it to a server. The
 * launch helpers put a mode into the intent, and handlerIntent reads it along with the existing
 * record in update mode. initUiAndListener then prefills the form and sets the title. Start and
 * end dates come from a shared time picker whose result returns through getDate, steered by
 * timeSelectFlag, and each change recomputes planTime, the day span that is sent instead of the
 * end date. Submit validates the fields, encrypts the form as JSON and posts it; on success it
 * sends an event on the RxBus and closes.
 */
package com.almevel.klt.feature.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.almevel.klt.data.bean.event.AddGongdiEvent;
import com.almevel.klt.data.bean.event.UpdateGongDiEvent;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FormatTextUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class AddGongdiActivity extends BaseActivity implements TimePickerUtil.CallBack {
    @Bind(R.id.et_project_name)
    EditTextHasSpeech mEtProjectName;
    @Bind(R.id.et_fuzeren)
    EditTextHasSpeech mEtFuzeren;
    @Bind(R.id.et_fzr_phone)
    EditText mEtFzrPhone;
    @Bind(R.id.et_anquanyuan)
    EditTextHasSpeech mEtAnquanyuan;
    @Bind(R.id.et_aqy_phone)
    EditText mEtAqyPhone;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Shared between onClick and getDate: it is set before the picker opens, so the picked date
     * lands in the start field when true and in the end field when false.
     */
    private boolean timeSelectFlag = true;//时间选择（true:选择起始时间、false：选择终止时间

    /**
     * Day count from DateUtils.differentDays between the start and end fields. It stays 0 until
     * getPlanTime succeeds and keeps its old value if parsing fails.
     */
    private int planTime;//预计流程 时间
    @Bind(R.id.tv_projectcompany)
    TextView tv_projectcompany;

    /**
     * Id of the chosen construction company, set from the company list's result. Null or "-1"
     * means no choice and selects the plain save endpoint.
     */
    private String id;
    @Bind(R.id.ll_projectcompany)
    LinearLayout ll_projectcompany;
    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        // There is no presenter: this screen makes its own network call in submitResult.
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_addgongdi;
    }

    @OnClick({R.id.ibtn_start_time, R.id.ibtn_end_time, R.id.tv_start_time, R.id.tv_end_time,R.id.tv_submit})
    public void onClick(View v) {
        // Every bound click from the view binder arrives here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.ibtn_start_time:
                timeSelectFlag = true;
                // Both current field texts are handed to the picker, with the flag telling it
                // which end is being chosen. The keyboard is then hidden so it does not cover the
                // picker.
                TimePickerUtil.getInstance().initCustomTimePicker(this, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), timeSelectFlag).show();
                //隐藏键盘
                if (ObjUtil.isNotEmpty(getCurrentFocus())) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_start_time:
                timeSelectFlag = true;
                TimePickerUtil.getInstance().initCustomTimePicker(this, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), timeSelectFlag).show();
                //隐藏键盘
                if (ObjUtil.isNotEmpty(getCurrentFocus())) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.ibtn_end_time:
                timeSelectFlag = false;
                // An end date can only be picked once a start date exists. Otherwise the user is
                // told to choose the start date first and no picker opens.
                if (StringUtil.isNotEmpty(mTvStartTime.getText().toString())) {
                    TimePickerUtil.getInstance().initCustomTimePicker(this, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), timeSelectFlag).show();
                    //隐藏键盘
                    if (ObjUtil.isNotEmpty(getCurrentFocus())) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    ToastUtils.showShort(this, "请先选择开始日期");
                }
                break;
            case R.id.tv_end_time:
                // Same rule as the image button, but here the flag changes only when the picker
                // actually opens.
                if (StringUtil.isNotEmpty(mTvStartTime.getText().toString())) {
                    timeSelectFlag = false;
                    TimePickerUtil.getInstance().initCustomTimePicker(this, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), timeSelectFlag).show();
                    //隐藏键盘
                    if (ObjUtil.isNotEmpty(getCurrentFocus())) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    ToastUtils.showShort(this, "请先选择开始日期");
                }
                break;

            case R.id.tv_submit:
                // confirmInfoEmpty returns true when a field is missing or a phone number fails
                // the pattern. It has already shown the reason, so nothing is sent.
                if (confirmInfoEmpty()) {
                    return;
                }
                // The dialog is hidden again in both request callbacks.
                showProgressDialog();
                submitResult();
                break;

        }
    }

    /**
     * 提交添加 项目信息
     */
    private void submitResult() {
        // Keys are the server's field names. The end date is not sent, only the start date plus
        // planTime, and initData later rebuilds the end date from those two.
        Map<String, String> params = new HashMap<>();
        params.put("localeName", mEtProjectName.getEdittext().trim());//项目名称
        params.put("localePrincipal", mEtFuzeren.getEdittext().trim());//项目负责人
        params.put("localePrincipalPhone", mEtFzrPhone.getText().toString().trim());//项目负责人手机号码
        params.put("constructPeople", mEtAnquanyuan.getEdittext().trim());//施工安全员
        params.put("constructPeoplePhone", mEtAqyPhone.getText().toString().trim());//施工安全员手机号码
        params.put("startWorkDate", mTvStartTime.getText().toString().trim());//开始日期
        // planTime is whatever getPlanTime last computed, or 0 if it never ran.
        params.put("planTime", planTime + "");//计划流程时间
        params.put("timestamp", System.currentTimeMillis() + "");//时间戳
        // userId is added only when a cached user exists and its id is non-empty; otherwise the
        // request goes out without it.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            if(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
                params.put("userId", UserInfoCache.getMyUserInfo().getId());//用户id
            }
        }
        String url= "http://203.0.113.1:50059/cloud_server/locale/saveLocale";
        // Choosing a company switches to the assigned-site endpoint and sends the company id as
        // localeLiveStatus. With no choice, or "-1", the default save endpoint is used.
        if(ObjUtil.isNotEmpty(id)&&!"-1".equalsIgnoreCase(id)){
            params.put("localeLiveStatus",id);//选择的施工单位id
            url="http://203.0.113.1:50059/cloud_server/inspectionCompanyController/saveAssignedLocale";
        }
        // In update mode the record's id is added so the request names the existing record.
        if ("update".equals(type) && ObjUtil.isNotEmpty(data)) {
            params.put("id", data.getId());//id
        }
        // The whole map becomes one JSON object, is encrypted with AESOperator, and travels as the
        // single post parameter named data.
        JSONObject obj = new JSONObject(params);
        String jsonstr = obj.toString();
        String newStr = AESOperator.getInstance().encrypt(jsonstr);// 用来加密
        HttpUtils.getInstance().requestForPostOneParams(url, "data", newStr, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the dialog is closed, a failure toast is shown, and the
                // screen stays open with the form intact.
                hideProgressDialog();
                Logger.e("requestDatas onError" + request + "错误信息是" + e.toString());
                ToastUtils.showShort(AddGongdiActivity.this, "添加施工现场失败");
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                Logger.e("requestDatas onResponse" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 414 shows the server's msg and keeps the screen open; any other code is
                    // treated as success.
                    if (StringUtil.isNotEmpty(jsonObject.getString("code")) && "414".equalsIgnoreCase(jsonObject.getString("code"))) {
                        ToastUtils.showShort(AddGongdiActivity.this, jsonObject.getString("msg"));
                    } else {
                        // Update and add send different event types so subscribers can tell an
                        // edit from a new site, and then this screen closes.
                        if ("update".equals(type)) {
                            RxBusUtil.getInstance().send(new UpdateGongDiEvent());
                            ToastUtils.showShort(AddGongdiActivity.this, "更新施工现场成功");
                            finish();
                        } else {
                            RxBusUtil.getInstance().send(new AddGongdiEvent());
                            ToastUtils.showShort(AddGongdiActivity.this, "添加施工现场成功");
                            finish();
                        }

                    }

                } catch (JSONException e) {
                    // A response that is not JSON, or that lacks code, ends here. Only the stack
                    // trace is printed, the dialog is already hidden, and the screen stays open
                    // with no message.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 检查是否输入正确
     */
    private boolean confirmInfoEmpty() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time. Emptiness is tested on trimmed text, so spaces alone count as empty.
        if (StringUtil.isEmpty(mEtProjectName.getEdittext().trim())) {
            ToastUtils.showShort(this, "项目名称不能为空");
            return true;
        } else if (StringUtil.isEmpty(mEtFuzeren.getEdittext().trim())) {
            ToastUtils.showShort(this, "项目负责人不能为空");
            return true;
        } else if (StringUtil.isEmpty(mEtFzrPhone.getText().toString().trim())) {
            ToastUtils.showShort(this, "项目负责人电话不能为空");
            return true;
        } else if (StringUtil.isEmpty(mEtAnquanyuan.getEdittext().trim())) {
            ToastUtils.showShort(this, "施工负责人不能为空");
            return true;
        } else if (StringUtil.isEmpty(mEtAqyPhone.getText().toString().trim())) {
            ToastUtils.showShort(this, "施工负责人电话不能为空");
            return true;
        } else if (StringUtil.isEmpty(mTvStartTime.getText().toString().trim())) {
            ToastUtils.showShort(this, "开始日期不能为空");
            return true;
        } else if (StringUtil.isEmpty(mTvEndTime.getText().toString().trim())) {
            ToastUtils.showShort(this, "预计工期不能为空");
            return true;
        } else if (!FormatTextUtil.format(mEtFzrPhone.getText().toString().trim(), "(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$")) {
            ToastUtils.showShort(this, "请输入正确的项目负责人手机号码");
            return true;
        } else if (!FormatTextUtil.format(mEtAqyPhone.getText().toString().trim(), "(^(13\\d|15[^4,\\D]|17[13678]|18\\d)\\d{8}|170[^346,\\D]\\d{7})$")) {
            ToastUtils.showShort(this, "请输入正确的施工负责人手机号码");
            return true;
        }
        return false;
    }


    /**
     * "update" means edit an existing record; any other value, including "new" from startForNew,
     * means add.
     */
    private String type;//是更新数据还是新增数据

    /**
     * Record being edited, read from the intent in update mode; null in add mode.
     */
    private AllLocaleBean data;

    @Override
    public void initUiAndListener() {
        // throttleFirst passes at most one tap per second, so a double tap opens the company list
        // only once. The list's result returns through onActivityResult with request code 111.
        bindSubscription(RxView.clicks(tv_projectcompany).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(AddGongdiActivity.this, Constructioncompany.class);
                startActivityForResult(intent,111);
            }
        }));
        // The company row is shown only when the cached user's company type is "5". For anyone
        // else it is hidden and id stays unset, so submitResult uses the default endpoint.
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())&&"5".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getCompany().getCompanyType())){
            ll_projectcompany.setVisibility(View.VISIBLE);
        }else {
            ll_projectcompany.setVisibility(View.GONE);
        }
        // Reads type and data, which handlerIntent fills. An update without data falls back to the
        // add title and an empty form.
        if ("update".equals(type)&&ObjUtil.isNotEmpty(data)) {
            getTitleBar().setSimpleMode(getResources().getString(R.string.update_project));
            initData();
            // Recomputes planTime from the prefilled dates, so submitting an unchanged edit sends
            // the same span.
            getPlanTime();
        } else {
            getTitleBar().setSimpleMode(getResources().getString(R.string.add_project));
        }
        initView();

    }

    /**
     * 页面 View 初始化
     */
    private void initView() {
        //项目名称初始化
        mEtProjectName.getmEdittextView().setGravity(Gravity.RIGHT);
        // Only the inner edit view of each speech field is styled this way; the plain fields and
        // texts below just get right alignment.
        mEtProjectName.getmEdittextView().setPadding(0, 0, ScreenUtil.dip2px(4), 0);
        mEtProjectName.getmEdittextView().setHintTextColor(Color.parseColor("#C2C2C2"));
        //项目负责人初始化
        mEtFuzeren.getmEdittextView().setGravity(Gravity.RIGHT);
        mEtFuzeren.getmEdittextView().setPadding(0, 0, ScreenUtil.dip2px(4), 0);
        mEtFuzeren.getmEdittextView().setHintTextColor(Color.parseColor("#C2C2C2"));
        //施工负责人初始化
        mEtAnquanyuan.getmEdittextView().setGravity(Gravity.RIGHT);
        mEtAnquanyuan.getmEdittextView().setPadding(0, 0, ScreenUtil.dip2px(4), 0);
        mEtAnquanyuan.getmEdittextView().setHintTextColor(Color.parseColor("#C2C2C2"));

        mEtFzrPhone.setGravity(Gravity.RIGHT);
        mEtAqyPhone.setGravity(Gravity.RIGHT);
        mTvStartTime.setGravity(Gravity.RIGHT);
        mTvEndTime.setGravity(Gravity.RIGHT);
        tv_projectcompany.setGravity(Gravity.RIGHT);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mEtProjectName.setEdittext(data.getLocaleName());
        mEtFuzeren.setEdittext(data.getLocalePrincipal());
        mEtFzrPhone.setText(data.getLocalePrincipalPhone());
        mEtAnquanyuan.setEdittext(data.getConstructPeople());
        mEtAqyPhone.setText(data.getConstructPeoplePhone());
        mTvStartTime.setText(data.getStartWorkDate());
        // The end date is not stored, so it is rebuilt from the start date and planTime by
        // DateUtils.getDateStr. Integer.parseInt throws if planTime is not a whole number.
        mTvEndTime.setText(DateUtils.getDateStr(data.getStartWorkDate(), Integer.parseInt(data.getPlanTime())));
    }

    @Override
    public void handlerIntent(Bundle bundleExtra) {
        // The bundle argument is not used; the values come from the launching intent.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if ("update".equals(type)) {//数据传递过来的  更新
            // Update launches must carry a bundle holding the parcelable record under the key
            // data, as built by the caller of startForUpdate.
            Bundle b = intent.getBundleExtra("bundle");
            data = (AllLocaleBean) b.getParcelable("data");

        }


    }

    /**
     * 选择完成的开始或者结束时间
     *
     * @param time
     */
    @Override
    public void getDate(String time) {
        // A new start date recomputes planTime only when an end date already exists. A new end
        // date always recomputes, since the end can only be picked after a start is set.
        if (timeSelectFlag) {//起始时间
            mTvStartTime.setText(time);
            if (StringUtil.isNotEmpty(mTvEndTime.getText().toString())) {
                getPlanTime();
            }
        } else if (!timeSelectFlag) {//终止时间
            mTvEndTime.setText(time);
            getPlanTime();
        }
    }


    /**
     * 获取计划时长
     */
    public void getPlanTime() {
        // Both fields are parsed as year-month-day. If either text does not parse, planTime keeps
        // its previous value and only a log line records the failure.
        SimpleDateFormat formatTools = new SimpleDateFormat("yyyy-MM-dd");
        try {
            planTime = DateUtils.differentDays(formatTools.parse(mTvStartTime.getText().toString()), formatTools.parse(mTvEndTime.getText().toString()));

        } catch (ParseException e) {
            e.printStackTrace();
            Logger.e(e.toString());
        }
    }

    /**
     * Any type other than update gives add mode; "new" is just the marker used here.
     */
    public static void startForNew(Context context) {
        Intent intent = new Intent(context, AddGongdiActivity.class);
        intent.putExtra("type", "new");
        context.startActivity(intent);
    }

    /**
     * bundle must hold the record under the key data for handlerIntent to read it.
     */
    public static void startForUpdate(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddGongdiActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the company list's result is handled. Here data is the result Intent, which hides
        // the record field of the same name.
        if(resultCode==RESULT_OK&&requestCode==111){
            // The id later decides the endpoint in submitResult, and the name is shown in the
            // company row.
            id=data.getStringExtra("id");
            tv_projectcompany.setText(data.getStringExtra("name"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker is a shared singleton built with this activity as context and callback, so it
        // is torn down together with the screen.
        TimePickerUtil.getInstance().destroy();
    }
}
