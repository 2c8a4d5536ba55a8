/*
 * Shows a screen where the user picks one of two problem types, a safety accident or a safety
 * hazard, and hands the choice back to the calling activity as a result. Tapping either text view
 * puts a type code and a display name into one shared Intent, sets RESULT_OK and finishes. The
 * title bar's back button finishes without setting a result, so the caller receives Android's
 * default cancelled result.
 */
package com.almevel.klt.feature.safeaccident.activity;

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

public class SafetyTypeActivity extends BaseActivity {
    @Bind(R.id.tv_accident)
    TextView tvAccident;
    @Bind(R.id.tv_hiddendanger)
    TextView tvHiddendanger;


    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen's only logic is in the click handlers set up in
        // initUiAndListener.
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_safetytype;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("问题类型");
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        // Both click handlers share this one Intent; each finishes right after setting its extras,
        // so the caller sees the "type" and "typename" of the tapped view.
        final Intent intent = new Intent();

        // throttleFirst passes only the first click in each one-second window, so a double tap
        // does not set the result and call finish twice. Tapping here returns type "1" with its
        // matching name.
        RxView.clicks(tvAccident).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            intent.putExtra("type", "1");
            intent.putExtra("typename", "安全事故");
            setResult(RESULT_OK, intent);
            finish();
        });
        // Tapping here returns type "2" with its matching name.
        RxView.clicks(tvHiddendanger).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            intent.putExtra("type", "2");
            intent.putExtra("typename", "安全隐患");
            setResult(RESULT_OK, intent);
            finish();
        });

        // Finishing without setResult makes the caller receive RESULT_CANCELED and no extras.
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
