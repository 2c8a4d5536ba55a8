/*
 * Screen for adding an alarm-recipient configuration. The user picks an alarm type, adjusts the
 * recipients, ticks projects, then submits one record per recipient. On start it asks the
 * presenter for every person. Choosing a type starts requests for that type's recipients and
 * projects, whose success callbacks fill the two grids. The recipient callback matches returned
 * accid strings against the full person list, so that list must be loaded first. People go to and
 * from a picker under the "datas" extra, and submit serialises a SubmitAddBean list with Gson for
 * the presenter.
 */
package com.almevel.klt.feature.alarmseting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.alarmseting.AlarmSetIingContact;
import com.almevel.klt.feature.alarmseting.bean.AlarmProjectBean;
import com.almevel.klt.feature.alarmseting.bean.AlarmTypeBean;
import com.almevel.klt.feature.alarmseting.bean.AlarmUserBean;
import com.almevel.klt.feature.alarmseting.bean.SubmitAddBean;
import com.almevel.klt.feature.alarmseting.presenter.AlarmSetingPresenter;
import com.almevel.klt.feature.alarmseting.viewHolder.AlarmProjectSelectAdapter;
import com.almevel.klt.feature.alarmseting.viewHolder.AlarmUserSelectApapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加报警人员配置
 */


public class AlarmSetingActivity extends BaseActivity<AlarmSetingPresenter> implements AlarmSetIingContact.IView{

    @Bind(R.id.alarm_type_id)
    TextView alarmTypeId;
    @Bind(R.id.alarm_people_id)
    TextView alarmPeopleId;
    @Bind(R.id.people_recyclerview)
    RecyclerView peopleRecyclerview;
    @Bind(R.id.project_tv)
    TextView projectTv;
    @Bind(R.id.project_recyclerview)
    RecyclerView projectRecyclerview;
    @Bind(R.id.tv_start_living)
    TextView tvStartLiving;
    @Bind(R.id.constraint_ly)
    LinearLayout constraintLy;
    @Bind(R.id.alarm_user_rl)
    RelativeLayout alarmUserRl;
    @Bind(R.id.alarm_project_rl)
    RelativeLayout alarmProjectRl;
    /**
     * 报警类型选择结果回调
     */
    private final int REQUEST_TYPE_SELECT=1000;
    /**
     * Request code for the person picker; onActivityResult checks it and REQUEST_TYPE_SELECT
     * together with RESULT_OK.
     */
    private final int REQUEST_TYPE_PRESION=1001;

    /**
     * 报警类型id
     */
    private String alarmRootId;
    /**
     * 人员列表适配器
     */
    private AlarmUserSelectApapter alarmUserSelectApapter;

    /**
     * 所有报警人员列表
     */
    private ArrayList<AlarmUserBean> allalarmUserBeanArrayList=new ArrayList<>();

    /**
     * 项目列表
     */
    private ArrayList<AlarmProjectBean> alarmProjectBeans=new ArrayList<>();

    /**
     * 项目列表适配器
     */
    private AlarmProjectSelectAdapter alarmProjectSelectAdapter;

    /**
     * Created in initUiAndListener; it parses project and person JSON and serialises the
     * submission.
     */
    private Gson mGson;

    public AlarmSetingActivity() {
    }

    /**
     * 选中人员列表
     */
    private ArrayList<AlarmUserBean> selectUserBeans=new ArrayList<>();
    /**
     * Rebuilt from the flags in alarmProjectBeans by getSelectProjectBeans on each submit rather
     * than updated per click.
     */
    private ArrayList<AlarmProjectBean> selectProjectBeans=new ArrayList<>();

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_alarm_seting;
    }

    @Override
    public void initUiAndListener() {

        getTitleBar().setSimpleMode("添加报警人员配置");
        mGson=new Gson();
        // Click streams and adapters are set up before the first request so the grids exist when
        // callbacks arrive; the progress dialog shown next is hidden by requestAllPresionSuccess
        // or requestAllPresionErroe.
        initRxClick();
        initRecycleView();
        showProgressDialog();
        getPresenter().requestAllPresionData();
    }


    /**
     * 初始化人员列表和项目列表
     */
    private void initRecycleView() {
        // Five columns for recipients, four for projects.
        peopleRecyclerview.setLayoutManager(new GridLayoutManager(this,5));
        alarmUserSelectApapter=new AlarmUserSelectApapter(this);
        peopleRecyclerview.setAdapter(alarmUserSelectApapter);
        alarmUserSelectApapter.setOnDeleteUserCallBack(new AlarmUserSelectApapter.OnDeleteUserCallBack() {
            @Override
            public void onUserDetleteClick(AlarmUserBean userBean) {
            }
        });
        projectRecyclerview.setLayoutManager(new GridLayoutManager(this,4));
        alarmProjectSelectAdapter=new AlarmProjectSelectAdapter(this);
        projectRecyclerview.setAdapter(alarmProjectSelectAdapter);
        alarmProjectSelectAdapter.setOnItemClickLisenter(new AlarmProjectSelectAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClickCallBack(int layoutPosition) {
                // Flips the select flag on the shared alarmProjectBeans entry and redraws only
                // that cell. The position indexes alarmProjectBeans directly, which works because
                // the adapter was given that same list.
                alarmProjectBeans.get(layoutPosition).setSelect(!alarmProjectBeans.get(layoutPosition).isSelect());
                alarmProjectSelectAdapter.notifyItemChanged(layoutPosition);
            }
        });
    }


    /**
     * 监听点击事件
     */
    private void initRxClick() {
        // Each stream is registered through bindSubscription. throttleFirst keeps the first tap
        // and drops any others within one second, so a double tap opens one screen or one dialog.
        bindSubscription(
                RxView.clicks(alarmTypeId)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid->{
                            Intent intent=new Intent(AlarmSetingActivity.this,AlarmTypeListAcitity.class);
                            startActivityForResult(intent,REQUEST_TYPE_SELECT);
                        }));
        bindSubscription(
                RxView.clicks(alarmPeopleId)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid->{
                            Intent intent1=new Intent(AlarmSetingActivity.this,AlarmPeopleSelectActivity.class);
                            Bundle bundle=new Bundle();
                            // The current selection goes to the picker, which returns its result
                            // under the same key.
                            bundle.putSerializable("datas",selectUserBeans);
                            intent1.putExtras(bundle);
                            startActivityForResult(intent1,REQUEST_TYPE_PRESION);
                        }));

        bindSubscription(RxView.clicks(tvStartLiving)//提交
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    submit();
                }));

    }

    private void submit() {
    /*(报警接收人id,接收人名字,接收人电话,项目id,报警类型)*/
        getSelectProjectBeans();
        if(selectUserBeans.size()<=0){
            ToastUtils.showShort(this,"请选择报警接收人");
            return;
        }
        if(selectProjectBeans.size()<=0){
            ToastUtils.showShort(this,"请选择项目");
            return;
        }
        // All chosen project ids share one comma string, and every recipient gets a bean carrying
        // that string and the current alarmRootId. For example, two recipients and projects 7 and
        // 9 give two beans, each with siteId "7,9".
        String siteIds=listToString2(selectProjectBeans);
        ArrayList<SubmitAddBean> submitAddBeans=new ArrayList<>();
        for (int i = 0; i <selectUserBeans.size() ; i++) {
            SubmitAddBean addBean=new SubmitAddBean();
            addBean.setAccid(selectUserBeans.get(i).getAccid());
            addBean.setName(selectUserBeans.get(i).getNikename());
            addBean.setAlarmRoot(alarmRootId);
            addBean.setPhone(selectUserBeans.get(i).getPhone());
            addBean.setSiteId(siteIds);
            submitAddBeans.add(addBean);
        }
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提醒", "是否确定提交？", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The request is sent only on OK. Its outcome arrives in submitSuccess or
                // submitError, which both hide this dialog.
                showProgressDialog();
                getPresenter().submitAlarmData(mGson.toJson(submitAddBeans));
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }


    /**
     * 获取选中的项目
     */
    public void getSelectProjectBeans(){
        // Cleared first so repeated submits do not stack duplicate entries.
        selectProjectBeans.clear();
        if(ObjUtil.isNotEmpty(alarmProjectBeans)&&alarmProjectBeans.size()>0){
            for (int i = 0; i <alarmProjectBeans.size() ; i++) {
                if(alarmProjectBeans.get(i).isSelect()){
                    selectProjectBeans.add(alarmProjectBeans.get(i));
                }
            }
        }
    }


    /**
     * 用逗号拼接项目id
     * @param list
     * @return
     */
    public String listToString2(ArrayList<AlarmProjectBean> list) {
        StringBuilder sb = new StringBuilder();
        if(list != null && list.size() >0){
            for(int i=0;i<list.size();i++){
                // A comma follows every id but the last. Ids 3, 5, 8 give "3,5,8"; one id gives
                // "3"; a null or empty list gives "".
                if(i<list.size()-1){
                    sb.append(list.get(i).getId()+",");
                }else{
                    sb.append(list.get(i).getId());
                }
            }
        }
        return sb.toString();
    }

    @Nullable
    @Override
    protected AlarmSetingPresenter createPresenter() {
        return new AlarmSetingPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen AlarmTypeBean comes back as a Parcelable under "locationData", the key
        // AlarmTypeListAcitity uses.
        if(requestCode==REQUEST_TYPE_SELECT&&resultCode==RESULT_OK){//报警类型
            AlarmTypeBean bundle=data.getParcelableExtra("locationData");
            if(ObjUtil.isNotEmpty(bundle)){
                alarmRootId=bundle.getId();
                alarmTypeId.setText(bundle.getName());
                showProgressDialog();
                // Both requests run under one progress dialog, which requestProjectSuccess or
                // either error callback hides.
                getPresenter().requestPresionData(alarmRootId);
                getPresenter().requestProjectData(alarmRootId);
            }else{
                ToastUtils.showShort(this,"当前未配相关报警类型");
            }
        }else if(requestCode==REQUEST_TYPE_PRESION&&resultCode==RESULT_OK){//选择人员
            ArrayList<AlarmUserBean> list=(ArrayList<AlarmUserBean>)data.getExtras().getSerializable("datas");
            // A non-empty result replaces the selection with the returned list. An empty or
            // missing one clears it, so the picker can deselect everyone.
            if(ObjUtil.isNotEmpty(list)){
                selectUserBeans.clear();
                selectUserBeans=(ArrayList<AlarmUserBean>)data.getExtras().getSerializable("datas");
                alarmUserSelectApapter.onRefreshData(selectUserBeans);
            }else{
                selectUserBeans.clear();;
                alarmUserSelectApapter.onRefreshData(selectUserBeans);;
            }

        }


    }

    /**
     * 当前类型报警人员列表（用于添加）
     * @param s
     */
    @Override
    public void requestPresionError(String s) {
        hideProgressDialog();
        ToastUtils.showShort(this,s);
    }

    @Override
    public void requestPresionSuccess(String data) {
        // The type's existing recipients replace the current selection. Each accid in the array is
        // matched case-insensitively against allalarmUserBeanArrayList, so ["a1"] selects a loaded
        // person whose accid is "A1". An accid with no loaded match adds nothing, and one repeated
        // in the array adds that person twice.
        selectUserBeans.clear();
        // The recipient row, its grid and the submit button appear only once a type's data
        // arrives.
        alarmUserRl.setVisibility(View.VISIBLE);
        peopleRecyclerview.setVisibility(View.VISIBLE);
        tvStartLiving.setVisibility(View.VISIBLE);
        try {
            JSONArray jsonArray=new JSONArray(data);
            if(jsonArray.length()>0){
                for (int i = 0; i <jsonArray.length() ; i++) {
                    String accid=jsonArray.getString(i);
                    if(allalarmUserBeanArrayList.size()>0&& StringUtil.isNotEmpty(accid)){
                        for (int j = 0; j <allalarmUserBeanArrayList.size() ; j++) {
                            if(allalarmUserBeanArrayList.get(j).getAccid().equalsIgnoreCase(accid)){
                                selectUserBeans.add(allalarmUserBeanArrayList.get(j));
                            }
                        }
                    }

                }
            }
            alarmUserSelectApapter.onRefreshData(selectUserBeans);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestProjectError(String s) {
        /**
         * 关联的项目
         */
        hideProgressDialog();
        ToastUtils.showShort(this,s);
    }

    @Override
    public void requestProjectSuccess(String data) {
        hideProgressDialog();
        alarmProjectRl.setVisibility(View.VISIBLE);
        projectRecyclerview.setVisibility(View.VISIBLE);
        tvStartLiving.setVisibility(View.VISIBLE);
        // The previous type's projects are dropped. Each array element is turned back into text
        // and parsed by Gson into an AlarmProjectBean.
        alarmProjectBeans.clear();
        try {
            JSONArray jsonArray=new JSONArray(data);
            if(jsonArray.length()>0){
                for (int i = 0; i <jsonArray.length() ; i++) {
                    AlarmProjectBean alarmUserBean=mGson.fromJson(jsonArray.get(i).toString(),AlarmProjectBean.class);
                    alarmProjectBeans.add(alarmUserBean);
                }

            }
            alarmProjectSelectAdapter.refreshData(alarmProjectBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitSuccess(String data) {
        hideProgressDialog();
        ToastUtils.showShort(AlarmSetingActivity.this,"添加成功");
        // Closing the screen ends the flow after a successful add.
        finish();
    }

    @Override
    public void submitError(String s) {
        hideProgressDialog();
        ToastUtils.showShort(this,s);
    }

    @Override
    public void requestAllPresionSuccess(String data) {
        hideProgressDialog();
        // This list is the lookup table for requestPresionSuccess; if a type's recipients arrive
        // before it is filled, none of them match.
        allalarmUserBeanArrayList.clear();
        try {
            JSONArray jsonArray=new JSONArray(data);
            if(jsonArray.length()>0){
                for (int i = 0; i <jsonArray.length() ; i++) {
                    AlarmUserBean alarmUserBean=mGson.fromJson(jsonArray.get(i).toString(),AlarmUserBean.class);
                    allalarmUserBeanArrayList.add(alarmUserBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAllPresionErroe(String s) {
        hideProgressDialog();
        ToastUtils.showShort(this,s);

    }
}
