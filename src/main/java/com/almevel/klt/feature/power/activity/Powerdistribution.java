/*
 * Activity that shows power distribution pages for one site at a time in a WebView. Setup hides
 * the title bar, configures the WebView, builds a dropdown list of sites, shows a progress dialog
 * and asks the presenter for all sites. showSuccess parses the returned JSON array, selects the
 * first site and loads the base URL from the intent with that site's ID appended. Picking another
 * site in the dropdown reloads either that base page or the search page for the new site. Whenever
 * a page finishes or reports its title, setOrientainon sets screen orientation and header controls
 * from the URL prefix, and back walks WebView history before closing.
 */
package com.almevel.klt.feature.power.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.power.PowerAdapter;
import com.almevel.klt.feature.power.PowerContract;
import com.almevel.klt.feature.power.data.SiteBean;
import com.almevel.klt.feature.power.presenter.PowerPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.wraprecyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Powerdistribution extends BaseActivity<PowerPresenter> implements PowerContract.IView{
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.text_title)
    TextView spinner;
    @Bind(R.id.iv_btnsearch)
    ImageView ivBtnsearch;
    @Bind(R.id.iv_btnclose)
    ImageView ivBtnclose;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.relativelayout)
    RelativeLayout relativelayout;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    private Gson mGson;
    PopupWindow popupWindow;
    /**
     * Sites in the order parsed; a dropdown pick indexes into this list by the adapter's row
     * position, which matches because the adapter gets its copy from this same list.
     */
    private List<SiteBean> datas = new ArrayList<SiteBean>();

    RecyclerView recyclerview;
    PowerAdapter poweradapter;
    /**
     * Base page URL from the intent; the site ID is appended with no separator.
     */
    private String url;
    private String sitetitle;
    /**
     * Set from the first site in showSuccess and replaced on each dropdown pick; the search button
     * builds its URL from the current value.
     */
    private String siteid;

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        mGson= new Gson();
        initSetting();//初始化webview
        initPopWindow();
        // The dialog is hidden when page progress reaches 100, when an error is shown, or in
        // showSuccess when the site list is empty.
        showProgressDialog();
        getPresenter().getAllsite();
        // Navigation stays inside this WebView because the client loads each requested URL itself
        // and returns true.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("TAG===onPageFinished==" + view.getUrl() + "==" + view.getTitle());
                // Both page finish and title receipt call setOrientainon, so header text and
                // orientation can be applied more than once for the same page.
                if (ObjUtil.isNotEmpty(view)) {
                        setOrientainon(view.getUrl(),view.getTitle());
                }
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress hides the dialog, so it stays up across partial loads.
                if (newProgress == 100) {
                    hideProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.e("TAG===onReceivedTitle===" + view.getUrl() + "==" + view.getTitle());
                if (ObjUtil.isNotEmpty(view)) {
                    setOrientainon(view.getUrl(),view.getTitle());
                }
            }
        });
        //返回
        bindSubscription(RxView.clicks(ivBtnback)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Sends the back arrow through onKeyDown with a back key event, so it steps
                    // through WebView history just like the hardware back key.
                    onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.KEYCODE_BACK,KeyEvent.KEYCODE_BACK));
                }));
        //关闭
        bindSubscription(RxView.clicks(ivBtnclose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                     finish();
                }));
        bindSubscription(RxView.clicks(ivBtnsearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    showProgressDialog();
                    // Opens the search page for the current site and shows the progress dialog
                    // until it finishes loading.
                    String urlsearh="http://203.0.113.10:50059/statement/power/distribution/goto_search?siteId="+siteid;
                    webview.loadUrl(urlsearh);
                }));
        //点击目的地
        bindSubscription(RxView.clicks(relativelayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Each tap on the header area toggles the site popup, which drops down beneath
                    // the title text.
                    if (ObjUtil.isNotEmpty(popupWindow)) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            popupWindow.showAsDropDown(spinner);
                        }
                    }

                }));

    }

    /**
     * Builds the site popup with a vertical divided list; it has to run before showSuccess, which
     * refreshes the adapter created here.
     */
    private void initPopWindow() {
        View view = View.inflate(this, R.layout.popwindow_recyclerview, null);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,1));


        poweradapter = new PowerAdapter(this);
        recyclerview.setAdapter(poweradapter);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside outside touch, so a tap outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        //PowerAdapter的点击事件
        poweradapter.setOnItemClickLitener((itemView, position) -> {
            sitetitle=datas.get(position).getSiteName();
            siteid=datas.get(position).getSiteId();
            spinner.setText(sitetitle);
            if(!webview.getUrl().startsWith("http://203.0.113.10:50059/statement/power/distribution/goto_search?siteId=")){
                showProgressDialog();
                webview.loadUrl( url+siteid);
            }else{
                String urlsearch="http://203.0.113.10:50059/statement/power/distribution/goto_search?siteId="+siteid;
                webview.loadUrl(urlsearch);
            }
            popupWindow.dismiss();
        });
    }

    /**
     * Chooses one of three header states by URL prefix. The detail page switches to landscape,
     * hides the search and next icons and stops the header from opening the dropdown. The search
     * page uses portrait, hides only search and keeps the dropdown. Any other page uses portrait
     * and shows both icons. A non-empty page title replaces the header text in all three cases.
     */
    private void setOrientainon(String url,String title) {
            if (url.startsWith("http://203.0.113.10:50150/statement/power/distribution/goto_detail")) {
                // Orientation is requested only when it differs from the current request, so
                // repeat calls for the same page do not ask for it again.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
                }
                if(ObjUtil.isNotEmpty(title)){
                    spinner.setText(title);
                }
                ivBtnsearch.setVisibility(View.INVISIBLE);

                ivNext.setVisibility(View.INVISIBLE);
                // Not clickable, so header taps on detail pages do not toggle the popup.
                relativelayout.setClickable(false);
            }else if (url.startsWith("http://203.0.113.10:50059/statement/power/distribution/goto_search?siteId=")) {

                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
                    }
                    if(StringUtil.isNotEmpty(title)){
                        spinner.setText(title);
                    }
                    ivBtnsearch.setVisibility(View.INVISIBLE);

                ivNext.setVisibility(View.VISIBLE);
                relativelayout.setClickable(true);

            }else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
                }
                if(StringUtil.isNotEmpty(title)){
                    spinner.setText(title);
                }
                ivBtnsearch.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                relativelayout.setClickable(true);

            }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Reads the base URL from the bundle's "url" entry; a null bundle would throw here.
        url = bundle.getString("url");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_powerdistribution;
    }
    @Nullable
    @Override
    protected PowerPresenter createPresenter() {
        return new PowerPresenter(this);
    }

    /**
     *  webview设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        // JavaScript, DOM storage and databases are enabled for the pages. Wide viewport with
        // overview mode fits each page to the screen width, and zoom stays available by pinch with
        // the on-screen buttons hidden.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置支持地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setDisplayZoomControls(false); // 去除缩放按钮
    }


    @Override
    public void showSuccess(String data) {
            // Clears old sites first, so a second response replaces the list instead of adding to
            // it.
            datas.clear();
        try {
            JSONArray ja = new JSONArray(data);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                // Each element is turned back into a JSON string so Gson can map it onto SiteBean.
                String s = jo.toString();
                SiteBean bean = mGson.fromJson(s, SiteBean.class);
                datas.add(bean);
            }
            // With at least one site, the first one is selected and its page load later hides the
            // dialog. With none, no page is loaded, so the dialog is hidden here.
            if (!datas.isEmpty()) {
                sitetitle = datas.get(0).getSiteName();
                siteid = datas.get(0).getSiteId();
                spinner.setText(sitetitle);
                webview.loadUrl( url+siteid);
            } else {
                hideProgressDialog();
            }
            // Runs only when the whole array parsed. On a JSONException, datas keeps the elements
            // parsed before the failure while the adapter keeps its previous rows.
            poweradapter.refreshData(datas);
        } catch (JSONException e) {
            showError("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this,msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webview != null) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                webview.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent e) {
        return false;
    }
    @Override
    protected void onDestroy() {
        //清缓存
        CookieSyncManager.createInstance(this);
        // CookieManager is shared across the app, so this clears every stored cookie, not only
        // those of these pages.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if(ObjUtil.isNotEmpty(webview)){
            // Detaching the clients before destroy stops late callbacks from updating the header
            // or the dialog of an activity that is closing.
            webview.setWebChromeClient(null);
            webview.setWebViewClient(null);
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearCache(true);
            webview.destroy();
        }

        // The base onDestroy runs only after the WebView is torn down.
        super.onDestroy();
    }
}
