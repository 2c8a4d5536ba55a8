/*
 * Shows the signed-in user's vehicles as groups with child entries in an expandable list, with
 * pull-to-refresh, keyword search and an edit mode for deleting vehicles. onRefresh asks the
 * presenter for the list using the current search text. The presenter answers through showSuccess
 * or showError, and showSuccess parses the JSON data array with Gson into mDataList and hands it
 * to the adapter. showEdit sets the canCheck flag on every child, so a child tap toggles isChecked
 * instead of opening the map. deleteSelectItem joins the checked ids for the presenter, and a
 * delete or an UpdateVehicleEvent on the bus reloads the list.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.UpdateVehicleEvent;
import com.almevel.klt.feature.vehiclemanagement.VehicleListContract;
import com.almevel.klt.feature.vehiclemanagement.activity.AddVehicleActivity;
import com.almevel.klt.feature.vehiclemanagement.activity.CarMoveNewMapActivity;
import com.almevel.klt.feature.vehiclemanagement.adapter.NewVehicleListAdapter;
import com.almevel.klt.feature.vehiclemanagement.data.NewVehicleListBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.VehicleListPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.ExpandableRecycler.BaseExpandableRecyclerViewAdapter;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.kltpullrecycle.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The refresh listener is registered on the SuperSwipeRefreshLayout in initRecyclerView. Pull
 * gestures then arrive through onRefresh, the same method that search and the event bus use.
 */
public class NewVehicleListFragment extends BaseFragment<VehicleListPresenter> implements VehicleListContract.IView, SuperSwipeRefreshLayout.OnPullRefreshListener {

    //车辆列表适配器
    private NewVehicleListAdapter adapter;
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
    @Bind(R.id.pullRecycler)
    RecyclerView recycler;
    @Bind(R.id.ssrl_refresh)
    SuperSwipeRefreshLayout refresh;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;

    //搜索关键字
    private String searchText = "";
    //Gson解析Json
    private Gson mGson;
    //车辆列表数据
    private List<NewVehicleListBean> mDataList = new ArrayList<>();

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_vehicle_new, container, false);
    }

    @Nullable
    @Override
    protected VehicleListPresenter createPresenter() {
        return new VehicleListPresenter(getActivity());
    }

    /**
     * mGson and the adapter (created in initView) must exist before onRefresh, because showSuccess
     * uses both when the response comes back.
     */
    @Override
    public void initUIAndListener(View view) {
        mGson = new Gson();
        initView();
        onRefresh();
        edSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed even without user info; a reload only happens when
                // cached user info is present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UserInfo userInfo = UserInfoCache.getMyUserInfo();
                    if (ObjUtil.isNotEmpty(userInfo)) {
                        // The keyboard is hidden through the focused view's window token, so this
                        // is skipped when nothing has focus.
                        if (ObjUtil.isNotEmpty(getActivity().getCurrentFocus())) {
                            InputMethodManager imm = (InputMethodManager) edSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        onRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
        edSearchContent.setSingleLine();
        edSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon and the search label swap places: the icon shows only while the
                // box has text.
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
                // searchText becomes "" when the box is empty, otherwise the box's text. The new
                // keyword takes effect on the next onRefresh, not here.
                if (!StringUtil.isNotEmpty(edSearchContent.getText().toString())) {
                    searchText = "";
                } else {
                    searchText = edSearchContent.getText().toString();
                }
            }
        });
    }

    private void initView() {
        showProgressDialog();
        initRecyclerView();
        initRx();
    }

    /**
     * 处理RecyclerView的初始化及设置监听
     */
    private void initRecyclerView() {
        recycler.setLayoutManager(new MyLinearLayoutManager(getContext()));
        refresh.setOnPullRefreshListener(this);

        adapter = new NewVehicleListAdapter(getActivity());
        // Group callbacks do nothing and return false; only child taps have behaviour.
        adapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<NewVehicleListBean, NewVehicleListBean.InformationsBean>() {
            @Override
            public void onGroupClicked(NewVehicleListBean group) {
            }

            @Override
            public boolean onGroupLongClicked(NewVehicleListBean group) {
                return false;
            }

            @Override
            public boolean onInterceptGroupExpandEvent(NewVehicleListBean group, boolean isExpanding) {
                return false;
            }

            @Override
            public void onChildClicked(NewVehicleListBean group, NewVehicleListBean.InformationsBean child) {
                // canCheck is true only in edit mode, so there a tap flips the selection and
                // redraws. Otherwise it opens the map screen with the vehicle id and licence.
                if (child.getCanCheck()) {
                    child.setIsChecked(!child.getIsChecked());
                    adapter.notifyDataSetChanged();
                } else {
                    //地图上进行定位车辆位置
                    Intent it = new Intent(getActivity(), CarMoveNewMapActivity.class);
                    it.putExtra("vehicleId", child.getId());
                    it.putExtra("carCode", child.getVehicleLicence());
                    startActivity(it);
                }
            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * Each subscription is registered through bindSubscription; the bus stream is also composed
     * with bindToLifecycle.
     */
    private void initRx() {
        //编辑成功之后再刷新数据
        bindSubscription(RxBusUtil.getInstance()
                .toObserverable()
                .compose(this.bindToLifecycle())
                .subscribe(event -> {
                    // Only UpdateVehicleEvent reloads the list; any other bus event is ignored.
                    if (event instanceof UpdateVehicleEvent) {
                        onRefresh();
                    }

                }));

        // throttleFirst passes the first click and drops the rest for one second. Taps at 0 ms and
        // 400 ms open one AddVehicleActivity, while a third tap at 1200 ms opens another.
        bindSubscription(RxView.clicks(tvAdd)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    // Edit mode is closed first, so selection flags are reset before leaving the
                    // screen.
                    showEdit(false);
                    Intent intent = new Intent(getActivity(), AddVehicleActivity.class);
                    startActivity(intent);

                }));

        // Deletion runs only from the dialog's OK action; cancel leaves the selection as it is.
        bindSubscription(RxView.clicks(tvDelete)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> EasyAlertDialogHelper.createOkCancelDiolag(getActivity(), null, "确认删除车辆？", getString(R.string.confirm), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        //删除车辆
                        deleteSelectItem();
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show()));

        // setText("") runs the TextWatcher, which resets searchText before onRefresh, so the
        // reload requests the unfiltered list. An already empty box causes no request.
        bindSubscription((RxView.clicks(ivClearContent)).subscribe(aVoid -> {
            if (StringUtil.isNotEmpty(edSearchContent.getText().toString())) {
                edSearchContent.setText("");
                onRefresh();
            }
        }));
    }

    //删除已选中的车辆
    private void deleteSelectItem() {
        // Each checked child appends ",id" across all groups. With checked ids 5 and 9 the builder
        // holds ",5,9", and substring(1) sends "5,9" to the presenter.
        StringBuilder idsSb = new StringBuilder();
        for (NewVehicleListBean mess : mDataList) {
            for (NewVehicleListBean.InformationsBean mess1 : mess.getInformations()) {
                if (mess1.getIsChecked()) {
                    if (mDataList.size() > 0) {
                        idsSb.append("," + mess1.getId());
                    }
                }
            }
        }
        if (idsSb.length() > 0 && StringUtil.isNotEmpty(idsSb.toString())) {
            getPresenter().deleteCar(idsSb.substring(1, idsSb.length()), UserInfoCache.getMyUserInfo().getId());
        } else {
            // With nothing checked, no request is sent and only a toast appears.
            ToastUtils.showShort(getActivity(), "请选择要删除的车辆");
        }
    }

    /**
     * Reports edit mode from the edit panel's visibility, and false when ObjUtil finds no panel
     * (for example after unbinding).
     */
    public boolean isEditShow() {
        if (ObjUtil.isNotEmpty(layoutVehicleEdit)) {
            return layoutVehicleEdit.getVisibility() == View.VISIBLE ? true : false;
        } else {
            return false;
        }
    }

    /**
     * 开启编辑时, 隐藏刷新View, 显示添加、删除按钮
     */
    public void showEdit(boolean isShow) {
        // Pull-to-refresh is disabled while editing, so a reload cannot swap the list during
        // selection. Both branches clear isChecked, so a selection never survives a toggle.
        if (isShow) {
            //开启编辑
            refresh.setEnabled(false);

            for (NewVehicleListBean mess : mDataList) {
                for (NewVehicleListBean.InformationsBean mess1 : mess.getInformations()) {
                    mess1.setCanCheck(true);
                    mess1.setIsChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
            animateEditWith(true);
        } else {
            //关闭编辑
            refresh.setEnabled(true);
            for (NewVehicleListBean mess : mDataList) {
                for (NewVehicleListBean.InformationsBean mess1 : mess.getInformations()) {
                    mess1.setCanCheck(false);
                    mess1.setIsChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
            animateEditWith(false);
        }
    }

    private void animateEditWith(boolean isShow) {
        //向上偏移
        if (isShow) {
            // Slides the panel from one own height below (Y 1.0) up to its place (Y 0.0) over 300
            // ms; setFillAfter keeps the end position.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            if (ObjUtil.isNotEmpty(layoutVehicleEdit)) {
                layoutVehicleEdit.startAnimation(animation);
                layoutVehicleEdit.setVisibility(View.VISIBLE);
            }

        } else {
            // The reverse slide, from 0.0 down to one own height below, after which the panel is
            // set to GONE.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            if (ObjUtil.isNotEmpty(layoutVehicleEdit)) {
                layoutVehicleEdit.startAnimation(animation);
                layoutVehicleEdit.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public void showSuccess(String response, int requestCode) {
        // The list is cleared and redrawn before parsing. A non-200 status or a parse error
        // therefore leaves an empty list on screen rather than the old rows.
        hideProgressDialog();
        isShowEmptyView(false);
        refresh.setRefreshing(false);//刷新完成
        mDataList.clear(); //重新获取数据
        adapter.notifyDataSetChanged();
        Logger.e("车辆列表请求" + response);
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                // The status is compared as the string "200".
                if ("200".equals(jsonObj.getString("status"))) {
                    JSONArray array = jsonObj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is turned back into a JSON string and parsed on its
                        // own; empty strings and null results are skipped.
                        String object = array.get(i).toString();
                        if (StringUtil.isNotEmpty(object)) {
                            NewVehicleListBean vehicleListBeanMess = mGson.fromJson(object, NewVehicleListBean.class);
                            if (ObjUtil.isNotEmpty(vehicleListBeanMess)) {
                                mDataList.add(vehicleListBeanMess);
                            }
                        }
                    }
                    // The adapter gets the filled mDataList, the same list that edit mode and
                    // deletion walk over.
                    adapter.setListData(mDataList);
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                // A parse error goes through showError, which stops the spinner and shows the
                // message as a toast.
                showError("解析错误", requestCode);
                e.printStackTrace();
            }
        } else {
            // The empty view is only shown in this empty-response branch. A successful response
            // with an empty array keeps it hidden by the call at the top of this method.
            if (ObjUtil.isNotEmpty(mDataList)){
                if (mDataList.size() == 0){
                    isShowEmptyView(true);
                }else {
                    isShowEmptyView(false);
                }
            }else{
                // 为空显示空视图，遮盖列表
                isShowEmptyView(true);
            }

        }
    }

    /**
     * Stops both progress indicators but leaves mDataList and the adapter unchanged.
     */
    @Override
    public void showError(String message, int requestCode) {
        hideProgressDialog();
        refresh.setRefreshing(false);
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void onDeleteSuccess(String data) {
        hideProgressDialog();
        isShowEmptyView(false);
        if (StringUtil.isNotEmptyResponse(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Here the status check ignores case. On success the list reloads, edit mode
                // closes (re-enabling pull refresh), and a toast confirms the delete.
                if (StringUtil.isNotEmpty(jsonObject.getString("status")) && "200".equalsIgnoreCase(jsonObject.getString("status"))) {
                    onRefresh();
                    adapter.notifyDataSetChanged();
                    showEdit(false); //隐藏编辑视图
                    ToastUtils.showShort(getActivity(), "车辆删除成功!");
                } else {
                    // On any other status, the server's msg field is shown as the toast.
                    ToastUtils.showShort(getActivity(), jsonObject.getString("msg"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error only shows a toast; the progress dialog was already hidden above.
                onDeleteError("解析错误");
            }
        } else {
            if (ObjUtil.isNotEmpty(mDataList)){
                if (mDataList.size() == 0){
                    isShowEmptyView(true);
                }else {
                    isShowEmptyView(false);
                }
            }else{
                // 为空显示空视图，遮盖列表
                isShowEmptyView(true);
            }

        }
    }

    @Override
    public void onDeleteError(String message) {
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which isEditShow and animateEditWith check before
        // touching layoutVehicleEdit.
        ButterKnife.unbind(this);
    }


    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }

    @Override
    public void onRefresh() {
        // A new list is assigned rather than cleared; showSuccess fills it and passes it to the
        // adapter through setListData.
        mDataList = new ArrayList<>();
        showProgressDialog();
        UserInfo userInfo = UserInfoCache.getMyUserInfo();
        // Without cached user info, no request is made: the user sees a login-expired toast and is
        // logged out.
        if (ObjUtil.isNotEmpty(userInfo)) {
            //进行车辆列表的请求参数设置
            getPresenter().requestCarList(
                    userInfo.getId(),
                    searchText,
                    1,
                    1
            );
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            /** 注销用户信息*/
            LogoutHelper.logout(getActivity(), false);
        }
    }

    /**
     * 显示或隐藏空视图
     */
    private void isShowEmptyView(boolean isShow) {
        // rlEmpty covers the list when shown and is GONE otherwise.
        if (isShow) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }

    }
}
