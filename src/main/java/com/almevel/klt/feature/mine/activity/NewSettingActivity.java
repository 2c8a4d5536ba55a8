/*
 * Settings screen that restores and saves the voice-announcement and do-not-disturb switches,
 * shows and clears the cache size, and confirms logout. The two checkbox listeners depend on each
 * other: turning do-not-disturb on forces announcements off, and announcements cannot be switched
 * on while do-not-disturb is checked. Clearing the cache goes through the bound onClick and then
 * recomputes the size shown.
 */
package com.almevel.klt.feature.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.data.bean.event.StopSpeechEvent;
import com.almevel.klt.feature.account.SettingContract;
import com.almevel.klt.feature.account.presenter.SettingPresenter;
import com.almevel.klt.feature.mine.CleanMessageUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.concurrent.TimeUnit;

public class NewSettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.IView {

    @Bind(R.id.checkbox)
    CheckBox checkBox;
    @Bind(R.id.cb_messagefree)
    CheckBox cb_messagefree;
    @Bind(R.id.btn_exit)
    Button btnExit;
    @Bind(R.id.layout_clean_cache)
    RelativeLayout layoutCleanCache;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;


    @Override
    public void handlerIntent(Bundle bundle) {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_setting_new;
    }


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.setting));
        setttingSpeechChecked();
        settingMessageFreeChecked();
        //获取当前缓存大小并且显示出来
        try {
            // If computing the size throws, the stack trace is printed and the label keeps its
            // layout text.
            String cacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //退出登录
        bindSubscription(RxView.clicks(btnExit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确认退出登录？",
                getString(R.string.confirm),
                getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    // Because of throttleFirst, only the first tap in each one-second window opens
                    // this dialog; cancel just closes it.
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // The stop-speech event goes out on the RxBus before logout starts.
                        RxBusUtil.getInstance().send(new StopSpeechEvent());
                        LogoutHelper.logout(NewSettingActivity.this, false);
                    }
                }).show()));

    }

    /**
     * 设置消息免打扰状态
     */
    private void settingMessageFreeChecked() {
        boolean isFree = AuthPreferences.getMessageFree();
        cb_messagefree.setChecked(isFree);
        cb_messagefree.setOnCheckedChangeListener((compoundButton, b) -> {
            // Unchecking the announcement box also runs that box's listener with false, which
            // sends a StopSpeechEvent and saves false; the save on the next line then writes the
            // same value again.
            if (b) {
                checkBox.setChecked(false);
                AuthPreferences.savevoiceSpeech("speech", false);
                AuthPreferences.saveMessageFree(b);
            } else {
                AuthPreferences.saveMessageFree(b);
            }
        });
    }

    /**
     * 设置播报开启或关闭状态
     */
    private void setttingSpeechChecked() {
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the listener or send a StopSpeechEvent.
        checkBox.setChecked(AuthPreferences.getvoiceSpeech("speech"));
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            Logger.e("消息免打扰" + b);
            if (b) {
                // Example: with do-not-disturb checked, a tap makes this true. The toast shows,
                // and setChecked(false) re-enters this listener with false, which sends
                // StopSpeechEvent and saves false; control then returns here and saves false once
                // more.
                if (cb_messagefree.isChecked()) {
                    if (b) {
                        ToastUtils.showShort(NewSettingActivity.this, "请先关闭消息免打扰");
                    }
                    checkBox.setChecked(false);
                    AuthPreferences.savevoiceSpeech("speech", false);
                } else {
                    AuthPreferences.savevoiceSpeech("speech", b);

                }
            } else {
                // Turning announcements off always sends StopSpeechEvent, including when the
                // change comes from the other switch or from the revert above.
                RxBusUtil.getInstance().send(new StopSpeechEvent());
                AuthPreferences.savevoiceSpeech("speech", b);

            }
        });
    }


    @Nullable
    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @OnClick({R.id.layout_clean_cache})
    public void onClick(View view) {
        // Only the cache row is bound to this handler, so any other id falls through with no
        // effect.
        if (view.getId() == R.id.layout_clean_cache) {
            cleanCache();
        }
    }

    /**
     * 清除缓存
     */
    private void cleanCache() {
        // The label is recomputed after clearing rather than set to zero, so it shows whatever
        // size CleanMessageUtil still reports.
        CleanMessageUtil.clearAllCache(this);
        ToastUtils.showShort(this, "缓存已清除");
        try {
            String cacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
