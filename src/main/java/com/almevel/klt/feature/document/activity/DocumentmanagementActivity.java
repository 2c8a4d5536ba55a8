/*
 * Document management screen with two tabs, a personal document page and a share list, held in a
 * pager that cannot be swiped; the two text buttons act as a segmented switch. handlerIntent
 * stores the starting tab and the share list's starting page, and initUiAndListener reads them
 * when it builds the fragments and selects the first tab. setTitleView repaints the switch and
 * decides whether the batch button shows. That decision reads the share fragment's inner pager, or
 * falls back to shareposition when that pager is not yet available.
 */
package com.almevel.klt.feature.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.document.fragment.MyDocumentfragment;
import com.almevel.klt.feature.document.fragment.Sharelistfragment;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DocumentmanagementActivity extends BaseActivity {

    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    private List<Fragment> fragmentList = new ArrayList<>();
    @Bind(R.id.viewPager)
    XViewPager viewPager;
    @Bind(R.id.rbtn_wd)
    TextView rbtnWd;
    @Bind(R.id.rbtn_fx)
    TextView rbtnFx;
    @Bind(R.id.tv_batch)
    TextView tvBatch;
    private Sharelistfragment sharelistfragment;
    /**
     * Both stay 0 unless handlerIntent sets them before initUiAndListener reads them.
     */
    private int preposition, shareposition;

    @Override
    public int initContentView() {
        return R.layout.activity_documentmanagement;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        // Kept in a field because setTitleView queries this fragment's inner pager.
        sharelistfragment = Sharelistfragment.getInstance(shareposition);
        fragmentList.add(new MyDocumentfragment());
        fragmentList.add(sharelistfragment);
        // A limit of 2, equal to the page count, keeps both fragments alive, so the share
        // fragment's inner pager survives tab switches.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // With swiping off, tabs change only through the two buttons or setTitleView.
        viewPager.setEnableScroll(false);

        // With no position extra, preposition is 0 and the personal document tab opens.
        setTitleView(preposition);
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap acts once.
        bindSubscription(RxView.clicks(ivBtnback).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            finish();
        }));
        bindSubscription(RxView.clicks(rbtnWd).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            viewPager.setCurrentItem(0);
        }));
        bindSubscription(RxView.clicks(rbtnFx).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            viewPager.setCurrentItem(1);
        }));
        // The batch screen is started with type "cancel".
        bindSubscription(RxView.clicks(tvBatch).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(DocumentmanagementActivity.this, BatchdocumentActivity.class);
            intent.putExtra("type", "cancel");
            startActivity(intent);
        }));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setTitleView sets the already current item again; ViewPager does not fire
                // onPageSelected for that, so no loop occurs.
                setTitleView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any position other than 0 is treated as the share tab. The selected button gets its ffffff
     * background and title_008ff3 text, and the other button gets the opposite.
     */
    private void setTitleView(int position) {
        viewPager.setCurrentItem(position);
        if (position == 0) {
            rbtnWd.setBackgroundResource(R.drawable.trainffffffleft_bg);
            rbtnFx.setBackgroundResource(R.drawable.train008ff3right_bg);
            rbtnWd.setTextColor(getResources().getColor(R.color.title_008ff3));
            rbtnFx.setTextColor(getResources().getColor(R.color.white));
            // The batch button never shows on the personal document tab.
            tvBatch.setVisibility(View.INVISIBLE);
        } else {
            rbtnWd.setBackgroundResource(R.drawable.train008ff3left_bg);
            rbtnFx.setBackgroundResource(R.drawable.trainffffffright_bg);
            rbtnFx.setTextColor(getResources().getColor(R.color.title_008ff3));
            rbtnWd.setTextColor(getResources().getColor(R.color.white));

            // On the share tab the button shows only while the inner pager is on its page 0 and
            // hides on page 1. For example, if the inner pager does not exist yet and
            // shareposition is 1, the last branch hides it.
            if (ObjUtil.isNotEmpty(sharelistfragment.getViewPager()) && sharelistfragment.getViewPager().getCurrentItem() == 0) {
                tvBatch.setVisibility(View.VISIBLE);
            } else if (ObjUtil.isNotEmpty(sharelistfragment.getViewPager()) && sharelistfragment.getViewPager().getCurrentItem() == 1) {
                tvBatch.setVisibility(View.INVISIBLE);
            } else if (shareposition == 0) {
                // 分享页的 ViewPager 尚未创建时，按初始位置判断
                tvBatch.setVisibility(View.VISIBLE);
            } else {
                tvBatch.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Missing keys read as 0; the bundle itself must not be null.
        preposition = bundle.getInt("position");
        shareposition = bundle.getInt("shareposition");
    }

    /**
     * 设置批量按钮的可见性
     *
     * @param batch
     */
    public void setBatch(int batch) {
        // Takes a View visibility constant as is; the value holds until the next tab change runs
        // setTitleView again.
        tvBatch.setVisibility(batch);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }
}
