/*
 * Shows the about screen: the installed version, the newest version reported by the server, a
 * privacy page and a customer-service call. initUiAndListener asks the presenter for the latest
 * version and reads the installed version name, and the presenter answers through showSuccess or
 * showError. showSuccess parses the reply into UpData and compares the two versions into code.
 * Only then does it wire the latest-version row, whose tap reads code and upData. The other two
 * rows are wired at setup with one-second tap throttling.
 */
package com.almevel.klt.feature.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.main.model.UpData;
import com.almevel.klt.feature.mine.NewMineContract;
import com.almevel.klt.feature.mine.present.NewMinePresenter;
import com.almevel.klt.util.ResourceUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.UpdateAppUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import rx.functions.Action1;

/**
 * 关于
 */
public class NewAboutActivity extends BaseActivity<NewMinePresenter> implements NewMineContract.IView {

    @Bind(R.id.version_code)
    TextView versionCode;

    @Bind(R.id.iv_show_dot)
    ImageView ivShowDot;

    @Bind(R.id.layout_latest_version)
    RelativeLayout layoutLatestVersion;

    @Bind(R.id.layout_server_term)
    RelativeLayout layoutServerTerm;

    @Bind(R.id.layout_server_phone)
    RelativeLayout layoutServerPhone;

    @Bind(R.id.tv_lasted_version)
    TextView tvLastedVersion;

    @Bind(R.id.iv_forward_phone)
    ImageView ivForwardPhone;

    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    //比较版本结果
    private int code;
    //当前版本
    private String currentVersion;
    //最新版本
    private String newVersion;
    /**
     * Replaced in the click handler by an instance built from this activity and the server data
     * when a newer version exists.
     */
    private UpdateAppUtil updateAppUtil;
    private ArrayList<String> marketPkgs;

    @Override
    public int initContentView() {
        return R.layout.activity_about_new;
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("关于");
        getPresenter().appUpdate("", "");
        // The installed version name is shown with a leading v, so 2.1.0 displays as v2.1.0.
        currentVersion = ResourceUtil.getVersionName(this);
        versionCode.setText("v" + currentVersion);
        bindSubscription(RxView.clicks(layoutServerTerm).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String url = "http://www.app-site.example/privacy.html";
                        String title = getString(R.string.yinsi);
                        // Opens the privacy page in the in-app browser, titled with the yinsi
                        // string.
                        BrowserActivity.start(NewAboutActivity.this, 2, url, title);
                    }
                }));
        bindSubscription(RxView.clicks(layoutServerPhone).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The number is dialled only after the user confirms; the cancel action is
                        // empty, so declining does nothing further.
                        EasyAlertDialogHelper.createOkCancelDiolag(NewAboutActivity.this, null,
                                "      确认拨打客服电话：" + getResources().getString(R.string.server_phone_number),
                                getString(R.string.call_phone), getString(R.string.cancel), true,
                                new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doCancelAction() {

                                    }
                                    @Override
                                    public void doOkAction() {
                                        Intent intent = new Intent();
                                        //设置Action，这是要跟系统中的呼叫拨号器中的intent-filter的Action一样
                                        intent.setAction(Intent.ACTION_CALL);
                                        //设置Data,这是要传递的数据，格式是URI,这里表示传递电话号码
                                        intent.setData(Uri.parse("tel:" + getResources().getString(R.string.server_phone_number)));
                                        // ACTION_CALL places the call directly instead of opening
                                        // the dialer, which Android allows only when the
                                        // CALL_PHONE permission is granted.
                                        NewAboutActivity.this.startActivity(intent);
                                    }
                                }).show();
                    }
                }));
    }

    private void goScore() {
        // Opens this app's store page through the market scheme, keyed by the package name;
        // FLAG_ACTIVITY_NEW_TASK lets it start in a new task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    protected NewMinePresenter createPresenter() {
        return new NewMinePresenter(this);
    }

    @Override
    public void showError(int errorCode) {
        // Every failure gives the same message that the latest version was not obtained; the error
        // code is not shown.
        hideProgressDialog();
        ToastUtils.showShort(this, "未获取到最新版本");
    }

    @Override
    public void showSuccess(String string) {
        hideProgressDialog();
        UpData upData = new Gson().fromJson(string, UpData.class);
        newVersion = upData.getVersion();
        tvLastedVersion.setText("v" + newVersion);
        updateAppUtil = new UpdateAppUtil();
        // The result drives both the dot and the tap. A negative code shows the dot, and a tap
        // then builds UpdateAppUtil with upData; zero means already up to date; a positive code
        // reports that no version was detected.
        code = updateAppUtil.VersionCompare(currentVersion, newVersion);
        if (code < 0) {
            ivShowDot.setVisibility(View.VISIBLE);
        } else {
            ivShowDot.setVisibility(View.GONE);
        }
        // This listener is attached only after a successful reply, so before that, or after
        // showError, the latest-version row reacts to no taps.
        bindSubscription(RxView.clicks(layoutLatestVersion).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (code == 0) {
                            ToastUtils.showShort(NewAboutActivity.this, "当前已是最新版本");
                        } else if (code < 0) {
                            updateAppUtil = new UpdateAppUtil(NewAboutActivity.this, upData);
                        } else {
                            ToastUtils.showShort(NewAboutActivity.this, "未检测到版本");
                        }
                    }
                }));
        Logger.getLogger("版本比较结果=" + currentVersion + "-----" + newVersion + " 结果=" + code);
        Log.e("tag111111222", "版本比较结果=" + currentVersion + "-----" + newVersion + "结果2=" + code);
    }

}
