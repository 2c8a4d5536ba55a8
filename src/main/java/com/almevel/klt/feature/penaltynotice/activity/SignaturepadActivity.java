/*
 * Lets the user draw a signature and returns it as a saved image. The confirm button in the title
 * bar starts disabled. The pad's listener enables confirm and clear when a signature is made and
 * disables both when the pad is cleared. Confirming writes the pad bitmap to a JPEG through
 * FileUtil and returns its path under "path" with RESULT_OK. If saving fails, the screen stays
 * open and a storage-permission toast is shown.
 */
package com.almevel.klt.feature.penaltynotice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.signaturepad.SignaturePad;

import java.io.File;

/**
 * 签批
 */

public class SignaturepadActivity extends BaseActivity {
    @Bind(R.id.sp_signaturepad)
    SignaturePad mSpSignaturepad;
    @Bind(R.id.iv_clear)
    ImageView mBtnClear;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.sign));
        getTitleBar().getRightView().setText(getString(R.string.ok));
        getTitleBar().getRightView().setEnabled(false);
        getTitleBar().setRightOnClickListener(v -> {
            try {
                // The current-millis prefix keeps files from separate saves apart under distinct
                // names.
                File file = FileUtil.createFile(mSpSignaturepad.getSignatureBitmap(), System.currentTimeMillis() + "signature.jpg");
                Intent intent = new Intent();
                intent.putExtra("path",file.getPath());
                setResult(RESULT_OK,intent);
                finish();
            } catch (Exception e) {
                ToastUtils.showShort(this, "图片保存失败,请检查是否开启存储权限");
            }
        });
        mSpSignaturepad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                Logger.e("---触摸开始---");
            }

            @Override
            public void onSigned() {
                mBtnClear.setEnabled(true);
                getTitleBar().getRightView().setEnabled(true);
            }

            @Override
            public void onClear() {
                mBtnClear.setEnabled(false);
                getTitleBar().getRightView().setEnabled(false);
            }
        });

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter: all the work here stays local to the pad and the saved file.
        return null;
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent ev) {
        return false;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_signaturepad;
    }

    @OnClick(R.id.iv_clear)
    public void onClick() {
        // Runs through the binder's debounced listener and wipes the drawn strokes from the pad.
        mSpSignaturepad.clear();
    }


}
