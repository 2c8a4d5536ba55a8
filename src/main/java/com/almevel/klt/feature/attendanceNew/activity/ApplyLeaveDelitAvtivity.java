/*
 * Shows one leave request passed in through the launching bundle and, in approval mode, lets the
 * user agree to it or reject it with a reply. handlerIntent reads the mode flag, a type code and
 * the request bean, and sets up the reply section. initUiAndListener then fills the views from
 * that bean, builds the title bar action, loads attached images and wires the two decision buttons
 * to the presenter. The presenter reports back through showError or showSuccess; success posts an
 * event on the app bus and closes the screen.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ApplyLeaveEvent;
import com.almevel.klt.feature.attendanceNew.ExamineContract;
import com.almevel.klt.feature.attendanceNew.model.ExamineBean;
import com.almevel.klt.feature.attendanceNew.presenter.ExaminePresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 请假审批界面
 */
public class ApplyLeaveDelitAvtivity extends BaseActivity<ExaminePresenter> implements ExamineContract.IView {


    @Bind(R.id.img_user_logo)
    KSimpleDraweeView imgUserLogo;

    @Bind(R.id.tv_username)
    TextView tvUsername;

    @Bind(R.id.tv_leave_type)
    TextView tvLeaveType;

    @Bind(R.id.tv_leave_start_time)
    TextView tvLeaveStartTime;

    @Bind(R.id.tv_leave_end_time)
    TextView tvLeaveEndTime;

    @Bind(R.id.tv_leave_reason)
    TextView tvLeaveReason;

    @Bind(R.id.tv_examine_state)
    TextView tvExamineState;
    @Bind(R.id.layout_examine_suggestion)
    LinearLayout layoutExamineSuggestion;

    @Bind(R.id.img_examine_state)
    ImageView imgExamineState;

    @Bind(R.id.messager_layout_id)
    LinearLayout messagerLayoutId;

    @Bind(R.id.applyer_users_tv_id)
    TextView applyerUsersTvId;

    @Bind(R.id.apply_time_tv_id)
    TextView applyTimeTvId;

    @Bind(R.id.apply_aggree_tv_id)
    TextView applyAggreeTvId;

    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imageRecyclerview;

    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;

    @Bind(R.id.not_aggree_apply_id)
    LinearLayout notAggreeApplyId;

    @Bind(R.id.aggree_apply_id)
    LinearLayout aggreeApplyId;

    @Bind(R.id.creat_time_tv_id)
    TextView creatTimeTvId;

    /**
     * Request being shown. It is read from the bundle in handlerIntent and used afterwards by
     * every rendering and submit path.
     */
    private ExamineBean examineBean;

    /**
     * Label for the title bar action. It stays empty unless initDateToUi finds a rejected request
     * filed by the current user, and it is read once when the action item is built.
     */
    private String righttitle = "";

    /**
     * Request code for the reply-entry screen; onActivityResult handles only this code.
     */
    private static final int FORRESULT = 1;

    private String userid;

    /**
     * Mode taken from the bundle's "content" key; "shenpi" turns on the approval controls.
     */
    private String flag;
    /**
     * Code taken from the "types" key; "2" hides the title bar action whatever the request status.
     */
    private String types;

    private UserInfo myUserInfo;

    /**
     * URLs of image attachments in file-list order. The list is handed to the photo viewer, so
     * clicked positions index into it.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();

    private ImageAdapter imageAdapter;

    @Bind(R.id.iv_approve_head)
    KSimpleDraweeView ivApproveHead;

    @Override
    public int initContentView() {
        return R.layout.activity_detail_leave;
    }

    private Gson mGson;


    /**
     * Reads examineBean, flag and types, which only handlerIntent assigns. initDateToUi runs
     * before setSimpleMode so that righttitle already holds its final label when the action item
     * is built from it.
     */
    @Override
    public void initUiAndListener() {
        getTitleBar().setLeftOnClickListener(v -> finish());
        mGson = new Gson();

        // The cached current user supplies the id sent with each decision.
        myUserInfo = UserInfoCache.getMyUserInfo();
        userid = myUserInfo.getId();
        initRecyclerview();
        initDateToUi();


        // The action reopens the apply form in "restart" mode with the same bean, so a rejected
        // request can be filed again.
        getTitleBar().setSimpleMode(getString(R.string.title_leave),
                new ActionItem(righttitle, v -> {
                    Intent intent = new Intent(ApplyLeaveDelitAvtivity.this, ApplyForLeaveActivity.class);
                    intent.putExtra("content", "restart");
                    intent.putExtra("leavebean", examineBean);
                    startActivity(intent);
                }));


        setFileData();


        // throttleFirst passes the first click and drops others for one second, so a double tap
        // submits once. An empty reply stops with a hint instead of calling the presenter.
        bindSubscription(RxView.clicks(notAggreeApplyId).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (StringUtil.isEmpty(applyAggreeTvId.getText().toString())) {
                ToastUtils.showShort(ApplyLeaveDelitAvtivity.this, getString(R.string.leave_hintreply));
                return;
            }

            showProgressDialog();
            // Decision code "2" matches the rejected status that initDateToUi renders. The dialog
            // shown above is hidden again in showError or showSuccess.
            getPresenter().submit(myUserInfo.getId(), examineBean.getId(), "2", applyAggreeTvId.getText().toString());
        }));

        bindSubscription(RxView.clicks(aggreeApplyId).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (StringUtil.isEmpty(applyAggreeTvId.getText().toString())) {
                ToastUtils.showShort(ApplyLeaveDelitAvtivity.this, getString(R.string.leave_hintreply));
                return;
            }
            showProgressDialog();
            // Code "1" agrees, matching the approved status rendered for "1".
            getPresenter().submit(myUserInfo.getId(), examineBean.getId(), "1", applyAggreeTvId.getText().toString());
        }));
    }

    private void initRecyclerview() {
        // Four thumbnails per row; the adapter is built in its "detail" mode.
        GridLayoutManager manager = new GridLayoutManager(ApplyLeaveDelitAvtivity.this, 4);
        imageRecyclerview.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(ApplyLeaveDelitAvtivity.this, "detail");
        imageRecyclerview.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The viewer gets the full URL list plus the tapped index. The adapter was
                // refreshed with this same list, so positions line up.
                Intent intent = new Intent(ApplyLeaveDelitAvtivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "leave");
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    /**
     * Only entries whose file type is "1" become thumbnails. For example, three files typed "1",
     * "2", "1" show the section with two images, and an empty list hides the section. Any
     * exception, such as from a null list or file type, is printed and leaves the section as it
     * was.
     */
    private void setFileData() {
        try {
            List<ExamineBean.FileListBean> fileListBeen = examineBean.getFileList();
            if (fileListBeen.size() == 0) {
                layoutUploadfile.setVisibility(View.GONE);
            } else {
                layoutUploadfile.setVisibility(View.VISIBLE);
                for (int i = 0; i < fileListBeen.size(); i++) {
                    if (fileListBeen.get(i).getFileType().equals("1")) {
                        imageBeanList.add(fileListBeen.get(i).getFileUrl());
                        // Refreshes after each added image, so the adapter always holds the list
                        // built so far.
                        imageAdapter.refreshData(imageBeanList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Skips all bean-based rendering when examineBean is empty, but still applies the types check
     * at the end.
     */
    private void initDateToUi() {
        if (ObjUtil.isNotEmpty(examineBean)) {
            // The applicant avatar uses the cached user's icon only when the viewer is the
            // applicant; any other applicant gets the default image.
            if (StringUtil.equals(UserInfoCache.getMyUserInfo().getId(), examineBean.getApplicantId())) {
                if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                    imgUserLogo.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                } else {
                    imgUserLogo.setDraweeViewResId(R.drawable.invitee_img_touxiang200_normal);
                }
            } else {
                imgUserLogo.setDraweeViewResId(R.drawable.invitee_img_touxiang200_normal);
            }
            // With an auditor name set, the bean's own icon is shown. Otherwise, in approval mode,
            // a comma-separated approver name gets the default image, and a single approver is
            // drawn with the viewer's icon or the default.
            if (StringUtil.isNotEmpty(examineBean.getAuditName())) {
                ivApproveHead.setDraweeViewUrl(examineBean.getUserIcon());
            } else {
                if ("shenpi".equals(flag)) {
                    if (examineBean.getApproveName().contains(",")) {
                        ivApproveHead.setDraweeViewResId(R.drawable.invitee_img_touxiang200_normal);
                    } else {
                        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
                            ivApproveHead.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
                        } else {
                            ivApproveHead.setDraweeViewResId(R.drawable.invitee_img_touxiang200_normal);
                        }
                    }
                } else {
                    ivApproveHead.setDraweeViewResId(R.drawable.invitee_img_touxiang200_normal);
                }
            }
            // Keeps the first 19 characters of the time string; substring needs at least that many
            // characters here.
            creatTimeTvId.setText(examineBean.getCreateTime().substring(0, 19));
            tvLeaveStartTime.setText(examineBean.getStartTime());
            tvLeaveEndTime.setText(examineBean.getEndTime());
            tvUsername.setText(examineBean.getApplicantName());
            // Prefers the auditor's name once it is set, falling back to the approver name.
            if (StringUtil.isNotEmpty(examineBean.getAuditName())) {
                applyerUsersTvId.setText(examineBean.getAuditName());
            } else {
                applyerUsersTvId.setText(examineBean.getApproveName());
            }
            if (StringUtil.isNotEmpty(examineBean.getAuditTime())) {
                applyTimeTvId.setVisibility(View.VISIBLE);
                applyTimeTvId.setText(examineBean.getAuditTime().substring(0, 19));
            } else {
                applyTimeTvId.setVisibility(View.GONE);
            }

            tvLeaveType.setText(examineBean.getTypeName());
            // Status "0" is waiting, "1" approved and "2" rejected. Only a rejection filed by the
            // viewer sets the resend label and shows the title action; the other handled statuses
            // hide it. A status outside these three leaves the state views untouched.
            if (examineBean.getStatus().equals("0")) {
                imgExamineState.setBackgroundResource(R.drawable.shenpi_img_stay_nor);
                tvExamineState.setText(getString(R.string.examinetype_wait));
                tvLeaveReason.setText(examineBean.getLeaveReason());
                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            } else if (examineBean.getStatus().equals("1")) {
                imgExamineState.setBackgroundResource(R.drawable.shenpi_img_yes_nor);
                tvExamineState.setText(getString(R.string.examinetype_yes));
                tvLeaveReason.setText(examineBean.getLeaveReason());
                applyAggreeTvId.setText(examineBean.getAuditMessage());
                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            } else if (examineBean.getStatus().equals("2")) {
                imgExamineState.setBackgroundResource(R.drawable.shenpi_img_no_nor);
                tvExamineState.setText(getString(R.string.examinetype_no));
                tvLeaveReason.setText(examineBean.getLeaveReason());
                applyAggreeTvId.setText(examineBean.getAuditMessage());
                if (examineBean.getApplicantId().equals(myUserInfo.getId())) {
                    righttitle = getString(R.string.repetion);
                    getTitleBar().getRightView().setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                }
            }
        }
        // Runs after the status branch, so type "2" overrides it and clears the label before
        // setSimpleMode reads it.
        if (types.equalsIgnoreCase("2")) {
            righttitle = "";
            getTitleBar().getRightView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The reply screen returns its text under "text". That text fills the reply view,
            // which the decision buttons read.
            case FORRESULT:   //审批意见回调
                String text = data.getStringExtra("text");
                applyAggreeTvId.setText(text);
                break;
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        flag = bundle.getString("content");
        types = bundle.getString("types");
        // Approval mode shows the decision buttons and makes the suggestion row open the reply
        // screen, titled with the approver name. Other modes hide the buttons and make the row not
        // clickable.
        if (flag.equals("shenpi")) {
            messagerLayoutId.setVisibility(View.VISIBLE);
            layoutExamineSuggestion.setClickable(true);
            applyAggreeTvId.setHint("审批中...(点击输入审核内容)");
            bindSubscription(RxView.clicks(layoutExamineSuggestion).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                Intent intent = new Intent(ApplyLeaveDelitAvtivity.this, LeaveMeaasgeActivity.class);
                intent.putExtra("title", examineBean.getApproveName());
                startActivityForResult(intent, FORRESULT);

            }));
        } else {
            messagerLayoutId.setVisibility(View.GONE);
            layoutExamineSuggestion.setClickable(false);
            applyAggreeTvId.setHint("审批中...");
        }
        // The click handler above reads examineBean only when tapped, by which time this
        // assignment has already run.
        examineBean = bundle.getParcelable("leavebean");
    }

    @Override
    @Nullable
    protected ExaminePresenter createPresenter() {
        // The presenter gets this activity as its view, so its results arrive through showError
        // and showSuccess.
        return new ExaminePresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Closes the dialog opened by a decision click before showing the presenter's message.
        hideProgressDialog();
        ToastUtils.showShort(ApplyLeaveDelitAvtivity.this, msg);
    }

    @Override
    public void showSuccess(String msg) {
        hideProgressDialog();
        // Shows a fixed success text rather than the presenter's message, posts ApplyLeaveEvent on
        // the bus, and only then closes the screen.
        ToastUtils.showShort(ApplyLeaveDelitAvtivity.this, "审批成功");

        RxBusUtil.getInstance().send(new ApplyLeaveEvent());
        finish();
    }
}
