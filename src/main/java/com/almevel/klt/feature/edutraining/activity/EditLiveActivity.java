/*
 * Screen for starting a live training session. The user enters a title and can tick the record
 * option. A click asks the presenter to create the live room; the returned JSON is parsed into a
 * TrainListBean, and its channel name is used to create an AVChat room. When the room is created,
 * or already exists (code 417), the bean is marked with the record choice, the living screen opens
 * and this screen finishes. The progress dialog shown on click is hidden in each room result and
 * in both error callbacks.
 */
package com.almevel.klt.feature.edutraining.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.edutraining.EditliveContract;
import com.almevel.klt.feature.edutraining.bean.TrainListBean;
import com.almevel.klt.feature.edutraining.presenter.EditlivePresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.concurrent.TimeUnit;

public class EditLiveActivity extends BaseActivity<EditlivePresenter> implements EditliveContract.IView {

    @Bind(R.id.et_describe)
    EditTextHasSpeech etDescribe;
    @Bind(R.id.button)
    Button button;
    UserInfo userInfo;
    @Bind(R.id.checkbox)
    CheckBox checkBox;
    /**
     * Record choice: it is sent to createLiveRoom and copied onto the bean before the living
     * screen starts.
     */
    private boolean Checked=false;
    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_editlive;
    }

    @Override
    public void initUiAndListener() {
        userInfo= UserInfoCache.getMyUserInfo();
        // With no cached user, the user sees the login-expired toast and is logged out.
        if(ObjUtil.isEmpty(userInfo)){
            ToastUtils.showShort(this,getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this,false);
        }
        getTitleBar().setSimpleMode(getString(R.string.startlive),
                new ActionItem(R.drawable.nav_btn_help_normal,v->{
                    BrowserActivity.start(this,
                            2,
                            "http://www.help.example/help/index-tab.html", getString(R.string.eduhelp));
                }));
        getTitleBar().setLeftOnClickListener(v->{finish();});
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap sends only one create request.
        bindSubscription(RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ivStartLive ->{
                    // An empty title returns before the progress dialog is shown.
                    if (this.confirmTitle(etDescribe.getEdittext())){return;}
                    showProgressDialog();
                    if(ObjUtil.isNotEmpty(userInfo.getId())&&ObjUtil.isNotEmpty(userInfo.getCompany().getId())){
                        getPresenter().createLiveRoom(Checked,userInfo.getId(),userInfo.getCompany().getId(),etDescribe.getEdittext());
                    }
                }));

        checkBox.setChecked(Checked);
        // Checked starts false and flips on every change, so it tracks isChecked. Calling
        // setChecked with the state the box already has does not notify again, so this listener
        // does not re-enter itself.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->{
            Checked= !Checked;
            checkBox.setChecked(Checked);
        });
    }

    /**
     * A true result means "stop": the title is empty and a toast has already been shown.
     */
    private boolean confirmTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            ToastUtils.showShort(EditLiveActivity.this, "会议标题不能为空");
            return true;
        }
       return false;
    }

    @Nullable
    @Override
    protected EditlivePresenter createPresenter() {
        return new EditlivePresenter(this);
    }

    @Override
    public void LiveSuccess(String data) {
        // data is the decoded reply from the presenter; the progress dialog stays up until the
        // room-creation callback hides it.
        TrainListBean trainListBean = new Gson().fromJson(data,TrainListBean.class);
           createChannel(trainListBean);

    }

    @Override
    public void LiveError(String errMsg) {
        hideProgressDialog();
        ToastUtils.showShort(this,errMsg);
    }

    @Override
    public void Error(String errMsg) {
        hideProgressDialog();
        ToastUtils.showShort(this,errMsg);
    }


    private void createChannel(TrainListBean trainListBean) {
            // The room is named after the channel from the server reply; null is passed as the
            // second argument.
            AVChatManager.getInstance().createRoom(
                    trainListBean.getChannelName(),
                    null,
                    new AVChatCallback<AVChatChannelInfo>() {
                        @Override
                        public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                            Logger.e("我执行了createChannel onSuccess");
                            hideProgressDialog();
                            startLiveAvtivity(trainListBean);
                        }

                        @Override
                        public void onFailed(int code) {
                            Logger.e("我执行了createChannel onFailed" + code);
                            hideProgressDialog();
                            // 417: the room already exists, so it can be joined directly
                            if (code == 417) {
                                startLiveAvtivity(trainListBean);
                            } else {
                                ToastUtils.showShort(EditLiveActivity.this,getString(R.string.createchannel_error));
                            }
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            hideProgressDialog();
                            Logger.e("我执行了createChannel onException");
                            ToastUtils.showShort(EditLiveActivity.this,getString(R.string.createchannel_error));
                        }
                    });
    }

    private void startLiveAvtivity( TrainListBean bean) {
            // The record flag goes onto the bean here, because the server reply is parsed without
            // it. finish() then removes this screen, so Back from the living screen does not
            // return to the form.
            bean.setRecord(Checked);
            EdutrainLivingActivity.start(this,bean);
            finish();

    }
}
