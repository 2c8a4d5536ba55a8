/*
 * Collects a meeting topic, a video or audio mode, a record flag and a list of invited contacts,
 * then asks the presenter to start the meeting. Contacts arrive through the launch bundle in
 * handlerIntent and are shown in a horizontal list. Tapping a contact removes it, and tapping the
 * trailing item opens LivingUserListActivity, whose returned list replaces the selection. The type
 * dialog and the checkbox set status and isRecord, which the start click reads. The invitee
 * getters and the success and failure callbacks make up the contract the presenter works against.
 */
package com.almevel.klt.feature.metting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.feature.metting.LivingContactContract;
import com.almevel.klt.feature.metting.adapter.VoideSelectUserAdapter;
import com.almevel.klt.feature.metting.presenter.LivingContactPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.MultiSelectDialog;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MettingSetActivity extends BaseActivity<LivingContactPresenter> implements LivingContactContract.IView {

    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.image_recyclerview_user)
    RecyclerView imageRecyclerviewUser;
    @Bind(R.id.tv_metting_type_id)
    TextView tvMettingTypeId;
    @Bind(R.id.tv_video_textview)
    TextView tvVideoTextview;
    @Bind(R.id.tv_metting_issave_id)
    TextView tvMettingIssaveId;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.layout_record)
    LinearLayout layoutRecord;
    @Bind(R.id.tv_start_living)
    TextView tvStartLiving;
    private VoideSelectUserAdapter voideSelectUserAdapter;
/**
 * Invited contacts, shared by the adapter, the start check and both invitee getters.
 * onActivityResult swaps in a new list object, which is why the adapter is then given the new
 * reference through refreshData.
 */
private ArrayList<Contact> mDatelist =new ArrayList<>();
    private MultiSelectDialog dialog;
    // true for a video meeting, false for an audio meeting
    private boolean status = true;
    /**
     * Mirrors the checkbox state and is passed as the last argument of the start request.
     */
    private boolean isRecord = false;

    /**
     * Picker options: choosing index 0 sets status to true, and index 1 sets it to false. Index 0
     * is also the initial label, matching status's initial true.
     */
    String[] strings = new String[]{"视频会议", "音频会议"};

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("开启远程会议");
        tvVideoTextview.setText(strings[0]);
        initOnclick();
        initRecyclerviewUser();
    }

    private void initOnclick() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // opens a single dialog. Each accepted click builds a fresh dialog and stores it in the
        // field so the item listener can dismiss it.
        bindSubscription(RxView.clicks(tvVideoTextview)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(obj -> {
                    dialog = new MultiSelectDialog(this, "日期类型选择", strings, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tvVideoTextview.setText(strings[position]);
                            if (position == 0) {
                                status = true;
                            } else {
                                status = false;
                            }
                            dialog.dismiss();
                        }
                    }, 2);
                    dialog.show();
                }));

        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isRecord=isChecked;
        });
        bindSubscription(RxView.clicks(tvStartLiving)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(obj -> {
                    // A missing cached user is treated as an expired login: show a toast and log
                    // out. Otherwise the topic must be non-empty and at least one contact chosen.
                    // Only then is the progress dialog shown and the request sent; both presenter
                    // callbacks hide that dialog.
                    if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
                        UserInfo userInfo = UserInfoCache.getMyUserInfo();
                        if (StringUtil.isEmpty(etDescribe.getText())) {
                            ToastUtils.showShort(this, "请填写会议主题");
                        } else if (ObjUtil.isEmpty(mDatelist)) {
                            ToastUtils.showShort(this, "请选择邀请人员");
                        } else {
                            showProgressDialog();
                            getPresenter().requestLiviingDate(userInfo.getId(), etDescribe.getText(), status, isRecord);
                        }
                    } else {
                        ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
                        LogoutHelper.logout(this, false);
                    }

                }));
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Only the "data" key is read, and its contacts are appended to the existing list. An
        // absent key or an empty list leaves the selection unchanged.
        if (bundle.containsKey("data")) {
            ArrayList<Contact> list = (ArrayList<Contact>) bundle.getSerializable("data");
            if (ObjUtil.isNotEmpty(list)) {
                mDatelist.addAll(list);
            }
        }
    }

    @Nullable
    @Override
    protected LivingContactPresenter createPresenter() {
        // The presenter is given this activity as its view so it can call back into the contract
        // methods below.
        return new LivingContactPresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_metting_set;
    }


    private void initRecyclerviewUser() {
        // Horizontal orientation lays the selected contacts out in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerviewUser.setLayoutManager(manager);
        voideSelectUserAdapter = new VoideSelectUserAdapter(mDatelist, this);
        imageRecyclerviewUser.setAdapter(voideSelectUserAdapter);
        voideSelectUserAdapter.setItemClickLitener(new VoideSelectUserAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // the item after the last contact opens the contact picker
                if (position == mDatelist.size()) {
                    // The current selection is passed to the picker under "date" with request code
                    // 1. onActivityResult matches that same key and code.
                    Intent intent = new Intent(MettingSetActivity.this, LivingUserListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("date",mDatelist);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // Any other position removes that contact. For example, with three contacts,
                    // tapping position 1 drops the second one, and the list is then redrawn with
                    // two items.
                    mDatelist.remove(position);
                    voideSelectUserAdapter.refreshData(mDatelist);

                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("hui穿数据1" + mDatelist.toString());
        // Only request code 1 with extras counts. An empty or missing "date" list keeps the
        // current selection rather than clearing it.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            if (ObjUtil.isNotEmpty((ArrayList<Contact>) data.getExtras().getSerializable("date"))) {
                mDatelist = (ArrayList<Contact>) data.getExtras().getSerializable("date");
                Logger.e("hui穿数据2" + mDatelist.toString());
                voideSelectUserAdapter.refreshData(mDatelist);
            }
        }
    }


    private String getUserNames() {
        // Prefixes each userName with "user_" and joins them with commas, with no trailing comma.
        // Contacts a and b give "user_a,user_b", and an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mDatelist.size(); i++) {
            stringBuffer.append("user_" + mDatelist.get(i).getUserName());
            if (i != mDatelist.size() - 1) {
                stringBuffer.append(",");
            }
        }
        Logger.e("我得到的userNames是" + stringBuffer.toString() + "传过去的是datas" + mDatelist.toString());
        return stringBuffer.toString();
    }

    @Override
    public void requestLivingDateSuccess(String result) {
        // Success only closes the progress dialog opened by the start click and logs the result.
        hideProgressDialog();
        Logger.e("直播信息获取：："+result);
    }

    @Override
    public String getJoinUserNames() {
        return getUserNames();
    }

    @Override
    public ArrayList<AnquanyuanSelectBean> getJoinUserBean() {
        ArrayList<AnquanyuanSelectBean>list =new ArrayList<>();
        // Each contact becomes a bean of userName, nickname and false, in list order. With no
        // contacts, a toast asks the user to choose one and an empty list is returned.
        if (ObjUtil.isNotEmpty(mDatelist)&&mDatelist.size()>0){
            for (int i=0;i<mDatelist.size();i++){
                list.add(new AnquanyuanSelectBean(mDatelist.get(i).getUserName(),mDatelist.get(i).getNikename(),false));
            }
        }else {
            ToastUtils.showShort(this,"请选择通话联系人");
        }
        return list;
    }

    @Override
    public void requestLivingDataFaile(String msg) {
        // Failure closes the progress dialog and shows the presenter's message as a toast.
        hideProgressDialog();
        ToastUtils.showShort(this,msg);
    }


}
