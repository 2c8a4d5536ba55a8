/*
 * Shows the user's menu modules as a four-column grid and opens the screen each one stands for.
 * Setup builds the refresh layout, grid, drag helper and adapter, then the one-button dialog, then
 * asks the presenter for the menu by the cached user's role id and compares the role menu with the
 * chosen menu ids. The presenter answers through requestDataSuccess or requestDataError, which
 * split the parsed items into two lists; the adapter draws them and the click listener reads them
 * back by position. Bus events re-run the fetch or the check, and one menu type goes through a
 * presenter permission check before its screen opens.
 */
package com.almevel.klt.feature.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ModuleModifiedEvent;
import com.almevel.klt.data.bean.event.RoleMenuModifiedEvent;
import com.almevel.klt.feature.account.activity.HelpActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetListActivity;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.browser.BrowserLandActivity;
import com.almevel.klt.feature.document.activity.DocumentmanagementActivity;
import com.almevel.klt.feature.educationtrain.activity.EducationTrainListActivity;
import com.almevel.klt.feature.engineering.activity.ProjectListActivity;
import com.almevel.klt.feature.hwlighting.activity.LightingActivity;
import com.almevel.klt.feature.main.MainContract;
import com.almevel.klt.feature.main.activity.NewAllInvitationActivity;
import com.almevel.klt.feature.main.activity.SelectModuleActivity;
import com.almevel.klt.feature.main.adapter.ChannelAdapter;
import com.almevel.klt.feature.main.model.MenuData;
import com.almevel.klt.feature.main.presenter.MenuPresenter;
import com.almevel.klt.feature.orientation.activity.MapOrientationActivity;
import com.almevel.klt.feature.power.activity.Powerdistribution;
import com.almevel.klt.feature.safeaccident.activity.SafetyconstructionActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogconstructionActivity;
import com.almevel.klt.feature.safeschedule.activity.ProjectscheduleListActivity;
import com.almevel.klt.feature.statement.activity.StatementActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.VehicleManagmentActivity;
import com.almevel.klt.feature.videoback.activity.RecordListActivity;
import com.almevel.klt.feature.workticket.activity.WorkticketconstructionActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.draghelper.ItemDragHelperCallback;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleFragment extends BaseFragment<MenuPresenter> implements MainContract.IMENUView {

    /**
     * Items whose menuGenre is "1", rebuilt on every successful fetch; onItemClick indexes
     * straight into this list.
     */
    private List<MenuData> commonality = new ArrayList<MenuData>();
    /**
     * Items whose menuGenre is "0", rebuilt on every successful fetch; onOtherItemClick indexes
     * straight into this list.
     */
    private List<MenuData> customization = new ArrayList<MenuData>();
    ChannelAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SuperSwipeRefreshLayout refreshLayout;
    @Bind(R.id.noview)
    ImageView noView;

    /**
     * Built in initDialog and shown by checkMenuUpdate. Its button opens SelectModuleActivity, and
     * onDestroy dismisses it if it is still showing.
     */
    EasyAlertDialog menuChangeDialog = null;

    /**
     * Attached to the grid and also handed to the adapter, so both share the one helper.
     */
    ItemTouchHelper helper;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module, container, false);
    }

    @Nullable
    @Override
    protected MenuPresenter createPresenter() {
        return new MenuPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View rootView) {
        // Order matters: the views and adapter must exist before any response arrives, and the
        // dialog must be built before checkMenuUpdate, which calls show on it.
        initView();
        initDialog();
        requestMenu();
        checkMenuUpdate();
        //监听模块改变事件
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> {
                    // A role-menu change only re-runs the local comparison, while a module change
                    // asks the server for the menu again. Other event types on the bus are
                    // ignored.
                    if (o instanceof RoleMenuModifiedEvent) {
                        //角色模块改变事件 通知公司模块已修改
                        checkMenuUpdate();
                    } else if (o instanceof ModuleModifiedEvent) {
                        //获取最新的菜单接口
                        requestMenu();
                    }
                }));


    }

    /**
     * Shows the dialog when the cached user's menuId list holds an id that is missing from
     * roleMenu. Nothing happens if there is no cached user or either string is empty.
     */
    private void checkMenuUpdate() {
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo myUserInfo = UserInfoCache.getMyUserInfo();
            if (StringUtil.isNotEmpty(myUserInfo.getRoleMenu()) && StringUtil.isNotEmpty(myUserInfo.getMenuId())) {
                String[] roleMenu = myUserInfo.getRoleMenu().split(",");
                String[] menuId = myUserInfo.getMenuId().split(",");
                // The comparison uses exact string matches after splitting on commas. For example,
                // roleMenu "a,b,c" with menuId "a,b" passes, but menuId "a,d" fails on "d" and
                // opens the dialog.
                if (!Arrays.asList(roleMenu).containsAll(Arrays.asList(menuId))) {
                    menuChangeDialog.show();
                }
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initRefreshLayout();
        initRecycler();
    }

    /**
     * 初始化菜单列表
     */
    private void initRecycler() {
        // The four spans make one row of the grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup asks the adapter at layout time, so the adapter only has to be set
                // before items are laid out. With types 1 and 3 taking one span each, four menu
                // items fit in a row, and any other type, such as a header, takes all four.
                int viewType = adapter.getItemViewType(position);
                // 菜单项占一格，其余类型占满一行
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        // The span lookup above reads this adapter field, so the field must be assigned before the
        // grid first lays out.
        adapter = new ChannelAdapter(getActivity(), helper);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used as an index into the list unchanged.
                setDate(commonality.get(position));
            }

            @Override
            public void onOtherItemClick(View view, int position) {
                setDate(customization.get(position));
            }
        });
    }

    private void initDialog() {
        // The single button opens SelectModuleActivity so the user can choose modules again.
        menuChangeDialog = EasyAlertDialogHelper.createOneButtonDiolag(getContext(), "提示", "检测到公司模块已被管理员修改，请设置模块管理", "确认", false,
                v -> startActivity(new Intent(getActivity(), SelectModuleActivity.class)));
    }

    /**
     * 网络获取菜单列表
     */
    private void requestMenu() {
        // With no cached user no request is sent, and nothing else resets the refresh spinner.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            getPresenter().getmenu(UserInfoCache.getMyUserInfo().getRoleId());
        }
    }

    /**
     * Opens the screen for a tapped menu item. Every intent carries the item's menu name as
     * "localename". Items whose isHtml is "0" go to native screens chosen by menuType, and all
     * others go to web or browser screens. Unknown types in the native branch do nothing.
     */
    private void setDate(MenuData menuData) {
        Logger.e("我点击了" + menuData);
        Intent intent = new Intent();
        intent.putExtra("localename", menuData.getMenu());
        if (menuData.getIsHtml().equals("0")) {
            switch (menuData.getMenuType()) {
                case "sgyh":
                    intent.setClass(getActivity(), SafetyconstructionActivity.class);
                    // Several activities serve more than one menu type, and the "type" extra tells
                    // them which mode to use.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case "gzp":
                    //工作票
                    intent.setClass(getActivity(), WorkticketconstructionActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    break;
                // Both codes open the same log screen in mode "3", while "cftzd" below opens it in
                // mode "4".
                case "rzgl":
                case "aqrz":
                    //日志
                    intent.setClass(getActivity(), SafetylogconstructionActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    break;
                case "cftzd":
                    intent.setClass(getActivity(), SafetylogconstructionActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                    break;
                case "jypx":
                    //教育培训
                    intent.setClass(getActivity(), EducationTrainListActivity.class);
                    startActivity(intent);
                    break;
                case "kq":
                    //考勤
                    intent.setClass(getActivity(), NewTimeCardActivity.class);
                    startActivity(intent);


                    break;

                case "dtdw":
                    //地图定位
                    intent.setClass(getActivity(), MapOrientationActivity.class);
                    startActivity(intent);
                    break;
                case "sjbb":

                    //报表
                    intent.setClass(getActivity(), StatementActivity.class);
                    startActivity(intent);
                    break;
                case "aqjd":
                    //安全进度表
                    intent.setClass(getActivity(), ProjectscheduleListActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case "gcgl":
                    intent.setClass(getActivity(), ProjectListActivity.class);
                    startActivity(intent);
                    break;
                case "xjgl":
                    intent.setClass(getActivity(), HelpActivity.class);
                    //新的nfc
                    if (menuData.getHref().endsWith("http://203.0.113.10:50059/cloud_server/nfc/page/goto_index")) {
                        intent.putExtra("url", menuData.getHref() + "?userId="
                                + UserInfoCache.getMyUserInfo().getId());
                    } else {
                        intent.putExtra("url", menuData.getHref()
                                + UserInfoCache.getMyUserInfo().getId());
                    }
                    intent.putExtra("title", menuData.getMenu());

                    startActivity(intent);
                    break;
                case "sphk":
                    //视频回放
                    intent.setClass(getActivity(), RecordListActivity.class);
                    startActivity(intent);
                    break;
                case "wdgl"://文档管理
                    intent.setClass(getActivity(), DocumentmanagementActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("shareposition", 0);
                    startActivity(intent);
                    break;
                case "ztt": //组态图
                    // This type ignores the item's href and opens a fixed page in the landscape
                    // browser by way of its static start helper.
                    BrowserLandActivity.start(getActivity(), 2, "http://203.0.113.11/substation_web/index/index/index_project", "组态图");
                    break;
                case "znxj"://智能巡检
                    intent.setClass(getActivity(), HelpActivity.class);
                    String roleId = UserInfoCache.getMyUserInfo().getRoleId();
                    // Role ids "1", "2", "5" and "6" get one page and every other id gets the
                    // other. If the role id is empty, no url extra is set, but the screen still
                    // opens.
                    if (StringUtil.isNotEmpty(roleId)) {
                        if ("1".equals(roleId)
                                || "2".equals(roleId)
                                || "5".equals(roleId)
                                || "6".equals(roleId)) {
                            intent.putExtra("url", "http://203.0.113.10:50059/cloud_server/polling/page/goto_index?userId="
                                    + UserInfoCache.getMyUserInfo().getId());
                        } else {
                            intent.putExtra("url", "http://203.0.113.10:50059/cloud_server/polling/page/goto_home?userId="
                                    + UserInfoCache.getMyUserInfo().getId());
                        }

                    }
                    intent.putExtra("title", menuData.getMenu());
                    startActivity(intent);
                    break;
                case "clgl"://车辆管理
                    intent.setClass(getActivity(), VehicleManagmentActivity.class);
                    startActivity(intent);
                    break;
                case "sphy"://邀请模块
                    intent.setClass(getActivity(), NewAllInvitationActivity.class);
                    startActivity(intent);
                    break;
                case "hwzm"://汉威照明
                    // This type opens nothing here. It asks the presenter to check access, and
                    // onLightingCheckSuccess or onLightingCheckFailed decides what happens next.
                    // With an empty user id, nothing happens.
                    if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
                        getPresenter().checkLightingPermission(UserInfoCache.getMyUserInfo().getId());
                    }
                    break;
                case "bjmdpz"://报警设置
                    intent.setClass(getActivity(), AlarmSetListActivity.class);
                    startActivity(intent);

                    break;
                case "yjjs"://预警计算
                    // Items of this type are already dropped in requestDataSuccess, so this toast
                    // is reached only if such an item gets into the lists some other way.
                    ToastUtils.showShort(getContext(), "功能未开放");
                    break;
                default:
                    break;
            }
        } else {
            // Web items use the href from the server. Two types get their own screens, and every
            // other type opens in the general browser.
            switch (menuData.getMenuType()) {
                case "pdcx":
                    //配电柜查询
                    intent.setClass(getActivity(), Powerdistribution.class);
                    intent.putExtra("url", menuData.getHref());
                    startActivity(intent);

                    break;
                case "zmgl":
                    intent.setClass(getActivity(), HelpActivity.class);
                    intent.putExtra("url", menuData.getHref());
                    intent.putExtra("title", menuData.getMenu());
                    startActivity(intent);
                    break;
                default:
                    BrowserActivity.start(getActivity(), 2, menuData.getHref(), menuData.getMenu());
                    break;

            }
        }

    }

    @Override
    public void handlerIntent(Bundle bundle) {
    }

    @Override
    public void requestDataSuccess(String s) {
        Logger.e("获取菜单" + s);
        // Both the response path and the error path stop the pull-to-refresh spinner, so a pull
        // ends on either outcome.
        refreshLayout.setRefreshing(false);
        // The lists are cleared before parsing, so each response replaces the old menu and does
        // not add to it.
        commonality.clear();
        customization.clear();

        try {
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.getJSONObject(i);
                // Each array element is turned back into text and mapped by Gson, so the JSON keys
                // must match MenuData's fields.
                MenuData data = new Gson().fromJson(jsonObject1.toString(), MenuData.class);
                // Genre "0" goes to customization and "1" to commonality. Any other or null genre
                // is dropped, and so is menuType "yjjs" in any letter case. For example,
                // {menuGenre:"1", menuType:"kq"} lands in commonality.
                if ("0".equals(data.getMenuGenre()) && !"yjjs".equalsIgnoreCase(data.getMenuType())) {
                    customization.add(data);
                } else if ("1".equals(data.getMenuGenre()) && !"yjjs".equalsIgnoreCase(data.getMenuType())) {
                    commonality.add(data);
                }
            }
            // The grid is shown if either list has items, and the empty image is shown only when
            // both are empty.
            if (commonality.size() > 0 || customization.size() > 0) {
                noView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.refreshData(commonality, customization);
            } else {
                noView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // A malformed body is treated like a failed request, which shows the empty image and a
            // toast.
            requestDataError("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataError(String message) {
        // On an error the grid is hidden, so any menu already on screen disappears until the next
        // successful fetch.
        refreshLayout.setRefreshing(false);
        noView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // 出错了
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void onLightingCheckSuccess(String result) {
        // A literal "null" body is treated like an empty one and goes to the failure path.
        if (StringUtil.isNotEmpty(result) && !"null".equals(result)) {
            if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws if "id" or "roleId" is missing. The catch below then only
                    // prints the trace, so no screen opens and the stored ids stay unchanged.
                    String hwUserId = object.getString("id");
                    String hwRoleId = object.getString("roleId");
                    UserInfo userInfo = UserInfoCache.getMyUserInfo();
                    userInfo.setHwUserId(hwUserId);
                    userInfo.setHwRoleId(hwRoleId);
                    // The updated user is serialised with Gson and saved, so the two ids persist
                    // beyond this screen before the next screen opens.
                    String json = new Gson().toJson(userInfo);
                    //保存新的个人信息
                    AuthPreferences.saveUserinfo(json);
                    Intent intent = new Intent();
                    intent.putExtra("localename", "汉威照明");
                    intent.setClass(getActivity(), LightingActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Without a cached user there is nowhere to store the ids, so the session is
                // ended.
                ToastUtils.showShort(getActivity(), "登录已过期，请重新登录");
                LogoutHelper.logout(getContext(), false);
            }
        } else {
            onLightingCheckFailed("解析异常");
        }
    }

    @Override
    public void onLightingCheckFailed(String err) {
        ToastUtils.showShort(getContext(), err);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            // The ids are reset to empty strings rather than null and saved, so an earlier grant
            // does not linger in storage.
            userInfo.setHwUserId("");
            userInfo.setHwRoleId("");
            String json = new Gson().toJson(userInfo);
            //保存新的个人信息
            AuthPreferences.saveUserinfo(json);
        } else {
            ToastUtils.showShort(getActivity(), "登录已过期，请重新登录");
            LogoutHelper.logout(getContext(), false);
        }
    }


    private void initRefreshLayout() {
        // Sets how far a pull must travel before a refresh fires, in the layout's own units.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the same fetch used at setup, and the spinner stops when the
                // presenter answers.
                requestMenu();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the fragment's window.
        if (menuChangeDialog != null && menuChangeDialog.isShowing()) {
            menuChangeDialog.dismiss();
        }
    }
}
