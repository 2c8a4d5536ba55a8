/*
 * Shows a picker screen with three status options. Tapping an option returns its code and label to
 * the calling activity and closes this screen. The views come from the binder, and
 * initUiAndListener sets their labels and click streams. The title-bar back button closes the
 * screen without a result.
 */
package com.almevel.klt.feature.workticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WorketickettypeActivity extends BaseActivity {

    @Bind(R.id.tv_accident)
    TextView tvAccident;
    @Bind(R.id.tv_quality)
    TextView tvQuality;
    @Bind(R.id.tv_work)
    TextView tvWork;

    @Override
    public int initContentView() {
        return R.layout.activity_safelogtype;
    }

    @Override
    public void handlerIntent(Bundle intent) {

    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.examinetype));
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        tvAccident.setText(getString(R.string.examinetype_wait));
        tvQuality.setText(getString(R.string.examinetype_yes));
        tvWork.setText(getString(R.string.examinetype_no));
        // One Intent is shared by all three handlers; because each handler calls finish, normally
        // only the first tap's extras reach the caller.
        final Intent intent = new Intent();
        // throttleFirst lets through the first click in each one-second window and drops the rest,
        // so a double tap does not set the result twice.
        bindSubscription(RxView.clicks(tvAccident)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The result carries type as a string code: "0" for the wait label, "1"
                        // for yes and "2" for no, with typename holding the matching display text.
                        intent.putExtra("type", "0");
                        intent.putExtra("typename", getString(R.string.examinetype_wait));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
        bindSubscription(RxView.clicks(tvQuality)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        intent.putExtra("type", "1");
                        intent.putExtra("typename", getString(R.string.examinetype_yes));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
        bindSubscription(RxView.clicks(tvWork)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        intent.putExtra("type", "2");
                        intent.putExtra("typename", getString(R.string.examinetype_no));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
        // Going back through the title bar finishes without calling setResult, so the caller sees
        // RESULT_CANCELED and no extras.
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the screen does nothing beyond returning the chosen option.
        return null;
    }
}
