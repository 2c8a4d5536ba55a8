/*
 * Shows the activity_new_apply_text layout. It reads no intent extras, sets no listeners and has
 * no presenter, since createPresenter returns null.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;

public class NewApplyTextActivity extends BaseActivity {
    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_new_apply_text;
    }

    @Override
    public void initUiAndListener() {

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
