/*
 * Shows a web page in a WebView, taking the URL and title from the launch bundle, and picks one of
 * several header layouts to match them. handlerIntent fills url and title, and initUiAndListener
 * then reads both without null checks. initUiAndListener sets up the WebView, chooses the header
 * by title first and URL second, loads the page and wires the clicks. setTitleMessage adjusts the
 * header again whenever a page finishes loading or reports its title. Back actions step through
 * WebView history before closing, and onDestroy clears cookies and destroys the WebView.
 */
package com.almevel.klt.feature.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.concurrent.TimeUnit;

/**
 * 标题栏通过对URL分析进行控制
 */

public class HelpActivity extends BaseActivity {

    /**
     * These fields are filled by HelpActivity$$ViewBinder, so they stay package-private and their
     * types must match the layout's views.
     */
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    /**
     * 路径地址
     */
    private String url;

    /**
     * 标题名字
     */
    private String title;

    private String menutype;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_title)
    LinearLayout layoutTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_quit)
    ImageView ivQuit;
    @Bind(R.id.tv_titlebar)
    TextView tvTitlebar;
    @Bind(R.id.tv_rightview)
    TextView tvRightview;
    @Bind(R.id.rl_quit)
    RelativeLayout rlQuit;
    @Bind(R.id.rl_inspect_int_quit)
    RelativeLayout rlInspectIntQuit;
    @Bind(R.id.iv_hint)
    ImageView ivHint;
    @Bind(R.id.iv_ins_back)
    ImageView ivInsBack;
    @Bind(R.id.tv_ins_titlebar)
    TextView tvInsTitlebar;
    @Bind(R.id.rl_nodate)
    RelativeLayout rlNoData;
    @Bind(R.id.iv_ins_quit)
    ImageView ivInsQuit;

    /**
     * 初始化界面资源和事件处理
     */
    @Override
    public void initUiAndListener() {
        // Settings are applied before loadUrl further down, so the first page already runs with
        // JavaScript and storage enabled.
        initSetting();
        //开启进度条
        showProgressDialog();
        Logger.e("=========url=====" + url + "=====title=" + title);

        // The branch order matters here. A title that matches the lighting string but a URL off
        // the lighting index falls through to the later checks. title.equalsIgnoreCase throws if
        // the bundle had no title.
        if (title.equalsIgnoreCase(getString(R.string.zhaoming)) && url.startsWith("http://light.example/illumination/light/page/goto_index")) {
            getTitleBar().setVisibility(View.GONE);
            layoutTitle.setVisibility(View.VISIBLE);
            rlInspectIntQuit.setVisibility(View.GONE);
            tvTitle.setText(title);
            rlNoData.setVisibility(View.GONE);
            rlQuit.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.inspection))) {
            getTitleBar().setVisibility(View.GONE);
            layoutTitle.setVisibility(View.GONE);
            rlQuit.setVisibility(View.VISIBLE);
            rlInspectIntQuit.setVisibility(View.GONE);
            tvTitlebar.setText(title);
            rlNoData.setVisibility(View.GONE);
            if ("1".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId()) || "2".equalsIgnoreCase(UserInfoCache.getMyUserInfo().getRoleId())) {
                tvRightview.setText(getString(R.string.inpsectionstatement));
            }
        } else if (url.contains("cloud_server/polling/page/goto_home")) {
            //巡检页面
            rlQuit.setVisibility(View.INVISIBLE);
            getTitleBar().setVisibility(View.GONE);
            layoutTitle.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            rlInspectIntQuit.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            tvInsTitlebar.setText("我的巡检");
        } else if (url.contains("cloud_server/polling/page/goto_index")) {
            //巡检页面
            rlQuit.setVisibility(View.INVISIBLE);
            getTitleBar().setVisibility(View.GONE);
            layoutTitle.setVisibility(View.GONE);
            rlInspectIntQuit.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.GONE);
            tvInsTitlebar.setText("智能巡检");
        } else {
            // INVISIBLE keeps the custom header's space in the layout, unlike GONE in the other
            // branches.
            layoutTitle.setVisibility(View.INVISIBLE);
            getTitleBar().setSimpleMode(title);
            rlNoData.setVisibility(View.GONE);
            rlQuit.setVisibility(View.GONE);
        }
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("我得到的url" + url);
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("dianping://")
                            ) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // Both SDK branches load the URL in this same WebView, and returning true marks
                // the navigation as handled here.
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("TAG===onPageFinished==" + view.getUrl() + "==" + view.getTitle());
                // The view's current URL is passed, not the callback argument, so the header
                // follows the page actually shown.
                setTitleMessage(view.getUrl());
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                // Intermediate values are ignored; the dialog stays up until the load reaches 100.
                if (i == 100) {
                    hideProgressDialog();
                }
                super.onProgressChanged(view, i);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                Logger.e("TAG===onReceivedTitle===" + view.getUrl() + "==" + view.getTitle());
                // This also runs on title arrival, so the header can change before onPageFinished.
                // Running both is harmless because setTitleMessage only sets fixed values.
                setTitleMessage(view.getUrl());
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert is only logged; showing it is left to the default WebChromeClient
                // behaviour.
                Logger.e("TAG===onJsAlert==" + view.getUrl() + "==" + view.getTitle() + url + "---" + message + "----" + result.toString());
                return super.onJsAlert(view, url, message, result);
            }
        });
        // A synthetic back key goes through onKeyDown, so the left button steps back in page
        // history before closing. onKeyDown reads only the key code, not the event.
        getTitleBar().setLeftOnClickListener(view -> onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK)));
        //返回按钮的点击事件
        bindSubscription(RxView.clicks(ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK));
        }));
        //巡检返回
        bindSubscription(RxView.clicks(ivInsBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK));
        }));
        //关闭点击事件
        bindSubscription(RxView.clicks(ivInsQuit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Unlike the back buttons, the quit icons and ivBtnback close the activity
            // immediately, skipping WebView history.
            finish();
        }));
        //关闭点击事件
        bindSubscription(RxView.clicks(ivQuit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            finish();
        }));
        //返回按钮的点击事件
        bindSubscription(RxView.clicks(ivBtnback).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            finish();
        }));
        //巡检报表
        bindSubscription(RxView.clicks(tvRightview).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // The report page opens in BrowserActivity with the cached user's id appended as the
            // userId query value.
            BrowserActivity.start(HelpActivity.this, 2, "http://203.0.113.10:50059/cloud_server/nfc/page/goto_statement?userId=" + UserInfoCache.getMyUserInfo().getId(), getString(R.string.inpsectionstatement));
        }));
        //巡检提示
        bindSubscription(RxView.clicks(ivHint).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Shows a one-button dialog with an empty title and no callback, explaining how to
            // scan NFC points.
            EasyAlertDialogHelper.showOneButtonDiolag(this, "", "操作说明: 巡检进行中，请开启手机NFC或者连接NFC读卡设备，靠近巡检点NFC卡即可。", "确定", true, null);
        }));
    }

    /**
     * 设置标题栏信息
     *
     * @param url 连接地址
     */
    private void setTitleMessage(String url) {
        if (url.startsWith("http://light.example/illumination/light/page/goto_index")) {
            getTitleBar().setVisibility(View.GONE);
            layoutTitle.setVisibility(View.VISIBLE);
            layoutTitle.setBackgroundColor(Color.TRANSPARENT);
            tvTitle.setText(title);
            setStatusBarColor(Color.parseColor("#90BBBE"));
        } else if (getString(R.string.zhaoming).equalsIgnoreCase(title)) {
            getTitleBar().setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.GONE);
            getTitleBar().setSimpleMode(title);
            setStatusBarColor(Color.parseColor("#008ff3"));
        }
    }

    private void initSetting() {
        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//支持JavaScript
        mWebSettings.setDomStorageEnabled(true);//开启DOM存储
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        // File access is switched off through three separate flags: plain file access, file-URL
        // access to other files, and cross-origin access from file URLs.
        mWebSettings.setAllowFileAccess(false);//不允许访问本地文件
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // h5中的缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 适用于当前的页面合理的加载数据
        mWebSettings.setAppCacheEnabled(true);//开启应用缓存
        mWebSettings.setDatabaseEnabled(true);//数据库的访问
        mWebSettings.setDefaultTextEncodingName("UTF-8");//默认文本编码
        // With the wide viewport off, overview mode fits the page to the WebView width.
        mWebSettings.setUseWideViewPort(false);//不使用宽视口
        mWebSettings.setLoadWithOverviewMode(true);//使当前内容处于概述的模式
        mWebSettings.setGeolocationEnabled(true);//支持位置
        // h5中的图片信息加载
        mWebSettings.setBlockNetworkImage(false);//支持图片的加载流程
        mWebSettings.setSupportMultipleWindows(false);//不支持多窗口
        // 缩放控制的实现
        mWebSettings.setSupportZoom(true);//设置可以放大和缩小
        mWebSettings.setBuiltInZoomControls(true);//使用内置缩放
        mWebSettings.setDisplayZoomControls(false);//不显示缩放控件
    }

    /**
     * 参数处理
     *
     * @param bundle 传入的参数
     */
    @Override
    public void handlerIntent(Bundle bundle) {
        // A missing key leaves the field null, which initUiAndListener does not guard against for
        // url or title.
        url = bundle.getString("url");
        title = bundle.getString("title");
        menutype = bundle.getString("menutype");
    }

    /*退出时清除Cookie并销毁WebView*/
    @Override
    protected void onDestroy() {
        // CookieManager is a process-wide singleton, so this removes cookies for every WebView in
        // the app, not just this one. sync then pushes the removal to storage.
        CookieSyncManager.createInstance(this); //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
        // The clients are detached before destroy so no callback reaches the finishing activity.
        if (ObjUtil.isNotEmpty(mWebview)) {
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearCache(true);
            mWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebview != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        // Returns false for every touch event, whatever the base class uses it for.
        return false;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_help;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // The page needs no presenter, so none is created.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through HelpActivity$$ViewBinder, using this activity as both
        // target and view source.
        ButterKnife.bind(this);
    }
}
