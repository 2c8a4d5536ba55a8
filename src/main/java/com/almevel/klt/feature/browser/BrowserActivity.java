package com.almevel.klt.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.commen.constans.ConstansValue;
import com.almevel.klt.util.ObjUtil;

/**
 * H5 页面：在 WebView 中打开给定的地址，标题栏显示给定的标题
 */
public class BrowserActivity extends BaseActivity {

    public static final String PARAM_MODE = "mode";
    public static final String PARAM_URL = "url";
    public static final String PARAM_ICON = "icon";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_MENU_TYPE = "menutype";

    @Bind(R.id.webview)
    WebView mWebview;

    /**
     * 加载模式 ConstansValue.MODE_*
     */
    private int mode;
    private String url;
    private String title;

    public static void start(Context context, int mode, String url, String title) {
        start(context, BrowserActivity.class, mode, url, "", title, "");
    }

    public static void start(Context context, int mode, String url, String icon, String title, String menuType) {
        start(context, BrowserActivity.class, mode, url, icon, title, menuType);
    }

    static void start(Context context, Class<?> cls, int mode, String url, String icon, String title, String menuType) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(PARAM_MODE, mode);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_ICON, icon);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MENU_TYPE, menuType);
        context.startActivity(intent);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        mode = bundle.getInt(PARAM_MODE, ConstansValue.MODE_DEFAULT);
        url = bundle.getString(PARAM_URL);
        title = bundle.getString(PARAM_TITLE);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_browser;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(title == null ? "" : title);
        // 返回键先回退网页历史
        getTitleBar().setLeftOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        // 默认模式每次都走网络，sonic 模式可用缓存
        settings.setCacheMode(mode == ConstansValue.MODE_DEFAULT ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    hideProgressDialog();
                }
                super.onProgressChanged(view, progress);
            }
        });
        if (url != null) {
            mWebview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (ObjUtil.isNotEmpty(mWebview)) {
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
