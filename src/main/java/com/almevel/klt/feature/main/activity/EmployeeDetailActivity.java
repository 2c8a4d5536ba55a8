/*
 * Shows one contact's name, photo, role and phone, and offers two actions: a confirmed phone call,
 * and starting a live session that includes that contact. The contact comes from the intent in
 * handlerIntent and is read by the later steps, so it must be set before initUiAndListener, which
 * dereferences it. initUiAndListener hides the title bar, fills the views, wires throttled click
 * handlers and then builds the one-entry list handed to the live-mode screen.
 */
package com.almevel.klt.feature.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 员工详情界面
 */
public class EmployeeDetailActivity extends BaseActivity {
    @Bind(R.id.iv_head)
    KSimpleDraweeView ivHead;
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.cl_call)
    ConstraintLayout clCall;
    @Bind(R.id.cl_meeting)
    ConstraintLayout clMeeting;
    private Contact curData;
    /**
     * Invitee list for the meeting action; it holds only the contact shown here, with its
     * selection flag set to false.
     */
    private ArrayList<AnquanyuanSelectBean> arrayList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_employee_detail;
    }

    @Override
    public void initUiAndListener() {
        initTitle();
        initContent();
        bindEvents();
        // Built from the contact's user name and contacts field each time initUiAndListener runs.
        arrayList.add(new AnquanyuanSelectBean(curData.getUserName(), curData.getContacts(), false));
    }

    private void initTitle() {
        getTitleBar().setVisibility(View.GONE);
        setFullScreen();
    }

    private void initContent() {
        // Not focusable, so the EditText only displays the name and cannot be edited.
        tvName.setFocusable(false);
        // The values are set in a posted runnable, which runs after the main-thread work already
        // queued.
        tvName.post(() -> {
            tvName.setText(curData.getNikename());
            if (StringUtil.isNotEmpty(curData.getUserIcon())) {
                ivHead.setDraweeViewUrl(curData.getUserIcon());
            }
            tvPhone.setText(curData.getPhone());
            // Maps the role id to a title, for example 3 to 巡检岗. Any other id leaves tvJob
            // unchanged, and a null id would throw, because a switch on a String dereferences it.
            switch (curData.getRoleId()) {
                case "1":
                    tvJob.setText("管理员");
                    break;
                case "2":
                    tvJob.setText("管理岗");
                    break;
                case "3":
                    tvJob.setText("巡检岗");
                    break;
                case "4":
                    tvJob.setText("驻场岗");
                    break;
            }
        });
    }

    private void bindEvents() {
        // throttleFirst keeps the first click and ignores any others within one second, so two
        // taps 0.5 s apart open only one dialog.
        bindSubscription(RxView.clicks(clCall)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(avoid -> {
                            //弹框，确认拨打电话
                            EasyAlertDialogHelper.createOkCancelDiolag(EmployeeDetailActivity.this, null,
                                    "      确认拨打电话：" + curData.getPhone(), getString(R.string.call_phone), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                        @Override
                                        public void doOkAction() {
                                            //调用手机拨号服务
                                            Intent intent = new Intent();
                                            // ACTION_CALL places the call directly, with no dialer
                                            // step, so the dialog above is the only confirmation.
                                            // Android requires the CALL_PHONE permission for this
                                            // action.
                                            intent.setAction(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + curData.getPhone());
                                            intent.setData(data);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void doCancelAction() {

                                        }
                                    }).show();
                        })
        );
        bindSubscription(RxView.clicks(clMeeting)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(avoid -> {
                            // Passes the user name prefixed with user_ (for example user_ab12 for
                            // user name ab12), together with the one-entry invitee list.
                            LiveModeChooseActivity.start(EmployeeDetailActivity.this, true, "user_" + curData.getUserName(), arrayList);
                        })
        );

    }

    @Override
    public void handlerIntent(Bundle bundle) {
        curData = (Contact) bundle.getSerializable("data");
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
