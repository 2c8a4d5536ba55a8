/*
 * Shows a company's or user's menu modules in a four-column grid, split into common items (menu
 * genre "1") and custom items. The user can toggle items one at a time or a whole group at once,
 * then uploads the chosen IDs. Three lists are shared state: commonality and customization mirror
 * the adapter's two sections, and selectItem tracks the chosen items alongside each item's own
 * selected flag. Each load callback rebuilds all three lists before refreshing the adapter, and
 * confirming needs at least one common item selected. On first allocation (status "0") the back
 * arrow is hidden and the back key is swallowed.
 */
package com.almevel.klt.feature.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ModuleModifiedEvent;
import com.almevel.klt.feature.main.SelectModuleContract;
import com.almevel.klt.feature.main.adapter.PresionDzAdapter;
import com.almevel.klt.feature.main.model.MenuData;
import com.almevel.klt.feature.main.presenter.SelectModulePresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.draghelper.ItemDragHelperCallback;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectModuleActivity  extends BaseActivity<SelectModulePresenter>  implements SelectModuleContract.IView {
   public static final int MODE_GET_ALL = 0;
   public static final int MODE_GET_ALL_MARKER = 1;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout refreshLayout;
    @Bind(R.id.noview)
    RelativeLayout noView;
    @Bind(R.id.tv_module_empty)
    TextView tvModuleEmpty;
    private UserInfo userInfo;

    PresionDzAdapter adapter;
    /**
     * Items of menu genre "1"; the adapter row of item i is i + 1.
     */
    private List<MenuData> commonality = new ArrayList<>();
    /**
     * All other items; the adapter row of item i is i + commonality.size() + 2, e.g. with 3 common
     * items, custom item 0 is row 5.
     */
    private List<MenuData> customization = new ArrayList<>();
    /**
     * Chosen items in pick order, which is also the order of the IDs sent on upload.
     */
    private List<MenuData> selectItem = new ArrayList<>();

    ItemTouchHelper helper;

    @Override
    public int initContentView() {
        return R.layout.activity_presion_dz;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

    @Override
    public void initUiAndListener() {

        // The view and adapter are built before the request so the adapter exists when a response
        // callback calls refreshData.
        initView();
        requestForMenu();//请求数据
        showProgressDialog();

    }
    private void initView() {
        initTitleBar();
        initRefreshLayout();
        initRecycler();
    }


    private void initTitleBar() {
        // Confirm uploads only when checkSelection passes; with no modules loaded at all it just
        // closes, otherwise it asks for a common module.
        getTitleBar().setSimpleMode("模块管理", new ActionItem("确认", view -> {
            if (checkSelection()) {
                getPresenter().uploadModuleSelection(userInfo.getId(), getStringMenuId());
            } else {
                if (ObjUtil.isEmpty(commonality) && ObjUtil.isEmpty(customization)) {
                    this.finish();
                } else {
                    ToastUtils.showShort(this, "请至少选择一个公共模块");
                }
            }
        }));
        // Together with onKeyDown, this leaves confirming as the only way to leave on first
        // allocation.
        if (isFirstInit()) {
            getTitleBar().getLeftView().setVisibility(View.GONE);
        }
    }


    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration((this)));
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // item types 1 and 3 take one cell, all other rows span the full width
                if (type == 1 || type == 3) return 1;
                else return 4;
            }
        });
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        adapter = new PresionDzAdapter(this, helper);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PresionDzAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports the index within the common list, not the adapter row, which
                // itemSelected turns back into a row by adding one.
                itemSelected(commonality.get(position), position);
            }

            @Override
            public void onOtherItemClick(View view, int position) {
                otherItemSelected(customization.get(position), position);
            }

            @Override
            public void onAllClick(List<MenuData> data, int position) {
                // Toggles a whole group: if every item is already selected all are released,
                // otherwise only the unselected ones are selected.
                if (isAllSelected(data))
                    releaseAll(data);
                else
                    selectAll(data);

            }
        });
    }

    /**
     * Returns true for an empty list, since no item in it is unselected.
     */
    private boolean isAllSelected(List<MenuData> data) {
        for (MenuData d : data) {
            if (d.isSelected() == false)
                return false;
        }
        return true;
    }

    /**
     * Touches only items not yet selected, adding each to selectItem and refreshing its row with
     * the same offsets as the single-click handlers; an item found in neither list triggers a full
     * refresh.
     */
    private void selectAll(List<MenuData> data) {
        for (MenuData d : data) {
            if (d.isSelected() == false) {
                d.setSelected(true);
                selectItem.add(d);
                if (commonality.contains(d)) {
                    int position = commonality.indexOf(d);
                    adapter.notifyItemChanged(position + 1);
                } else if (customization.contains(d)) {
                    int position = customization.indexOf(d);
                    adapter.notifyItemChanged(position + commonality.size() + 2);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }
    /**
     * Mirrors selectAll: each selected item is cleared, removed from selectItem and its row
     * refreshed.
     */
    private void releaseAll(List<MenuData> data) {
        for (MenuData d : data) {
            if (d.isSelected()) {
                d.setSelected(false);
                selectItem.remove(d);
                if (commonality.contains(d)) {
                    int position = commonality.indexOf(d);
                    adapter.notifyItemChanged(position + 1);
                } else if (customization.contains(d)) {
                    int position = customization.indexOf(d);
                    adapter.notifyItemChanged(position + commonality.size() + 2);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * 被选中
     */
    private void itemSelected(MenuData menuData, int position) {
        // Membership and the item's flag are flipped separately, so they stay consistent only
        // because every selection path changes both together.
        if (selectItem.contains(menuData)) {
            selectItem.remove(menuData);
        } else {
            selectItem.add(menuData);
        }
        menuData.reverseSelection();
        adapter.notifyItemChanged(position + 1);
    }

    /**
     * 自定义菜单的 被选中
     */
    private void otherItemSelected(MenuData menuData, int position) {
        if (selectItem.contains(menuData)) {
            selectItem.remove(menuData);
        } else {
            selectItem.add(menuData);
        }
        menuData.reverseSelection();
        // Row offset skips the common section plus two rows, e.g. 2 common items and custom index
        // 1 give row 5.
        adapter.notifyItemChanged(position + commonality.size() + 2);
    }

    private void initRefreshLayout() {
        // Pulling past 400 triggers the same menu request as the first load.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                requestForMenu();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    private void requestForMenu() {
        // Nothing is requested when no user info is cached; userInfo captured here supplies the ID
        // for the upload and is the object saved afterwards.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
            // First allocation loads every module of the company; otherwise the user's own
            // modules, keyed by user and company ID.
            if (isFirstInit()) {
                //初次登录 获取 公司的 所有菜单列表
                getPresenter().getModulesByCompanyId(userInfo.getId(), userInfo.getCompany().getId());
            } else {
                //非 初次登录 获取当前用户的
                getPresenter().getModulesByUserId(userInfo.getId(), userInfo.getCompany().getId());
            }
        }
    }

    @Nullable
    @Override
    protected SelectModulePresenter createPresenter() {
        return new SelectModulePresenter(this);
    }

    @Override
    public void onGetModuleSuccess(String result) {
        hideProgressDialog();
        Logger.e("获取菜单" + result);
        refreshLayout.setRefreshing(false);
        // All three lists are rebuilt from the response, so a refresh drops any unsaved selection.
        commonality.clear();
        customization.clear();
        selectItem.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MenuData menuData = new Gson().fromJson(jsonObject.toString(), MenuData.class);
                if (menuData.getMenuGenre().equals("1")) {
                    commonality.add(menuData);
                } else {
                    customization.add(menuData);
                }
            }
            // An empty array shows the no-data view with the empty-module text and leaves the
            // adapter's previous data in place.
            if (commonality.size() <= 0 && customization.size() <= 0) {
                noView.setVisibility(View.VISIBLE);
                tvModuleEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noView.setVisibility(View.GONE);
                tvModuleEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.refreshData(commonality, customization);
            }
        } catch (JSONException e) {
            // A malformed response goes through the failure path, which shows the no-data view
            // without the empty-module text.
            onGetModuleFailed("解析错误");
            e.printStackTrace();
        }
    }

    /**
     * 检查 菜单 选择
     * 至少需要选择一个 公共访问菜单
     */
    private boolean checkSelection() {
        // True only if some selected item is a common one; no selection, or custom items alone,
        // give false.
        if (ObjUtil.isEmpty(selectItem)) {
            return false;
        } else {
            for (MenuData data : selectItem) {
                if (commonality.contains(data)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins selected IDs with commas in pick order and drops the trailing comma, e.g. IDs 5 and 9
     * give "5,9" after "5,9," is trimmed; no selection gives an empty string.
     */
    private String getStringMenuId() {
        if (ObjUtil.isEmpty(selectItem))
            return "";
        StringBuilder builder = new StringBuilder();
        for (MenuData d : selectItem) {
            builder.append(d.getId() + ",");
        }
        builder.deleteCharAt(builder.toString().length() - 1);
        return builder.toString();
    }

    @Override
    public void onGetModuleFailed(String msg) {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        noView.setVisibility(View.VISIBLE);
        tvModuleEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ToastUtils.showShort(this, msg);
    }

    /**
     * 获取已选择 的 菜单
     */
    @Override
    public void onGetMarkedModuleSuccess(String result) {
        hideProgressDialog();
        Logger.e("获取菜单" + result);
        refreshLayout.setRefreshing(false);

        commonality.clear();
        customization.clear();
        selectItem.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MenuData menuData = new Gson().fromJson(jsonObject.toString(), MenuData.class);
                if (menuData.getMenuGenre().equals("1")) {
                    commonality.add(menuData);
                } else {
                    customization.add(menuData);
                }
                // Unlike onGetModuleSuccess, items that arrive already selected are seeded into
                // selectItem, so confirming without changes re-sends the current choice.
                if (menuData.isSelected()) {
                    selectItem.add(menuData);
                }
            }
            if (commonality.size() <= 0 && customization.size() <= 0) {
                noView.setVisibility(View.VISIBLE);
                tvModuleEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noView.setVisibility(View.GONE);
                tvModuleEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.refreshData(commonality, customization);
            }
        } catch (JSONException e) {
            onGetModuleFailed("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMarkedModuleFailed(String msg) {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        noView.setVisibility(View.VISIBLE);
        tvModuleEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void onUploadModuleSuccess(String result) {
        // The saved menu IDs are built from selectItem, which is still intact because finish runs
        // last.
        saveUserInfo();
        RxBusUtil.getInstance().send(new ModuleModifiedEvent());//刷新module
        ToastUtils.showShort(this, "配置上传成功");
        this.finish();
    }

    private void saveUserInfo() {
        // Status "1" marks allocation as done, which makes isFirstInit false for this status; the
        // menu ID string matches the one uploaded.
        userInfo.setAllocationStatus("1");
        userInfo.setMenuId(getStringMenuId());
        AuthPreferences.saveUserinfo(new Gson().toJson(userInfo, UserInfo.class));
    }

    @Override
    public void onUploadModuleFailed(String msg) {
        // Only the message is shown; the selection stays so the user can confirm again.
        ToastUtils.showShort(this, msg);
    }
    /**
     * 初次登录
     */
    private boolean isFirstInit() {
        // Reads the cached user on every call rather than the userInfo field, so it also works
        // before requestForMenu has set that field.
        return "0".equals(UserInfoCache.getMyUserInfo().getAllocationStatus());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On first allocation the back key is consumed and nothing happens; otherwise the activity
        // finishes and the event still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirstInit()) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
