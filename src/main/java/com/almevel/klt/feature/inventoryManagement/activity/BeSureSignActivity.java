/*
 * Serves one of two modes chosen by a start type in the intent extras: capturing a handwritten
 * signature and returning the saved image path, or collecting a refusal reason and returning that
 * text. handlerIntent stores the type, and initContent and the add-button handler both switch on
 * it. A switch on a null String throws NullPointerException, so the type must be set before the UI
 * is initialised. initContent hides the views of the other mode and caps the reason at 200
 * characters. The add button, throttled to one click per second, sets RESULT_OK with the matching
 * extra and finishes.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.signaturepad.SignaturePad;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BeSureSignActivity extends BaseActivity {


    /**
     * Callers put REQUEST_START_TYPE with START_TYPE_SIGN or START_TYPE_REFUSE, and read back
     * EXTRA_SIGN_PATH or EXTRA_REFUSE_REASON to match.
     */
    public static final String REQUEST_START_TYPE="startType";
    public static final String START_TYPE_SIGN="sign";
    public static final String START_TYPE_REFUSE="refuse";
    public static final String EXTRA_REFUSE_REASON="refuseReason";
    public static final String EXTRA_SIGN_PATH="path";

    @Bind(R.id.line_title_layout_id)
    LinearLayout lineTitleLayoutId;
    @Bind(R.id.sp_signaturepad)
    SignaturePad spSignaturepad;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.sgin_rl_id)
    RelativeLayout sginRlId;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_label_reason)
    TextView tvLabelReason;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.ll_reason)
    LinearLayout llReason;
    @Bind(R.id.rl_reason)
    RelativeLayout rlReason;

    /**
     * A value matching neither constant hides nothing, and the add button then neither sets a
     * result nor finishes.
     */
    private String startType;

    @Override
    public int initContentView() {
        return R.layout.activity_be_sure_sign;
    }

    @Override
    public void initUiAndListener() {
        initTitle();
        initRxClick();
        initContent();
    }

    private void initTitle() {
        getTitleBar().setSimpleMode("单据确认");
        getTitleBar().setBackgroundResource(R.drawable.bg_base);
        setStatusBarBackgroundResource(R.drawable.bg_base);
    }

    private void initContent() {
        // Sign mode hides the reason rows, while refuse mode hides the title line and the
        // signature area.
        switch (startType){
            case START_TYPE_SIGN:
                llReason.setVisibility(View.GONE);
                rlReason.setVisibility(View.GONE);
                break;
            case START_TYPE_REFUSE:
                lineTitleLayoutId.setVisibility(View.GONE);
                sginRlId.setVisibility(View.GONE);
                break;
        }

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limit the reason to 200 characters and show the current count
                String commentText = etReason.getText().toString();
                // Example: pasting 205 characters trims the text to 200 and puts the cursor at the
                // end; setText fires this callback again, and that pass sees 200 characters and
                // only updates the count.
                if (commentText.length() > 200) {
                    etReason.setText(commentText.substring(0, 200));
                    etReason.setSelection(200);

                }
                // The count is read after any trimming, so it never shows more than "200/200".
                tvCount.setText(etReason.getText().toString().length() + "/200");
            }
        });
    }


    /**
     * Used only in refuse mode. When StringUtil reports the reason as empty, it shows a toast and
     * returns false so the screen stays open.
     */
    private boolean checkInput() {
        String commentText=etReason.getText().toString();

        if(StringUtil.isEmpty(commentText)){
            ToastUtils.showShort(this, "请输入拒绝原因");
            return false;
        }
        return true;
    }

    private void initRxClick() {

        // throttleFirst passes the first tap and drops any further taps within one second, which
        // prevents a double save or a second finish.
        bindSubscription(RxView.clicks(tvAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                try {
                    Intent intent=new Intent();
                    switch (startType){
                        case START_TYPE_SIGN:
                            // The file name is the current time in milliseconds followed by
                            // "signature.jpg". Any exception from getting the bitmap or creating
                            // the file skips setResult and finish and goes to the toast below.
                            String filePath = FileUtil.createFile(spSignaturepad.getSignatureBitmap(),
                                    System.currentTimeMillis() + "signature.jpg").getPath();
                            intent.putExtra(EXTRA_SIGN_PATH,filePath);
                            setResult(RESULT_OK,intent);
                            finish();
                            break;
                        case START_TYPE_REFUSE:
                            // Returning here leaves the screen open with no result set.
                            if(!checkInput()) return;
                            intent.putExtra(EXTRA_REFUSE_REASON,etReason.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                            break;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(BeSureSignActivity.this, "图片保存失败,请检查是否开启存储权限");
                }
            }
        }));

        bindSubscription(RxView.clicks(ivClear).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                spSignaturepad.clear();
            }
        }));

        // The clear icon is enabled after a stroke is signed and disabled once the pad reports it
        // has been cleared.
        spSignaturepad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                Logger.e("---触摸开始---");
            }

            @Override
            public void onSigned() {
                ivClear.setEnabled(true);
            }

            @Override
            public void onClear() {
                ivClear.setEnabled(false);
            }
        });
    }


    @Override
    public void handlerIntent(Bundle extras) {
        // The extras bundle must not be null, or reading the type throws.
        startType=extras.getString(REQUEST_START_TYPE);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
