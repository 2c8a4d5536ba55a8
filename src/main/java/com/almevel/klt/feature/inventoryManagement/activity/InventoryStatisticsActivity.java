/*
 * Shows a searchable list of inventory statistics for the cached user. Setup hides the shared
 * title bar, starts a first refresh and hooks up the back button, the search button and the
 * keyboard search action. Every refresh path ends in onRefresh, which asks the presenter for the
 * list filtered by projectName. The presenter answers through showSuccess or showError, which
 * rebuild the shared mDataList and toggle the empty view. projectName is the shared state: the
 * text watcher and the editor action write it, and onRefresh reads it.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.inventoryManagement.InventoryStatisticsContract;
import com.almevel.klt.feature.inventoryManagement.adapter.InventoryStatisticsViewHolder;
import com.almevel.klt.feature.inventoryManagement.bean.InventoryStatisticsBean;
import com.almevel.klt.feature.inventoryManagement.presenter.InventoryStatisticsPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class InventoryStatisticsActivity extends BaseListActivity<InventoryStatisticsBean, InventoryStatisticsPresenter>
        implements InventoryStatisticsContract.IView {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    private UserInfo userInfo;
    private String projectName="";
    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        // initView starts the first load before the search box listeners exist, so that request
        // sends the initial empty projectName.
        initView();
        initSearchEditText();
        initOnClick();
    }


    /**
     * Each click stream lets only the first tap per second through, so a double tap cannot finish
     * twice or start two refreshes.
     */
    private void initOnClick() {
        bindSubscription(RxView.clicks(ivBack)
                .throttleFirst(1, TimeUnit.SECONDS)//可以防止重复点击
                .subscribe(aVoid -> finish()));
        bindSubscription(RxView.clicks(ivSearch)
                .throttleFirst(1, TimeUnit.SECONDS)//可以防止重复点击
                .subscribe(aVoid -> {
                    // The filter itself comes from projectName, which the text watcher already
                    // keeps current; this check only blocks an empty box and shows a toast instead
                    // of refreshing.
                    if (StringUtil.isNotEmpty(etSearchContent.getText().toString())) {
                        recycler.setRefreshing();
                    } else {
                        ToastUtils.showShort(InventoryStatisticsActivity.this, "请输入搜索的项目名");
                    }
                }));
    }

    private void initView() {
        getTitleBar().setVisibility(View.GONE);
        setStatusBarBackgroundResource(R.drawable.bg_base);
        tvTitle.setText(R.string.vehicle_statistics);
        recycler.setRefreshing();
    }

    private void initSearchEditText() {
        etSearchContent.setSingleLine();
        etSearchContent.addTextChangedListener(watcher);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // other actions return false so their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stores the trimmed text, while the watcher stores it untrimmed; typing "A1 "
                    // and pressing the keyboard search sends "A1", but the search button would
                    // send "A1 ".
                    projectName = etSearchContent.getText().toString().trim();

                    // 隐藏键盘
                    if (ObjUtil.isNotEmpty(getCurrentFocus())) {
                        // The keyboard is hidden and the refresh runs only while some view has
                        // focus; with no focused view the action is still consumed, but no search
                        // runs.
                        hideKeyboard(etSearchContent);
                        recycler.setRefreshing();
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Needs the view's window token, so the view must be attached to a window; HIDE_NOT_ALWAYS
     * does not hide a keyboard that was forced open.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Copies every edit into projectName, so the search button and onRefresh use the latest text
     * without reading the box again.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            projectName = etSearchContent.getText().toString();

        }
    };
    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_inventory_statistics, parent, false);
        // Each row holder gets the shared mDataList and this activity, so rows reflect whatever
        // showSuccess last put in the list.
        return new InventoryStatisticsViewHolder(itemView, mDataList, this);
    }

    @Nullable
    @Override
    protected InventoryStatisticsPresenter createPresenter() {
        return new InventoryStatisticsPresenter(this);
    }

    /**
     * Runs for every refresh with page number i. The list is created here on first use so the
     * callbacks can clear and fill it, and userInfo keeps its previous value when the cache
     * returns nothing.
     */
    @Override
    public void onRefresh(int i) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
        }
        getPresenter().getStatisticsList(userInfo.getInventoryUserId(),projectName, i);

    }

    /**
     * On failure the rows already shown stay in place; the empty view appears only if there were
     * none.
     */
    @Override
    public void showError(String s, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        if (!ObjUtil.isNotEmpty(mDataList) || mDataList.size() == 0) {
            isShowEmptyView(true);
        } else {
            isShowEmptyView(false);
        }
        ToastUtils.showShort(InventoryStatisticsActivity.this, s);
    }

    /**
     * The list is rebuilt from scratch on every response and load-more is turned off, so it never
     * holds more than one response's rows.
     */
    @Override
    public void showSuccess(String s, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        mDataList.clear();
        if (StringUtil.isNotEmptyResponse(s)) {
            JSONArray jsonArray;
            try {
                // If s is not a JSON array, the exception is printed and the list stays cleared,
                // but the adapter is still notified so the old rows disappear. Each element is
                // converted back to text and mapped to a bean by Gson.
                jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    InventoryStatisticsBean bean = new Gson().fromJson(jsonArray.get(i).toString(),
                            InventoryStatisticsBean.class);
                    mDataList.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        } 
        // The empty view follows the final list size, so a blank response and an empty array both
        // show it.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size()!=0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_statistics_inventory;
    }
}
