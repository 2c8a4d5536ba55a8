/*
 * Shows a horizontal strip of titles with a list of items for the selected title below it, and
 * lets users with role id "1" or "2" change an item's control state through a confirmation dialog.
 * On startup the presenter is asked for titles. onGetTitleSuccess fills the strip, selects the
 * first entry, stores its id in curDtu and starts a refresh, and onRefresh sends curDtu with the
 * data request. Replies arrive as JSON strings through showSuccess, showControlSuccess and the
 * title callbacks, and each of these accepts only a "code" of "200". A successful control change
 * reloads the list and posts a RefrshLightEvent on the RxBus.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.RefrshLightEvent;
import com.almevel.klt.feature.hwlighting.ManagementContract;
import com.almevel.klt.feature.hwlighting.bean.AllLoopMonitoringBean;
import com.almevel.klt.feature.hwlighting.bean.TitleBean;
import com.almevel.klt.feature.hwlighting.bean.TitleDataBean;
import com.almevel.klt.feature.hwlighting.presenter.ManagementPresenter;
import com.almevel.klt.feature.hwlighting.viewholder.ManagementViewHolder;
import com.almevel.klt.feature.hwlighting.viewholder.TitleAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 策略管理
 */

public class ManagementFragment extends BaseListFragment<AllLoopMonitoringBean, ManagementPresenter> implements ManagementContract.IView {


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.recycler_title)
    RecyclerView recyclerTitle;

    private TitleAdapter titleAdapter;
    private List<TitleBean> titleList =new ArrayList<>();
    /**
     * Index of the title currently marked selected. It starts at 0 to match the first entry that
     * onGetTitleSuccess selects, and it is only meaningful while titleList is not empty.
     */
    private int lastSelect = 0;
    private Gson mGson;
    /**
     * Id of the selected title, sent with every data request. It stays null until the titles load
     * or one of them is clicked.
     */
    private String curDtu;


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_managment, container, false);
    }

    @Override
    public void initUIAndListener(View rootView) {
        super.initUIAndListener(rootView);
        mGson = new Gson();
        recycler.setEnabled(false);
        getTitleBar().setVisibility(View.GONE);
        tvTitle.setText("策略管理页面");
        initTitleRcycler();

    }

    private void initTitleRcycler() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTitle.setLayoutManager(linearLayoutManager1);
        // A click first unselects the entry at lastSelect and then records the new position, so
        // only one title stays marked. Clicking the already selected title clears its flag and
        // sets it again. The refresh then reloads the list for the new curDtu.
        titleAdapter = new TitleAdapter(titleList, new TitleAdapter.Callback() {
            @Override
            public void onItemClick(TitleBean bean, int position) {
                curDtu = bean.getData().getId();
                titleList.get(lastSelect).setSelect(false);
                lastSelect = position;
                bean.setSelect(true);
                titleAdapter.notifyDataSetChanged();
                recycler.onRefresh();
            }
        });
        recyclerTitle.setAdapter(titleAdapter);

        // The title request is sent only after the adapter is attached, so that
        // notifyDataSetChanged in the success callback has an adapter to update.
        getPresenter().getTitleData();
    }


    @Override
    protected ManagementViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_managment, parent, false);
        // The holder receives mDataList itself, so it reads the same list that showSuccess clears
        // and refills.
        return new ManagementViewHolder(v, mDataList, getActivity(), new ManagementViewHolder.onViewClickListener() {
            @Override
            public void onViewClick(AllLoopMonitoringBean bean, int pos, int state) {
                //判断策略
                showDialog(pos, state);

            }

        });
    }

    /**
     * The dialog text is picked first by role and then by the item's mainStatus. Any role id other
     * than "1" or "2" shows the no-permission text. Status "2" (manual) and status "3" (stop)
     * refuse the change, and status "1" (auto) asks for confirmation. Any other status keeps the
     * layout's own text.
     */
    private void showDialog(final int pos, final int state) {
        final AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .create();
        alertDialog1.show();

        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The views are looked up only after the custom layout is set, so they come from
        // dialog_stratege_tip.
        alertDialog1.getWindow().setContentView(R.layout.dialog_stratege_tip);
        TextView v1 = (TextView) alertDialog1.findViewById(R.id.tv_forbid_strategy);

        if (!(UserInfoCache.getMyUserInfo().getRoleId().equals("1")) && !(UserInfoCache.getMyUserInfo().getRoleId().equals("2"))) {
            v1.setText("您不是管理员，没有操作权限！");
        } else {

            if (mDataList.get(pos).getMainStatus().equals("2")) {
                v1.setText("手动位无法进行策略选择！");

            } else if (mDataList.get(pos).getMainStatus().equals("3")) {
                v1.setText("停止位无法进行策略选择！");

            } else if (mDataList.get(pos).getMainStatus().equals("1")) {
                v1.setText("确定改变当前自动位控制方式？");

            }
        }


        alertDialog1.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm checks the status and the role again, and only status "1" with role id
                // "1" or "2" sends a control request. For example, role "3" with status "1" only
                // closes the dialog.
                if (mDataList.get(pos).getMainStatus().equals("1")) {

                    if (UserInfoCache.getMyUserInfo().getRoleId().equals("1") || UserInfoCache.getMyUserInfo().getRoleId().equals("2")) {
                        showProgressDialog();
                        getPresenter().getControlState(mDataList.get(pos).getEquipmentNo(), state);
                    }
                }
                alertDialog1.dismiss();
            }
        });
    }

    @Nullable
    @Override
    protected ManagementPresenter createPresenter() {
        return new ManagementPresenter(getActivity());
    }

    @Override
    public void onRefresh(int page) {
        // The list is created here in case no list exists yet when the first refresh runs.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        showProgressDialog();
        getPresenter().getData(curDtu);
    }


    /**
     * The list is cleared and the adapter notified before parsing begins, so every failure path
     * leaves the list empty. JSON elements that are empty strings, or that parse to an empty bean,
     * are skipped.
     */
    @Override
    public void showSuccess(String baseBean) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        isShowEmptyView(false);
        mDataList.clear();
        adapter.notifyDataSetChanged();

        if (StringUtil.isNotEmptyResponse(baseBean)) {
            JSONObject dataObj = null;
            try {
                dataObj = new JSONObject(baseBean);
                if ("200".equals(dataObj.getString("code"))) {

                    JSONArray jsonArray = dataObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String bb = jsonArray.get(i).toString();
                        if (StringUtil.isNotEmpty(bb)) {
                            AllLoopMonitoringBean allLoopMonitoringBean = mGson.fromJson(bb, AllLoopMonitoringBean.class);
                            if (ObjUtil.isNotEmpty(allLoopMonitoringBean)) {
                                mDataList.add(allLoopMonitoringBean);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    // A code other than "200" shows a toast and leaves the list empty without the
                    // empty view.
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                // A parse failure goes through showError, which also stops the refresh spinner,
                // turns off load-more and decides whether the empty view is shown.
                showError("解析错误");
                e.printStackTrace();
            }
        } else {
            // The list was cleared above, so at this point it is empty and the empty view is
            // shown.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }

        }


    }

    @Override
    public void showError(String baseBean) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Load-more is turned off after any error.
        recycler.enableLoadMore(false);
        ToastUtils.showShort(getActivity(), baseBean);

        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }


    }

    @Override
    public void showControlError(String baseBean) {
        hideProgressDialog();
        ToastUtils.showShort(getActivity(), baseBean);

    }

    @Override
    public void showControlSuccess(String baseBean) {
        hideProgressDialog();
        if (StringUtil.isNotEmptyResponse(baseBean)) {
            JSONObject dataObj = null;
            try {
                dataObj = new JSONObject(baseBean);
                if ("200".equals(dataObj.getString("code"))) {
                    ToastUtils.showShort(getActivity(), "修改成功");
                    // Starting a refresh calls onRefresh again, so the changed state is reloaded
                    // from the server.
                    recycler.setRefreshing();
                    //发送改变了刷新灯光列表的通知
                    RxBusUtil.getInstance().send(new RefrshLightEvent());

                } else {
                    ToastUtils.showShort(getActivity(), "请求错误:");
                }
            } catch (JSONException e) {
                // Parse errors are routed through showError, so the list's refresh state is reset
                // as well.
                showError("解析错误");
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onGetTitleFailed(String data) {
        ToastUtils.showShort(getContext(),data);
    }

    @Override
    public void onGetTitleSuccess(String data) {
        titleList.clear();
        if(StringUtil.isNotEmptyResponse(data)){
            JSONObject dataObj = null;
            try {
                dataObj = new JSONObject(data);
                if("200".equals(dataObj.getString("code"))){
                    JSONArray jsonArray=dataObj.getJSONArray("data");
                    for (int i=0;i<jsonArray.length();i++){
                        String bb=jsonArray.get(i).toString();
                        if(StringUtil.isNotEmpty(bb)){
                            TitleDataBean titleDataBean=mGson.fromJson(bb,TitleDataBean.class);
                            if(ObjUtil.isNotEmpty(titleDataBean)){
                                if (i==0) {
                                    titleList.add(new TitleBean(titleDataBean, true));
                                    curDtu = titleDataBean.getId();
                                }else {
                                    titleList.add(new TitleBean(titleDataBean,false));
                                }
                            }
                        }
                    }

                    titleAdapter.notifyDataSetChanged();

                }else {
                    ToastUtils.showShort(getActivity(),"请求错误:");
                }
            }catch (JSONException e){
                onGetTitleFailed("解析错误");
                e.printStackTrace();
            }
        }

        // The refresh runs even when the response was empty, had another code or failed to parse.
        // In those cases curDtu keeps its previous value, which is null on the first load.
        recycler.setRefreshing();

    }
}
