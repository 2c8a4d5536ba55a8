/*
 * A two-tab screen. The "my applications" page is always present; the "my approvals" page is added
 * only when the cached user has a company and role id "1" or "2". Clicking a tab header switches
 * the pager, which cannot be swiped, and moves the indicator under the header. dialogType records
 * which tab is active and decides which filter mode is passed to MySelectDialogActivity. If user
 * info or the company is missing, a login-expired toast is shown and logout is called, but the
 * pager and listeners are still set up with only the first page.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.attendanceNew.fragment.MyApplyFragment;
import com.almevel.klt.feature.attendanceNew.fragment.MyExamineFragment;
import com.almevel.klt.feature.attendanceNew.widget.MySelectDialogActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyApplyAndApprovelActivity extends BaseActivity {
    @Bind(R.id.cir_view)
    ArcView cirView;
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.tv_my_apply)
    TextView tvMyApply;
    @Bind(R.id.view_choose_apply)
    View viewChooseApply;
    @Bind(R.id.layout_attendance_apply)
    LinearLayout layoutAttendanceApply;
    @Bind(R.id.tv_my_approval)
    TextView tvMyApproval;
    @Bind(R.id.view_choose_approval)
    View viewChooseApproval;
    @Bind(R.id.layout_attendance_examine)
    LinearLayout layoutAttendanceExamine;
    @Bind(R.id.tv_attendance_filter)
    TextView tvAttendanceFilter;
    @Bind(R.id.viewpager)
    XViewPager viewpager;
    private UserInfo userInfo;
    private List<Fragment> fragments;
    /**
     * 1 means the applications tab and 2 the approvals tab. It starts at 1 to match page 0.
     */
    private int dialogType = 1;
    private Gson mGson;

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_new_attendance;
    }

    @Override
    public void initUiAndListener() {
        // The screen's own back image, ivBtnback, takes the place of the hidden title bar.
        getTitleBar().setVisibility(View.GONE);
        userInfo = UserInfoCache.getMyUserInfo();
        mGson = new Gson();
        fragments = new ArrayList<>();
        fragments.add(new MyApplyFragment());
        if (ObjUtil.isNotEmpty(userInfo) && ObjUtil.isNotEmpty(userInfo.getCompany())) {
            // Calling equalsIgnoreCase on the literal means a null role id simply fails the test
            // instead of throwing.
            if ("1".equalsIgnoreCase(userInfo.getRoleId()) || "2".equalsIgnoreCase(userInfo.getRoleId())) {
                fragments.add(new MyExamineFragment());
                // Page 0 is the first one shown, so its indicator starts visible.
                viewChooseApply.setVisibility(View.VISIBLE);
                layoutAttendanceExamine.setVisibility(View.VISIBLE);
            } else {
                // With only one page, hiding the approvals header keeps its click from asking for
                // page 1.
                layoutAttendanceExamine.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            // There is no return after logout, so initOnclickAndView still runs, with a one-page
            // list.
            LogoutHelper.logout(this, false);
        }
        initOnclickAndView();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initOnclickAndView() {
        // The limit equals the page count, 1 or 2.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        viewpager.setCurrentItem(0);
        // With swiping off, pages change only through the header clicks, which is what keeps
        // dialogType in step with the visible page.
        viewpager.setEnableScroll(false);
        bindSubscription(RxView.clicks(ivBtnback).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                    finish();
                }
        ));
        bindSubscription(RxView.clicks(layoutAttendanceApply).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            dialogType = 1;
            viewpager.setCurrentItem(0);
            viewChooseApply.setVisibility(View.VISIBLE);
            viewChooseApproval.setVisibility(View.GONE);
        }));
        bindSubscription(RxView.clicks(layoutAttendanceExamine).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            dialogType = 2;
            viewpager.setCurrentItem(1);
            viewChooseApply.setVisibility(View.GONE);
            viewChooseApproval.setVisibility(View.VISIBLE);
        }));
        // The filter screen is opened with startActivity, so nothing comes back to this activity
        // from it.
        bindSubscription(RxView.clicks(tvAttendanceFilter).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            Intent intent = new Intent(MyApplyAndApprovelActivity.this, MySelectDialogActivity.class);
            if (this.dialogType == 1)
                intent.putExtra("dialogType", MySelectDialogActivity.MYAPPLY_DIALOG);
            else {
                intent.putExtra("dialogType", MySelectDialogActivity.MYAPPOVERAL_DIALOG);
            }
            startActivity(intent);
        }));
    }

}
