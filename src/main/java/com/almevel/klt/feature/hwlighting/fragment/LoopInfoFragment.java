/*
 * Shows the loops that belong to the DTU picked in a horizontal title strip, and lets users whose
 * role id is "1" or "2" rename a loop. At setup the presenter is asked for the titles.
 * onGetTitleSuccess fills the strip, selects the first entry, stores its id in curDtu and then
 * starts the list refresh. onRefresh clears the rows and asks the presenter for data for the
 * current user and curDtu, and showSuccess turns the returned JSON array into LoopInfoBean rows
 * with the shared Gson. Tapping a row's name records curEditPos and opens the input dialog, whose
 * confirm button saves through the presenter. onSaveSuccess then broadcasts a RefrshLightEvent and
 * refreshes the list.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.RefrshLightEvent;
import com.almevel.klt.feature.hwlighting.LoopInfoContract;
import com.almevel.klt.feature.hwlighting.bean.LoopInfoBean;
import com.almevel.klt.feature.hwlighting.bean.TitleBean;
import com.almevel.klt.feature.hwlighting.bean.TitleDataBean;
import com.almevel.klt.feature.hwlighting.presenter.LoopInfoPresenter;
import com.almevel.klt.feature.hwlighting.viewholder.LoopInfoViewHolder;
import com.almevel.klt.feature.hwlighting.viewholder.TitleAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.customdialog.EasyInputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoopInfoFragment extends BaseListFragment<LoopInfoBean, LoopInfoPresenter> implements LoopInfoContract.IView {

    @Bind(R.id.recycler_title)
    RecyclerView recyclerTitle;

    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;

    @Bind(R.id.tv_edit)
    ImageView tvEdit;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.layout_title_bar)
    FrameLayout layoutTitleBar;

    private TitleAdapter titleAdapter;
    private List<TitleBean> titleList = new ArrayList<>();
    private EasyInputDialog dialog2;
    private int lastSelect = 0;
    private Gson mGson;
    private String curDtu;
    private int curEditPos;


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_loop, container, false);

    }

    @Override
    public void initUIAndListener(View rootView) {
        // Creates the Gson instance before anything else, because showSuccess and
        // onGetTitleSuccess both parse through mGson.
        init();
        super.initUIAndListener(rootView);
        // The base list's title bar is hidden in favour of the layout's own bar, which
        // initTitleBar fills in.
        getTitleBar().setVisibility(View.GONE);
        initTitleBar();
        initDialog();
        initTitleRcycler();
    }

    private void initTitleBar(){
        tvTitle.setText("信息管理");
        ibtnBack.setVisibility(View.VISIBLE);

        // throttleFirst passes only the first tap in each one-second window, so a double tap calls
        // finish once.
        bindSubscription(RxView.clicks(ibtnBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> getActivity().finish()));
    }


    private void initTitleRcycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTitle.setLayoutManager(manager);
        titleAdapter = new TitleAdapter(titleList, new TitleAdapter.Callback() {
            @Override
            public void onItemClick(TitleBean t, int pos) {
                // curDtu must change before onRefresh, because onRefresh reads it to decide which
                // DTU's loops to request. lastSelect starts at 0, matching the first title that
                // onGetTitleSuccess marks as selected.
                curDtu = t.getData().getId();
                titleList.get(lastSelect).setSelect(false);
                lastSelect = pos;
                t.setSelect(true);
                titleAdapter.notifyDataSetChanged();
                recycler.onRefresh();
            }
        });
        recyclerTitle.setAdapter(titleAdapter);

        // The title request is made only after the adapter is attached, so the
        // notifyDataSetChanged call in onGetTitleSuccess updates a strip that is already showing.
        getPresenter().getTitleData();

    }

    private void initDialog() {
        // An empty name shows a toast and leaves the dialog open. Otherwise the row at curEditPos,
        // set when the dialog was opened, is renamed, and the field is cleared before the dialog
        // closes.
        dialog2 = EasyAlertDialogHelper.createEasyInputDialog(getContext(), "请输入回路名称", 1, view -> {
            String name = dialog2.getEditText();
            if (StringUtil.isEmpty(name)) {
                ToastUtils.showShort(getActivity(), "请输入回路名称");
            } else {
                getPresenter().savesStreeLampNum(mDataList.get(curEditPos).getId(), name);
                dialog2.setEditText("");
                dialog2.dismiss();
            }
        });

        dialog2.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limit the loop name to 10 characters
                if (s.length() > 10) {
                    // For example, pasting 12 characters keeps the first 10. If re-setting the
                    // text runs this watcher again, the length is then 10 and the branch is
                    // skipped.
                    dialog2.setEditText(s.subSequence(0, 10).toString());
                }
            }
        });
    }

    @Override
    protected LoopInfoViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loop_info, parent, false);
        return new LoopInfoViewHolder(view, mDataList, getContext(), (bean, pos, action) -> {
            // The permission check comes first. The position is stored before the dialog opens so
            // that the confirm handler renames the right row. Only the "name" action opens the
            // dialog.
            if (isCanDealWith()) {
                LoopInfoFragment.this.curEditPos = pos;
                if (action.equals("name")) {
                    dialog2.setEditText(bean.getName());
                    dialog2.show();
                }
            } else {
                ToastUtils.showShort(getActivity(), "您不是管理员，没有操作权限");
            }
        });
    }

    @Nullable
    @Override
    protected LoopInfoPresenter createPresenter() {
        return new LoopInfoPresenter(getContext());
    }

    @Override
    public void onRefresh(int page) {

        // The old rows are cleared and redrawn before the request is sent, so rows from a
        // previously selected DTU never stay next to new ones. Without a cached user, the fragment
        // logs out instead of sending a request.
        showProgressDialog();
        mDataList.clear();
        adapter.notifyDataSetChanged();

        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            getPresenter().getData(userInfo.getId(), curDtu, 0, page);
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }

    }

    /**
     * 数据请求失败
     *
     * @param msg  网络请求失败的描述信息
     * @param page 当前页
     */
    @Override
    public void showError(String msg, int page) {
        // The refresh indicator and the progress dialog are stopped before the message is shown,
        // so a failed load never leaves a spinner running.
        recycler.onRefreshCompleted();
        hideProgressDialog();
        ToastUtils.showShort(getContext(), msg);
    }

    @Override
    public void showSuccess(String response, int page) {
        recycler.onRefreshCompleted();
        hideProgressDialog();

        // Each element of the top-level JSON array becomes one LoopInfoBean, added to the list
        // that onRefresh just cleared. The page argument is not used here.
        if (ObjUtil.isNotEmpty(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    LoopInfoBean bean = mGson.fromJson(jsonArray.get(i).toString(), LoopInfoBean.class);
                    mDataList.add(bean);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.showShort(getActivity(), "更新成功");
        // Other subscribers to RefrshLightEvent on the RxBus can reload too, and then this list
        // refreshes itself to show the new name.
        RxBusUtil.getInstance().send(new RefrshLightEvent());
        recycler.setRefreshing();
    }

    @Override
    public void onSaveFailed(String s) {
        ToastUtils.showShort(getActivity(), s);
        // The list is refreshed on failure as well, so the rows shown match what the server holds.
        recycler.setRefreshing();
    }

    @Override
    public void onGetTitleFailed(String s) {
        ToastUtils.showShort(getContext(), s);
    }

    @Override
    public void onGetTitleSuccess(String s) {
        // The strip is emptied first, so a non-200 reply or a parse error leaves no titles.
        titleList.clear();

        if (StringUtil.isNotEmptyResponse(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // The code is compared as the string "200". If the code key is missing, getString
                // throws, and the catch below shows a parse-error toast through onGetTitleFailed.
                if ("200".equals(jsonObject.getString("code"))) {
                    String data = "data";
                    JSONArray jsonArray = jsonObject.getJSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jsonData = jsonArray.get(i).toString();
                        if (StringUtil.isNotEmpty(jsonData)) {
                            TitleDataBean bean = mGson.fromJson(jsonData, TitleDataBean.class);
                            if (ObjUtil.isNotEmpty(bean)) {
                                // The first title starts selected
                                if (i == 0) {
                                    titleList.add(new TitleBean(bean, true));
                                    curDtu = bean.getId();
                                } else {
                                    titleList.add(new TitleBean(bean, false));
                                }
                            }
                        }
                    }
                    titleAdapter.notifyDataSetChanged();
                } else {
                    String msg = "请求错误:";
                    ToastUtils.showShort(getActivity(), msg);
                }

            } catch (JSONException e) {
                onGetTitleFailed("解析错误");
                e.printStackTrace();
            }
        }
        // This runs on every path, including errors, so the list still loads with whatever curDtu
        // holds at that point, which is null if no title was ever picked.
        recycler.setRefreshing();
    }

    private void init() {
        // Each object is created only when ObjUtil reports it empty, so a Gson or list that
        // already exists is kept.
        if (ObjUtil.isEmpty(mGson))
            mGson = new Gson();
        if (ObjUtil.isEmpty(mDataList))
            mDataList = new ArrayList<>();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isCanDealWith() {

        // Returns true only for role id "1" or "2". A role id of "3", or an empty one, returns
        // false, and the row action then shows the no-permission toast.
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwRoleId())) {
            String roleId = UserInfoCache.getMyUserInfo().getHwRoleId();
            return "1".equalsIgnoreCase(roleId) || "2".equalsIgnoreCase(roleId);
        } else {
            return false;
        }
    }
}
