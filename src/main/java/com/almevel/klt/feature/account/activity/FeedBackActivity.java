/*
 * Feedback screen whose title bar has a back action and a submit action. Back toggles the soft
 * keyboard off and closes the screen. Submit reads the text field, rejects empty input, shows a
 * progress dialog and passes the cached user id and text to FeedBackPresenter.submit. The
 * presenter answers through showSuccess, which confirms and closes the screen, or showError, which
 * hides the dialog and turns a numeric code into a toast.
 */
package com.almevel.klt.feature.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.account.FeedBackContract;
import com.almevel.klt.feature.account.presenter.FeedBackPresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.titlebar.ActionItem;

/**
 * description：意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.IView {
    private String content;
    @Bind(R.id.editTextMessage)
    FJEditTextCount editTextMessage;
    private String userid;

    @Override
    public void initUiAndListener() {
        // The user id is read once when the UI is set up, and every later submission sends this
        // value.
        userid = UserInfoCache.getMyUserInfo().getId();
        getTitleBar().setSimpleMode(getString(R.string.feedback),
                new ActionItem("", R.drawable.titlebar_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭软键盘的方法代码
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.isActive();
                        // HIDE_NOT_ALWAYS asks for the keyboard to be hidden unless it was forced
                        // open, before the activity finishes.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        finish();
                    }
                }), new ActionItem("提交", v -> {
                   content = editTextMessage.getText();
                     // confirmcontent returns true for invalid input, so true means abort before
                     // any dialog or request starts.
                     if (confirmcontent(content)) {
                        return;
                    }
                    showProgressDialog();
                    getPresenter().submit(userid,content);
                }));
    }

    /**
     * Returns true when the content is empty. It focuses the field and shows a toast so the user
     * can type straight away.
     */
    private boolean confirmcontent(String content) {
        if (StringUtil.isEmpty(content)) {
            editTextMessage.requestFocus();
            ToastUtils.showShort(this, "反馈意见不能为空");
            return true;
        }
        return false;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Nullable
    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void showError(int errorCode) {
        hideProgressDialog();
        // 403 maps to the empty-data message and 406 to the parse-error message. Any other code,
        // including the 405 sent by FeedBackPresenter, falls through to the generic request-error
        // message.
        switch (errorCode) {
            case 403://数据为空
                ToastUtils.showShort(FeedBackActivity.this, getResources().getString(R.string.show_request_empty));
                break;
            case 406://解析错误
                ToastUtils.showShort(FeedBackActivity.this, getResources().getString(R.string.show_analysis_error));
                break;
            default://请求错误
                ToastUtils.showShort(FeedBackActivity.this, getResources().getString(R.string.show_request_error));
                break;
        }

    }

    @Override
    public void showSuccess() {
        hideProgressDialog();
        ToastUtils.showShort(FeedBackActivity.this,"反馈意见上传成功");
        finish();
    }


}
