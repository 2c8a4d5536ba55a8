package com.almevel.klt.feature.workticket.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.WorkticketEvent;
import com.almevel.klt.feature.workticket.WorkticketConstructionContract;
import com.almevel.klt.feature.workticket.fragment.ExamineFragment;
import com.almevel.klt.feature.workticket.fragment.ProjectFragment;
import com.almevel.klt.feature.workticket.presenter.WorkticketConstructionPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkticketconstructionActivity extends BaseActivity<WorkticketConstructionPresenter> implements WorkticketConstructionContract.IView{
    @Bind(R.id.viewpager)
    XViewPager viewpager;
    @Bind(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @Bind(R.id.tv_shenpi)
    TextView tvShenpi;
    @Bind(R.id.iv_redpoint)
    ImageView ivRedpoint;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.layout_project)
    RelativeLayout layoutProject;
    @Bind(R.id.layout_examine)
    RelativeLayout layoutExamine;

    private String localename;
    private String type;
    UserInfo userInfo;
    private List<Fragment> fragments;
    ProjectFragment projectFragment;
    ExamineFragment examineFragment;

    @Override
    public int initContentView() {
        return R.layout.activity_workticketconstruciton;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setLeftOnClickListener(view -> finish());
        getTitleBar().setSimpleMode(localename, new ActionItem(R.drawable.nav_btn_add_normal,
                view -> {
                    Intent intent = new Intent();
                    intent.setClass(this, WorkticketActivity.class);
                    intent.putExtra("localename", getString(R.string.addworkticket));
                    intent.putExtra("submit", "new");
                    startActivity(intent);
                }
        ));

        userInfo = UserInfoCache.getMyUserInfo();

        projectFragment = new ProjectFragment();
        examineFragment = new ExamineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("localename", localename);
        bundle.putString("type", type);
        projectFragment.setArguments(bundle);
        examineFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        if (ObjUtil.isNotEmpty(userInfo) && ObjUtil.isNotEmpty(userInfo.getCompany())) {
            // Roles "1" and "2" also get the examine tab
            if ("1".equalsIgnoreCase(userInfo.getRoleId())||"2".equalsIgnoreCase(userInfo.getRoleId())) {
                layoutBottom.setVisibility(View.VISIBLE);
                fragments.add(projectFragment);
                fragments.add(examineFragment);
                getPresenter().getUnexamineNum(userInfo.getCompany().getId(), userInfo.getId());
            }else {
                layoutBottom.setVisibility(View.GONE);
                fragments.add(projectFragment);
            }
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
        viewpager.setEnableScroll(false);
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        viewpager.setCurrentItem(0);
        setDrawable(R.drawable.tab_btn_gongdi_sel,R.drawable.tab_btn_shenpi_nor);

        bindSubscription(RxView.clicks(layoutProject).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            tvXiangmu.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvShenpi.setTextColor(getResources().getColor(R.color.color_black_666666));
            setDrawable(R.drawable.tab_btn_gongdi_sel,R.drawable.tab_btn_shenpi_nor);
            viewpager.setCurrentItem(0);
        }));
        bindSubscription(RxView.clicks(layoutExamine).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            tvShenpi.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvXiangmu.setTextColor(getResources().getColor(R.color.color_black_666666));
            setDrawable(R.drawable.tab_btn_gongdi_nor,R.drawable.tab_btn_shenpi_sel);
            viewpager.setCurrentItem(1);
        }));
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof WorkticketEvent){
                        getPresenter().getUnexamineNum(userInfo.getCompany().getId(), userInfo.getId());
                    }
                }));

    }

    private void setDrawable(int project2, int examine1) {
        Drawable drawable = getResources().getDrawable(project2);
        tvXiangmu.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null, null);
        tvXiangmu.setCompoundDrawablePadding(10);
        Drawable drawable1 = getResources().getDrawable(examine1);
        tvShenpi.setCompoundDrawablesWithIntrinsicBounds(drawable1,null,null, null);
        tvShenpi.setCompoundDrawablePadding(10);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        localename = bundle.getString("localename");
        type = bundle.getString("type");
    }

    @Nullable
    @Override
    protected WorkticketConstructionPresenter createPresenter() {
        return new WorkticketConstructionPresenter(this);
    }


    @Override
    public void Error(String error) {
        hideProgressDialog();
        ToastUtils.showShort(this, error);
    }

    @Override
    public void Success(String result) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                int value = data.getInt("value");
                if (value > 0) {
                    ivRedpoint.setVisibility(View.VISIBLE);
                } else {
                    ivRedpoint.setVisibility(View.INVISIBLE);
                }
            } else {
                ToastUtils.showShort(this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
