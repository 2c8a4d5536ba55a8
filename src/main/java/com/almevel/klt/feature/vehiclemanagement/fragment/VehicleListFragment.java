/*
 * Shows the user's vehicles as a paged list with a search box, a batch-delete edit mode and a
 * per-row function menu for gas and maintenance entries. onRefresh asks the presenter for a page
 * using the cached user id, the current searchText and the page counter, and the presenter answers
 * through showSuccess or showError, which parse the JSON "data" array into VehicleListBean rows in
 * mDataList and refresh the adapter. Edit mode is switched by showEdit, which flags rows as
 * checkable and slides the edit bar in or out. deleteSelectItem sends the checked ids to the
 * presenter, and a successful delete reloads the list and leaves edit mode. The rows' canCheck,
 * isChecked and funClicked flags, plus curBean, carry the UI state between the click handlers.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.UpdateVehicleEvent;
import com.almevel.klt.feature.vehiclemanagement.VehicleListContract;
import com.almevel.klt.feature.vehiclemanagement.activity.AddVehicleActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.CarMoveNewMapActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.GasRegisterActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.MaintainActivity;
import com.almevel.klt.feature.vehiclemanagement.data.VehicleListBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.VehicleListPresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.VehicleListViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆列表Fragment
 */

public class VehicleListFragment extends BaseListFragment<VehicleListBean, VehicleListPresenter> implements VehicleListContract.IView {
    /**
     * Next page to request: onRefresh resets it to 1 for action 1 and post-increments it on every
     * request, so a refresh sends page 1 and the following load-more sends page 2.
     */
    private int page = 1;
    private Gson mGson;

    /**
     * Mirrors the search box through the text watcher, so every request sends what is typed at
     * that moment, or an empty string when the box is empty.
     */
    private String searchText = "";
    /**
     * Row whose function button was tapped last; the gas and maintenance handlers read the vehicle
     * from here, not from the bean they are passed.
     */
    private VehicleListBean curBean = null;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_vehicle, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        mGson = new Gson();
        initView();
        showProgressDialog();
        // The event, search-key, clear-icon and delete-success paths use this same call to reload
        // the list.
        recycler.setRefreshing();
        recycler.setEnabled(false);
        // Any UpdateVehicleEvent on the bus reloads the list, and other event types are ignored;
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        bindSubscription(
                RxBusUtil.getInstance().toObserverable()
                        .compose(bindToLifecycle())
                        .subscribe(o -> {
                            if (o instanceof UpdateVehicleEvent) {
                                recycler.setRefreshing();
                            }
                        })
        );
        edSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard search key is consumed (returns true) even when no user is cached, in which
        // case nothing happens; other editor actions return false and keep their default handling.
        edSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
                    // The keyboard is hidden only when some view has focus, because the window
                    // token comes from that focused view.
                    if (ObjUtil.isNotEmpty(getActivity().getCurrentFocus())) {
                        InputMethodManager imm = (InputMethodManager) edSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // searchText is already current here, since the text watcher updates it on
                    // every edit.
                    recycler.setRefreshing();
                }
                return true;
            }
            return false;
        });

        bindSubscription(
                RxView.clicks(ivClearContent)
                        .subscribe(aVoid -> {
                            // Tapping clear on an empty box does nothing. Otherwise setText("")
                            // runs the watcher, which resets searchText to "" before the reload
                            // starts, so the reload is unfiltered.
                            if (StringUtil.isNotEmpty(edSearchContent.getText().toString())) {
                                edSearchContent.setText("");
                                recycler.setRefreshing();
                            }
                        })
        );

        edSearchContent.setSingleLine();
        edSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the clear icon and the search label, so only one of them shows: clear
                // while there is text, search while empty.
                if (s.length() > 0) {
                    ivClearContent.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                } else {
                    ivClearContent.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchText equal to the box contents, with an empty string when the box is
                // empty.
                if (!StringUtil.isNotEmpty(edSearchContent.getText().toString())) {
                    searchText = "";
                } else {
                    searchText = edSearchContent.getText().toString();
                }
            }
        });
    }

    private void initView() {
        // throttleFirst drops repeat taps within one second, so a fast double tap opens one add
        // screen; edit mode is closed before leaving.
        bindSubscription(RxView.clicks(tvAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            showEdit(false);
            startActivity(new Intent(getActivity(), AddVehicleActivity.class));
        }));
        // Delete asks for confirmation first; only OK runs deleteSelectItem, and cancel leaves the
        // selection as it is.
        bindSubscription(RxView.clicks(tvDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> EasyAlertDialogHelper.createOkCancelDiolag(getActivity(),
                null, "确认删除车辆？", getString(R.string.confirm), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        deleteSelectItem();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show()));
    }

    /**
     * Joins the ids of all checked rows with a leading comma and drops the first character:
     * checked ids 5 and 9 build ",5,9" and send "5,9". With nothing checked, only a toast is shown
     * and no request is made.
     */
    private void deleteSelectItem() {
        StringBuilder carIdSb = new StringBuilder();
        for (VehicleListBean bean : mDataList) {
            if (bean.getIsChecked() && mDataList.size() > 0) {
                carIdSb.append("," + bean.getVehicleId());
            }
        }
        if (carIdSb.length() > 0 && StringUtil.isNotEmpty(carIdSb.toString())) {
            getPresenter().deleteCar(carIdSb.substring(1, carIdSb.length()), UserInfoCache.getMyUserInfo().getId());
        } else {
            ToastUtils.showShort(getActivity(), "请选择要删除的车辆");
        }
    }

    @Override
    protected VehicleListViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vehicle, parent, false);
        return new VehicleListViewHolder(view, mDataList, getActivity(), new VehicleListViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(VehicleListBean bean, int position) {
                // Row taps are ignored while that row's function menu is open; in edit mode they
                // toggle the check mark, otherwise they open the map screen with the vehicle id
                // and licence.
                if (!bean.isFunClicked()) {
                    if (bean.getCanCheck()) {
                        bean.setIsChecked(!bean.getIsChecked());
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent mapIntent = new Intent(getActivity(), CarMoveNewMapActivity.class);
                        mapIntent.putExtra("vehicleId", bean.getVehicleId());
                        mapIntent.putExtra("carCode", bean.getVehicleLicence());
                        startActivity(mapIntent);
                    }
                }
            }

            @Override
            public void onFuncBtnClick(VehicleListBean bean, int position, ImageView ivFun) {
                // Opening a menu first closes any other open one, so at most one row has
                // funClicked set; tapping the same button again closes it.
                curBean = bean;
                if (!bean.isFunClicked()) {
                    clearAllFunBtn();
                    clickFunBtn(position);
                    adapter.notifyItemChanged(position);
                } else {
                    clearFunBtn(position);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onGasBtnClick(VehicleListBean bean, int position) {
                // Opens gas registration for curBean's vehicle and type, then closes the menu on
                // the tapped row.
                Intent intent = new Intent(getActivity(), GasRegisterActivity.class);
                intent.putExtra("vehicleId", curBean.getVehicleId());
                intent.putExtra("vehicleType", curBean.getVehicleType());
                startActivity(intent);
                clearFunBtn(position);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onMaintainBtnClick(VehicleListBean bean, int position) {
                // Opens maintenance for curBean's vehicle, then closes the menu on the tapped row.
                Intent intent = new Intent(getActivity(), MaintainActivity.class);
                intent.putExtra("vehicleId", curBean.getVehicleId());
                startActivity(intent);
                clearFunBtn(position);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * position must be a valid index into mDataList.
     */
    private void clearFunBtn(int position) {
        mDataList.get(position).setFunClicked(false);
    }

    private void clearAllFunBtn() {
        // getFunClickedPos returns only the first open row, which is enough while onFuncBtnClick
        // keeps at most one menu open.
        int clickedPos = getFunClickedPos();
        if (-1 != clickedPos) {
            clearFunBtn(clickedPos);
        }
        adapter.notifyItemChanged(clickedPos);
    }

    /**
     * 标记功能按钮为点击状态
     */
    private void clickFunBtn(int pos) {
        mDataList.get(pos).setFunClicked(true);
    }

    /**
     * 获取功能按钮点击的位置
     */
    private int getFunClickedPos() {
        // Returns -1 when no row has its function menu open.
        for (VehicleListBean bean : mDataList) {
            if (bean.isFunClicked()) {
                return mDataList.indexOf(bean);
            }
        }
        return -1;
    }

    @Override
    @Nullable
    protected VehicleListPresenter createPresenter() {
        return new VehicleListPresenter(getActivity());
    }

    @Override
    public void onRefresh(int action) {
        // Makes sure the list exists before the presenter callbacks clear it or add to it.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        // 1: 刷新
        if (action == 1)
            page = 1;
        showProgressDialog();
        // With no cached user, no request is sent; the user gets a login-expired toast and is
        // logged out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            getPresenter().requestCarList(userInfo.getId(), searchText, page++, action);
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }


    @Override
    public void showSuccess(String response, int action) {
        // A refresh clears the old rows before the new ones are appended; any other action appends
        // to the existing rows.
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        if (action == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        Logger.e("车辆列表请求" + response);
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject responseJson = new JSONObject(response);
                // Only status "200" fills the list; any other status shows a toast and leaves the
                // list as it is. A missing key or malformed JSON goes to showError with the same
                // action.
                if ("200".equals(responseJson.getString("status"))) {
                    JSONArray jsonArray = responseJson.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into its JSON text so Gson can map it;
                        // blank elements and null beans are skipped.
                        String itemStr = jsonArray.get(i).toString();
                        if (StringUtil.isNotEmpty(itemStr)) {
                            VehicleListBean vehicleListBean = mGson.fromJson(itemStr, VehicleListBean.class);
                            if (ObjUtil.isNotEmpty(vehicleListBean)) {
                                mDataList.add(vehicleListBean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                showError("解析错误", action);
                e.printStackTrace();
            }
        } else {
            // An empty response shows the empty view only when no rows are left, for example after
            // a refresh has just cleared them.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
                isShowEmptyView(false);
            else {
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public void showError(String msg, int action) {
        // Load-more is switched off on every error. A refresh error also clears the rows and shows
        // msg, while a load-more error (action 2) keeps the rows and shows no toast.
        hideProgressDialog();
        recycler.onRefreshCompleted();
        recycler.enableLoadMore(false);
        if (action == 1) {
            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), msg);
        }

        if (action == 2) {
            recycler.enableLoadMore(false);
        }
        // Empty view is shown only when no rows remain after the steps above.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
            isShowEmptyView(false);
        else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void onDeleteSuccess(String jsonData) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        // The status must be non-empty and equal "200", ignoring case. On success the list reloads
        // and edit mode ends, which also unchecks every row.
        if (StringUtil.isNotEmptyResponse(jsonData)) {
            try {
                JSONObject responseJson = new JSONObject(jsonData);
                if (StringUtil.isNotEmpty(responseJson.getString("status")) && "200".equalsIgnoreCase(responseJson.getString("status"))) {
                    recycler.setRefreshing();
                    adapter.notifyDataSetChanged();
                    showEdit(false);
                    ToastUtils.showShort(getActivity(), "车辆删除成功!");
                } else {
                    // Reads the server's "msg". If that key is missing, a JSONException is thrown
                    // and the catch reports a parse error through onDeleteError.
                    ToastUtils.showShort(getActivity(), responseJson.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onDeleteError("解析错误");
            }
        } else {
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0)
                isShowEmptyView(false);
            else {
                isShowEmptyView(true);
            }
        }
    }

    /**
     * Shows only the message; the rows, their check marks and edit mode stay as they were.
     */
    @Override
    public void onDeleteError(String msg) {
        ToastUtils.showShort(getActivity(), msg);
    }

    /**
     * Filled by the view binder from these same ids and set to null again on unbind.
     */
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.layout_vehicle_edit)
    LinearLayout layoutVehicleEdit;
    @Bind(R.id.ed_search_content)
    EditText edSearchContent;
    @Bind(R.id.iv_clear_content)
    ImageView ivClearContent;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;

    /**
     * Entering edit mode turns off pull-to-refresh, makes every row checkable, closes any open
     * function menu and slides the edit bar in. Leaving it turns refresh back on and clears
     * canCheck and isChecked on every row, so no selection carries over to the next edit session.
     */
    public void showEdit(boolean isShow) {
        if (isShow) {
            recycler.getmSwipeRefreshLayout().setEnabled(false);
            for (VehicleListBean bean : mDataList) {
                bean.setCanCheck(true);
            }
            clearAllFunBtn();
            adapter.notifyDataSetChanged();
            animateEditWith(true);
        } else {
            recycler.getmSwipeRefreshLayout().setEnabled(true);
            for (VehicleListBean bean : mDataList) {
                bean.setCanCheck(false);
                bean.setIsChecked(false);
            }
            adapter.notifyDataSetChanged();
            animateEditWith(false);
        }
    }

    /**
     * RELATIVE_TO_SELF Y values move the bar by multiples of its own height: showing slides it up
     * from one height below (1 to 0) over 300 ms, and hiding does the reverse. setFillAfter keeps
     * the end position, and the null check skips the animation when the views are not bound.
     */
    private void animateEditWith(boolean show) {
        if (show) {
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            trans.setDuration(300);
            trans.setFillAfter(true);
            if (ObjUtil.isNotEmpty(layoutVehicleEdit)) {
                layoutVehicleEdit.startAnimation(trans);
                layoutVehicleEdit.setVisibility(View.VISIBLE);
            }
        } else {
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            trans.setDuration(300);
            trans.setFillAfter(true);

            if (ObjUtil.isNotEmpty(layoutVehicleEdit)) {
                layoutVehicleEdit.startAnimation(trans);
                layoutVehicleEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edit mode is read from the edit bar's visibility, so it reports false when the views are not
     * bound.
     */
    public boolean isEditShow() {
        if (ObjUtil.isNotEmpty(layoutVehicleEdit))
            return layoutVehicleEdit.getVisibility() == View.VISIBLE ? true : false;
        else return false;
    }
}
