package com.almevel.klt.feature.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.PushType;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.event.MessageShowEvent;
import com.almevel.klt.data.bean.event.StopSpeechEvent;
import com.almevel.klt.feature.main.MainContract;
import com.almevel.klt.feature.main.fragment.HomeFragment;
import com.almevel.klt.feature.main.fragment.HwContactsFragment;
import com.almevel.klt.feature.main.fragment.NewMessageFragment;
import com.almevel.klt.feature.main.fragment.NewMineFragment;
import com.almevel.klt.feature.main.liveutil.MyJobService;
import com.almevel.klt.feature.main.model.UpData;
import com.almevel.klt.feature.main.presenter.MainPresenter;
import com.almevel.klt.feature.main.receiver.UploadNfcService;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.UpdateAppUtil;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;
import com.almevel.klt.widget.popmenu.MoreWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 主界面：首页、消息、通讯录、我的 四个页签，中间 "+" 弹出更多窗体
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.IView {

    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @Bind(R.id.viewPager)
    XViewPager viewPager;
    @Bind(R.id.tv_tab_home)
    TextView tvTabHome;
    @Bind(R.id.tv_tab_message)
    TextView tvTabMessage;
    @Bind(R.id.tv_tab_more)
    TextView tvTabMore;
    @Bind(R.id.tv_tab_contacts)
    TextView tvTabContacts;
    @Bind(R.id.tv_tab_mine)
    TextView tvTabMine;

    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView[] tabs;
    private MoreWindow mMoreWindow;
    //语音播报
    private TextToSpeech mSpeech;
    //报警弹窗“查看”打开时为 "1"
    private String pushType;

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        tabs = new TextView[]{tvTabHome, tvTabMessage, tvTabContacts, tvTabMine};
        fragmentList.add(new HomeFragment());
        fragmentList.add(new NewMessageFragment());
        fragmentList.add(new HwContactsFragment());
        fragmentList.add(new NewMineFragment());
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setEnableScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabView(position);
            }
        });
        showTab(PushType.TYPE_PUSH_1.equals(pushType) ? 1 : 0);
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            bindSubscription(RxView.clicks(tabs[i]).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> showTab(position)));
        }
        //更多
        bindSubscription(RxView.clicks(tvTabMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> showMoreWindow(tvTabMore)));

        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof MessageShowEvent) {
                        //首页消息滚动条点击，切到消息页
                        showTab(1);
                    } else if (o instanceof StopSpeechEvent) {
                        stopSpeech();
                    } else if (o instanceof MessageBean && AuthPreferences.getvoiceSpeech("speech")) {
                        //语音播报推送来的消息
                        mSpeech.speak(((MessageBean) o).getMessageContent(), TextToSpeech.QUEUE_ADD, null, null);
                    }
                }));

        mSpeech = new TextToSpeech(getApplicationContext(), status -> {
        });
        //定位保活
        startService(new Intent(this, MyJobService.class));
        //上报离线巡检
        startService(new Intent(this, UploadNfcService.class));
        //版本检查
        String companyCode = ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())
                ? UserInfoCache.getMyUserInfo().getCompany().getId() : "";
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        getPresenter().appupdate(versionName, companyCode);
    }

    @Override
    public void handlerIntent(Bundle extras) {
        pushType = ObjUtil.isNotEmpty(extras) ? extras.getString("push_type") : null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (PushType.TYPE_PUSH_1.equals(intent.getStringExtra("push_type"))) {
            showTab(1);
        }
    }

    @Nullable
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    private void showTab(int position) {
        viewPager.setCurrentItem(position, false);
        setTabView(position);
    }

    /**
     * 选中页签的文字变蓝
     */
    private void setTabView(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.title_008ff3 : R.color.text_grey));
        }
    }

    private void showMoreWindow(View view) {
        if (null == mMoreWindow) {
            mMoreWindow = new MoreWindow(this);
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(view, 100);
    }

    private void stopSpeech() {
        if (ObjUtil.isNotEmpty(mSpeech)) {
            mSpeech.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ObjUtil.isNotEmpty(mMoreWindow) && mMoreWindow.isShow()) {
            mMoreWindow.close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ObjUtil.isNotEmpty(mMoreWindow)) {
            mMoreWindow.destroy();
        }
        if (ObjUtil.isNotEmpty(mSpeech)) {
            mSpeech.shutdown();
        }
    }

    @Override
    public void showError(int errorCode) {
    }

    @Override
    public void showSuccess() {
    }

    /**
     * 版本检查结果：交给 UpdateAppUtil 比较并提示升级
     */
    @Override
    public void showSuccess(String response) {
        UpData upData = new Gson().fromJson(response, UpData.class);
        if (ObjUtil.isNotEmpty(upData) && StringUtil.isNotEmpty(upData.getVersion())) {
            new UpdateAppUtil(this, upData);
        }
    }

    @Override
    public void onNfcSuccess(String response) {
    }

    @Override
    public void onNfcFailed(String error) {
    }

    @Override
    public void onFaceCompanySuccess(String result) {
    }

    @Override
    public void onFaceCompanyError(String erroe) {
    }

    @Override
    public void onVehicleMsgSuccess(String carNumberType) {
    }

    @Override
    public void onVehicleMsgFailed(String error) {
    }
}
