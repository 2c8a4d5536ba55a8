/*
 * Shows three log type choices; a tap puts a type code and its display name into a result Intent,
 * returns it to the calling activity and closes the screen.
 */
package com.almevel.klt.feature.safelog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;

import java.util.concurrent.TimeUnit;

public class SafeLogtypeActivity extends BaseActivity {
    @Bind(R.id.tv_accident)
    TextView tvAccident;
    @Bind(R.id.tv_quality)
    TextView tvQuality;
    @Bind(R.id.tv_work)
    TextView tvWork;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.log_type));
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        // One Intent is shared by all three handlers, and each one overwrites the same two extras
        // before finishing.
        Intent intent=new Intent();
        // throttleFirst lets the first click through and drops further clicks on this view for one
        // second, so a double tap does not run the handler twice.
        bindSubscription(RxView.clicks(tvAccident).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid->{
            // Type codes are strings: "1" for safety, "2" for quality, "3" for work.
            intent.putExtra("type","1");
            intent.putExtra("typename",getString(R.string.log_safety));
            setResult(RESULT_OK,intent);
            finish();
        }));
        bindSubscription(RxView.clicks(tvQuality).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid->{
            intent.putExtra("type","2");
            intent.putExtra("typename",getString(R.string.log_quality));
            setResult(RESULT_OK,intent);
            finish();
        }));
        bindSubscription(RxView.clicks(tvWork).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid->{
            intent.putExtra("type","3");
            intent.putExtra("typename",getString(R.string.log_work));
            setResult(RESULT_OK,intent);
            finish();
        }));
        // The back button finishes without setResult, so the caller gets Android's default
        // RESULT_CANCELED and no extras.
        getTitleBar().setLeftOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Returns null because this screen sends no requests.
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reads nothing from the launching intent.
     */
    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_safelogtype;
    }
}
