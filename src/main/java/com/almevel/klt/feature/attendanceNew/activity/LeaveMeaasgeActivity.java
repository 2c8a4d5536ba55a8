/*
 * Asks for a written reply and hands it back to the caller as the "text" extra with result code 1.
 * The "title" extra is shown in the title bar. Leaving by the title-bar button or by Back also
 * returns code 1, but with an empty Intent, so only the presence of the extra shows that text was
 * entered.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

import java.util.concurrent.TimeUnit;

public class LeaveMeaasgeActivity extends BaseActivity {
    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private String title;

    @Override
    public void handlerIntent(Bundle bundle) {
        // If the extra is absent, getString gives null, and the title bar would then read
        // "null的请假" through string concatenation.
        title = bundle.getString("title");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_leave_meaasge;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(title+"的请假");
        getTitleBar().setLeftOnClickListener(v -> {
            setResult(1, new Intent());
            finish();
        });
        // With throttleFirst, a second tap within one second is dropped, so the result is not set
        // and finish is not called twice.
        bindSubscription(RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (StringUtil.isNotEmpty(etDescribe.getText())) {
                Intent intent = new Intent();
                intent.putExtra("text", etDescribe.getText());
                setResult(1, intent);
                finish();
            } else {
                ToastUtils.showShort(this, "请填写批复意见");
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(1, new Intent());
        super.onBackPressed();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
