/*
 * Shows a leave request passed in through the launching bundle and lets the current user approve
 * or reject it with a written reply. handlerIntent sets the title and reads the request.
 * initUiAndListener then copies the request's fields into the views, loads its image attachments
 * into a four-column grid and wires the agree and disagree buttons. Both buttons send the user id,
 * the request id, a decision code and the reply text through ExaminePresenter, which answers
 * through showSuccess or showError. On success an ApplyLeaveEvent goes out on the RxBus and the
 * screen closes.
 */
package com.almevel.klt.feature.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ApplyLeaveEvent;
import com.almevel.klt.feature.attendance.ExamineContract;
import com.almevel.klt.feature.attendance.model.ApplyLeavebean;
import com.almevel.klt.feature.attendance.presenter.ExaminePresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ExamineContract.IView so the presenter made in createPresenter can report each submit
 * result back through showError or showSuccess.
 */
public class ExamineActivity extends BaseActivity<ExaminePresenter> implements ExamineContract.IView {
    @Override
    public void initUiAndListener() {
        mGson = new Gson();

        //获取登录合用户信息
        myUserInfo = UserInfoCache.getMyUserInfo();
        // userid is taken from the cached user here, while the submit calls below read
        // myUserInfo.getId() again directly.
        userid = myUserInfo.getId();

        // The text class combined with the multi-line flag lets both text boxes accept line
        // breaks.
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etReplydescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //图片列表
        initRecyclerview();

        // These reads assume applyLeavebean was already set by handlerIntent; a null bean throws
        // here.
        tvTypedetail.setText(applyLeavebean.getTypeName());//请假类型
        tvStarttimedeatil.setText(applyLeavebean.getStartTime());//开始时间
        tvEndtimedeatil.setText(applyLeavebean.getEndTime());//结束时间
        tvApprover.setText(applyLeavebean.getApproveName());//审批人
        tvSubmitperson.setText(applyLeavebean.getApplicantName());//申请人

        etReplydescribe.setNumHide();

        etReplydescribe.setText(applyLeavebean.getLeaveReason());//请假事由
        // An earlier reply is shown only when the bean carries a non-empty audit message.
        // Otherwise the reply box stays empty, and both buttons refuse to submit until it is
        // filled.
        if (StringUtil.isNotEmpty(applyLeavebean.getAuditMessage()))
            etDescribe.setText(applyLeavebean.getAuditMessage());//回复意见


        setFileData();

        getTitleBar().setLeftOnClickListener(view -> finish());


        //同意
        bindSubscription(RxView.clicks(tvAgree)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // A reply is required for both decisions: with empty text only a hint toast
                    // appears and nothing is sent.
                    if (StringUtil.isEmpty(etDescribe.getText())) {
                        ToastUtils.showShort(ExamineActivity.this, getString(R.string.leave_hintreply));
                        return;
                    }
                    // This dialog is hidden only in showError or showSuccess, so the presenter has
                    // to call one of them for every submit.
                    showProgressDialog();
                    // "1" is the decision code for agreeing; the disagree handler sends "2" with
                    // otherwise identical arguments. throttleFirst drops further taps within one
                    // second of the first one, so a double tap does not submit twice.
                    getPresenter().submit(myUserInfo.getId(), applyLeavebean.getId(), "1", etDescribe.getText().toString());

                }));
        //不同意
        bindSubscription(RxView.clicks(tvDisagree)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (StringUtil.isEmpty(etDescribe.getText())) {
                        ToastUtils.showShort(ExamineActivity.this, getString(R.string.leave_hintreply));
                        return;
                    }
                    showProgressDialog();

                    getPresenter().submit(myUserInfo.getId(), applyLeavebean.getId(), "2", etDescribe.getText().toString());


                }));
    }

    /**
     * Fills the image grid from the bean's attachments, adding only entries whose file type equals
     * "1". For example, types "1", "2", "1" give two URLs and two refreshData calls, each passing
     * the whole list so far. An empty list hides the upload section. A list with no "1" entries
     * leaves the section shown with an empty grid.
     */
    private void setFileData() {
        try {
            List<ApplyLeavebean.FileListBean> fileList = applyLeavebean.getFileList();
            if (fileList.size() == 0) {
                layoutUploadfile.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).getFileType().equals("1")) {
                        imageBeanList.add(fileList.get(i).getFileUrl());
                        imageAdapter.refreshData(imageBeanList);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null file list or a null file type, is printed and stops
            // the fill, leaving whatever images were already added.
            e.printStackTrace();
        }


    }


    private Gson mGson;
    UserInfo myUserInfo;
    String userid;
    /**
     * Set from the bundle in handlerIntent, then read by every step that fills the screen or
     * submits a decision.
     */
    private ApplyLeavebean applyLeavebean;


    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_typedetail)
    TextView tvTypedetail;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_type)
    RelativeLayout layoutType;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.tv_starttime)
    TextView tvStarttime;
    @Bind(R.id.tv_starttimedeatil)
    TextView tvStarttimedeatil;
    @Bind(R.id.iv_next2)
    ImageView ivNext2;
    @Bind(R.id.layout_startime)
    RelativeLayout layoutStartime;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.tv_endtime)
    TextView tvEndtime;
    @Bind(R.id.tv_endtimedeatil)
    TextView tvEndtimedeatil;
    @Bind(R.id.iv_next3)
    ImageView ivNext3;
    @Bind(R.id.layout_endime)
    RelativeLayout layoutEndime;
    @Bind(R.id.layout_empty1)
    RelativeLayout layoutEmpty1;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.text_submit)
    TextView textSubmit;
    @Bind(R.id.tv_submitperson)
    TextView tvSubmitperson;
    @Bind(R.id.layout_submit)
    RelativeLayout layoutSubmit;
    @Bind(R.id.view4)
    View view4;
    @Bind(R.id.text_approver)
    TextView textApprover;
    @Bind(R.id.tv_approver)
    TextView tvApprover;
    @Bind(R.id.iv_next4)
    ImageView ivNext4;
    @Bind(R.id.layout_approver)
    RelativeLayout layoutApprover;
    @Bind(R.id.text_approvestatus)
    TextView textApprovestatus;
    @Bind(R.id.tv_approvestatus)
    TextView tvApprovestatus;
    @Bind(R.id.layout_approvestatus)
    RelativeLayout layoutApprovestatus;
    @Bind(R.id.text_approvetime)
    TextView textApprovetime;
    @Bind(R.id.tv_approvetime)
    TextView tvApprovetime;
    @Bind(R.id.layout_approvetime)
    RelativeLayout layoutApprovetime;
    @Bind(R.id.layout_shenpi)
    LinearLayout layoutShenpi;
    @Bind(R.id.layout_empty2)
    RelativeLayout layoutEmpty2;
    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.et_replydescribe)
    FJEditTextCount etReplydescribe;
    @Bind(R.id.layout_describe)
    LinearLayout layoutDescribe;
    @Bind(R.id.tv_photonum)
    TextView tvPhotonum;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imageRecyclerview;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.layout_empty3)
    RelativeLayout layoutEmpty3;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.layout_reply)
    LinearLayout layoutReply;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_disagree)
    TextView tvDisagree;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;


    private ImageAdapter imageAdapter;


    private void initRecyclerview() {
        //图片
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // The grid manager places four images in each row.
        imageRecyclerview.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(this, "detail");
        imageRecyclerview.setAdapter(imageAdapter);
        // Tapping an image opens PhotoViewActivity with the tapped position, a "leave" flag and
        // the full URL list.
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ExamineActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "leave");
                // putStringArrayListExtra needs an ArrayList, which is why imageBeanList is
                // declared as ArrayList rather than List.
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {

            }
        });

    }

    /**
     * Holds the attachment URLs in display order. setFileData fills it and the item click handler
     * passes it on.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    private List<String> fileBeanList = new ArrayList<>();


    @Override
    public void handlerIntent(Bundle bundle) {
        getTitleBar().setSimpleMode(bundle.getString("title"));
        // The "leavebean" extra must hold a parcelable ApplyLeavebean. Without it applyLeavebean
        // stays null and initUiAndListener fails.
        applyLeavebean = bundle.getParcelable("leavebean");
    }


    @Nullable
    @Override
    protected ExaminePresenter createPresenter() {
        return new ExaminePresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Both result callbacks hide the dialog first, balancing the showProgressDialog call made
        // before each submit.
        hideProgressDialog();
        ToastUtils.showShort(ExamineActivity.this, msg);
    }

    @Override
    public void showSuccess(String message) {
        hideProgressDialog();
        // The toast shows a fixed text; the message argument is not displayed.
        ToastUtils.showShort(ExamineActivity.this, "审批成功");
        // Sends an ApplyLeaveEvent so that subscribers elsewhere on the RxBus can react to the
        // decision before this screen closes.
        RxBusUtil.getInstance().send(new ApplyLeaveEvent());
        finish();
    }


    @Override
    public int initContentView() {
        return R.layout.activity_examine;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back cancels the HTTP requests registered for this activity and finishes it, then
            // still passes the key on to the superclass.
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
