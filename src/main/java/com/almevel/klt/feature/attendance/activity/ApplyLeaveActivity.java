/*
 * Shows one leave request in one of three modes, chosen by the "content" extra: "add" for a new
 * request, "detail" for read-only viewing with the approval result, and "restart" for editing and
 * resending an existing request. handlerIntent sets the mode, then initUiAndListener and
 * initRecyclerview fill the form, wire up the pickers and choose the title-bar action. Submitting
 * goes through ApplyLeavesPresenter, whose callbacks form a chain: showSuccess, then deleteSuccess
 * once for each removed server photo, then uplodSuccess once for each local file, and finally an
 * ApplyLeaveEvent on RxBus before closing. Picked photos are compressed and stamped on an io
 * thread once the presenter returns a time string. The lists images, imageBeanList,
 * imgageadapterlist and imagefilelist are kept in step on the main thread.
 */
package com.almevel.klt.feature.attendance.activity;

import android.app.Activity;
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
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.ApplyLeaveEvent;
import com.almevel.klt.feature.attendance.ApplyLeavesContract;
import com.almevel.klt.feature.attendance.model.ApplyLeavebean;
import com.almevel.klt.feature.attendance.presenter.ApplyLeavesPresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.workticket.activity.ExaminePersonActivity;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.feature.workticket.model.ExaminePersonBean;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 请假申请
 */
public class ApplyLeaveActivity extends BaseActivity<ApplyLeavesPresenter> implements ApplyLeavesContract.IView, TimePickerUtil.CallBack {


    /**
     * These fields are package-private because ApplyLeaveActivity$$ViewBinder, in the same
     * package, assigns and clears them directly.
     */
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
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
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
    /**
     * Read from the "leavebean" extra only when the mode is not "add". The detail, restart and
     * resubmit paths all need it.
     */
    private ApplyLeavebean applyLeavebean;
    /**
     * flag holds the mode: "add", "detail" or "restart". righttitle is the text of the title-bar
     * action, and the click handler compares it with R.string.submit to choose between sending the
     * form and reopening it in restart mode.
     */
    private String flag, righttitle;
    private ImageAdapter imageAdapter;
    /**
     * Raw paths from the latest pick or preview. createFile compresses a copy of them into
     * imagefilelist and imageBeanList.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Index into imagefilelist of the next file to upload. It advances only on a response with
     * code "200" and is reset to 0 after photos are deleted.
     */
    int page = 0;
    private String localeid = "";
    private String examineprsonid = "";
    private String examineprsonname = "";
    private String leavetypeid = "";
    private String leavetypelabel = "";
    /**
     * Request code for the image grid picker. Its result comes back with resultCode 1004, not
     * RESULT_OK.
     */
    private final static int REQUEST_IMAGE = 2;
    /**
     * Every photo shown in the grid, in grid order. In detail and restart mode these start as
     * server URLs; compressed local paths are appended after them. uploadnewFilelist tells the two
     * kinds apart by the "http" prefix.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    /**
     * imageBeanList plus, in editable modes, a trailing "new" entry. The adapter shows that entry
     * as the add tile, and a tap on the last position opens the picker.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    /**
     * Server ids of the photos loaded by getFilelist, kept parallel to the server URLs at the
     * start of imageBeanList so PhotoViewActivity can report which ones were removed.
     */
    private ArrayList<String> imageidList = new ArrayList<>();
    /**
     * Ids of server photos removed in restart mode. They are deleted one by one, indexed by
     * deleteid, after the form is submitted.
     */
    private ArrayList<String> returnlist = new ArrayList<>();
    /**
     * Compressed local files still to upload, sent in order starting at page once the leave id is
     * known.
     */
    private List<File> imagefilelist = new ArrayList<>();
    /**
     * Bumped whenever the selection is rebuilt, so results from an earlier run are ignored.
     */
    private int compressGeneration = 0;
    /**
     * Remaining photo slots, 9 minus the photos already shown. It is passed as the picker's
     * selection limit.
     */
    private int photonum = 9;
    private ArrayList<ImageItem> mSelectPath = null;
    /**
     * true while the start-time picker is open and false for the end-time picker. getDate uses it
     * to decide which field gets the chosen time.
     */
    private boolean timeflag = false;
    /**
     * Id of the leave record. It comes from the submit response in add mode and from the bean in
     * restart mode, and is sent with submit, every file upload and the deletes that follow.
     */
    private String leaveid = "";
    private Gson mGson;
    UserInfo myUserInfo;
    String userid;
    /**
     * Position in returnlist of the delete currently in flight. deleteSuccess advances it.
     */
    private int deleteid = 0;
    private ArrayList<ExaminePersonBean> examinePersonList = new ArrayList<>();
    /**
     * Approver ids and names split from the bean's comma-separated strings in restart mode. They
     * are paired by index, so names must have at least as many entries as ids.
     */
    List<String> idlist;
    List<String> idnamelist;
    //跳转到审批人页面
    public static final int EXAMINEPERSON = 103;
    /**
     * Request code for PhotoViewActivity opened in "repetition" mode, which returns the remaining
     * photos and the ids removed.
     */
    public static final int DELETEPICTURE = 104;

    //放大图片并删除图片
    public static final int REQUEST_CODE_PREVIEW = 101;
    //申请类型
    private static final int LEAVETYPE = 1;

    /**
     * Sets flag, which initUiAndListener and initRecyclerview both branch on, so this must run
     * before them. It also needs tvPhotonum and layoutUploadfile to be bound already.
     */
    @Override
    public void handlerIntent(Bundle bundle) {
        //根据flag判断是新增还是详情
        flag = bundle.getString("content");
        // A missing "content" extra leaves flag null, and this comparison then throws.
        if (flag.equals("add")) {
            // A new request starts at zero photos with the upload section shown. Detail and
            // restart modes set the count in getFilelist instead.
            tvPhotonum.setText(getString(R.string.leave_photonum, 0));
            layoutUploadfile.setVisibility(View.VISIBLE);
        } else {
            applyLeavebean = bundle.getParcelable("leavebean");
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_leave;
    }

    @Nullable
    @Override
    protected ApplyLeavesPresenter createPresenter() {
        return new ApplyLeavesPresenter(this);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);

    }

    /**
     * Called when submit succeeds. In add mode the response JSON supplies the new leave id before
     * any upload. In the other modes, removed server photos are deleted first and deleteSuccess
     * goes on to the uploads. Example in restart mode with two removed photos and one new one:
     * delete returnlist[0], then returnlist[1], then upload imagefilelist[0], and uplodSuccess
     * finishes the screen.
     */
    @Override
    public void showSuccess(String msg) {
        hideProgressDialog();
        etDescribe.setNumHide();
        // Stops further taps on the type row now that the request has been saved.
        layoutType.setClickable(false);
        if (flag.equals("add")) {
            // This local bean shadows the field, and only its id is kept.
            ApplyLeavebean applyLeavebean = mGson.fromJson(msg, ApplyLeavebean.class);
            leaveid = applyLeavebean.getId();
            if (imagefilelist.size() == 0) {
                ToastUtils.showShort(ApplyLeaveActivity.this, "请假申请上传成功");
                RxBusUtil.getInstance().send(new ApplyLeaveEvent());
                finish();
            } else {
                showProgressDialog(getString(R.string.file_uploading));
                // Only the first upload starts here. uplodSuccess chains the rest by advancing
                // page.
                getPresenter().uploadfile(leaveid, userid, imagefilelist.get(page));
            }
        } else {
            if (imagefilelist.size() == 0) {
                if (returnlist.size() > 0) {
                    // Deletes start at deleteid, which is 0 on the first submit. The upload waits
                    // until deleteSuccess has worked through every id in returnlist.
                    getPresenter().delete(returnlist.get(deleteid));
                } else {
                    ToastUtils.showShort(ApplyLeaveActivity.this, "请假申请上传成功");
                    RxBusUtil.getInstance().send(new ApplyLeaveEvent());
                    finish();
                }
            } else {
                if (returnlist.size() > 0) {
                    getPresenter().delete(returnlist.get(deleteid));
                } else {
                    showProgressDialog(getString(R.string.file_uploading));
                    getPresenter().uploadfile(leaveid, userid, imagefilelist.get(page));
                }
            }
        }
    }

    /**
     * Any upload failure ends the screen. The code picks the message (403, 406, 407, 408, 409, or
     * a generic one), the list is told to refresh, and the compressed copies are removed, because
     * the leave record itself was already saved by submit.
     */
    @Override
    public void uploadError(int code) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (code) {
            case 403:
                ToastUtils.showShort(this, this.getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(this, this.getResources().getString(R.string.show_analysis_error));
                break;
            case 407:
                ToastUtils.showShort(this, this.getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(this, this.getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(this, this.getString(R.string.show_filenlarge_error));
                break;
            default:
                ToastUtils.showShort(this, this.getResources().getString(R.string.show_request_error));
                break;
        }
        RxBusUtil.getInstance().send(new ApplyLeaveEvent());
        // Removes the whole compress directory that compressFile writes into, not only the files
        // of this request.
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();

    }

    /**
     * Each reply is JSON with a string "code". On "200", page moves on and the next file is sent;
     * after the last one the screen closes. Example with three files: page goes 0 to 1 to 2 to 3,
     * and 3 is not below 3, so it finishes. Any other code shows the server's "msg", keeps the
     * screen open and leaves page unchanged.
     */
    @Override
    public void uplodSuccess(String msg) {
        layoutProgress.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                page++;
                if (page < imagefilelist.size()) {
                    getPresenter().uploadfile(leaveid, userid, imagefilelist.get(page));
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(ApplyLeaveActivity.this, "请假申请上传成功");
                    RxBusUtil.getInstance().send(new ApplyLeaveEvent());
                    FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
                    finish();
                }
            } else {
                hideProgressDialog();
                ToastUtils.showShort(this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON goes through showError, which also hides the progress
            // dialog.
            showError("解析错误");
        }
    }

    /**
     * progress is a fraction. For example, 0.456 times 100 rounds to 46, shown as 46%. The
     * progress row appears on the first call and is hidden again by uplodSuccess or uploadError.
     */
    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件上传进度:" + Math.round(progress * 100) + "%");
    }

    /**
     * The presenter's answer to getTime(). Each pick or preview result asks for it, and only then
     * are the collected paths compressed and stamped with this time string.
     */
    @Override
    public void returntime(String date) {
        createFile(images, date);
    }

    /**
     * The reply's integer "value" must be above 0 for the chain to go on: the next id in
     * returnlist is deleted, or, once all are done, the uploads start or the screen finishes. A
     * value of 0 or less, or bad JSON, stops the chain with the dialog already hidden.
     */
    @Override
    public void deleteSuccess(String msg) {
        hideProgressDialog();
        int id = 0;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            id = jsonObject.getInt("value");
            if (id > 0) {
                deleteid++;
                if (deleteid < returnlist.size()) {
                    getPresenter().delete(returnlist.get(deleteid));
                } else {
                    if (imagefilelist.size() > 0) {
                        showProgressDialog(getString(R.string.file_uploading));
                        getPresenter().uploadfile(leaveid, userid, imagefilelist.get(page));
                    } else {
                        ToastUtils.showShort(ApplyLeaveActivity.this, "请假申请上传成功");
                        RxBusUtil.getInstance().send(new ApplyLeaveEvent());
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached user, since userid is sent with submit and uploads. It then sets up the
     * form for the current flag, wires the editing listeners outside detail mode, and installs the
     * title-bar action last so it sees the righttitle chosen above.
     */
    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        myUserInfo = UserInfoCache.getMyUserInfo();
        userid = myUserInfo.getId();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etReplydescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        initRecyclerview();
        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read-only view. The arrows are hidden, the approval section is shown, and the status
        // picks the icon and text: "0" waiting, "1" approved, "2" rejected. Only a rejected
        // request whose applicant is the current user gets the visible action, which reopens it in
        // restart mode.
        if (flag.equals("detail")) {
            //详情
            ivNext.setVisibility(View.GONE);
            ivNext2.setVisibility(View.GONE);
            ivNext3.setVisibility(View.GONE);
            ivNext4.setVisibility(View.GONE);
            layoutShenpi.setVisibility(View.VISIBLE);
            layoutApprovestatus.setVisibility(View.VISIBLE);
            //请假类型
            tvTypedetail.setText(applyLeavebean.getTypeName());
            //开始时间
            tvStarttimedeatil.setText(applyLeavebean.getStartTime());
            //结束时间
            tvEndtimedeatil.setText(applyLeavebean.getEndTime());
            //审批人
            tvApprover.setText(applyLeavebean.getApproveName());
            //申请人
            tvSubmitperson.setText(applyLeavebean.getApplicantName());
            //问题描述
            etDescribe.setNumHide();
            etDescribe.setText(applyLeavebean.getLeaveReason());
            if (applyLeavebean.getStatus().equals("0")) {
                ivStatus.setBackgroundResource(R.drawable.shenpi_img_stay_nor);
                tvApprovestatus.setText(getString(R.string.examinetype_wait));
                layoutReply.setVisibility(View.GONE);
                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            } else if (applyLeavebean.getStatus().equals("1")) {
                ivStatus.setBackgroundResource(R.drawable.shenpi_img_yes_nor);
                tvApprovestatus.setText(getString(R.string.examinetype_yes));
                layoutReply.setVisibility(View.VISIBLE);
                etReplydescribe.setNumHide();
                etReplydescribe.setText(applyLeavebean.getAuditMessage());
                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            } else if (applyLeavebean.getStatus().equals("2")) {
                ivStatus.setBackgroundResource(R.drawable.shenpi_img_no_nor);
                tvApprovestatus.setText(getString(R.string.examinetype_no));
                etReplydescribe.setNumHide();
                etReplydescribe.setText(applyLeavebean.getAuditMessage());
                layoutReply.setVisibility(View.VISIBLE);
                if (applyLeavebean.getApplicantId().equals(myUserInfo.getId())) {
                    righttitle = getString(R.string.repetion);
                    getTitleBar().getRightView().setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().getRightView().setVisibility(View.INVISIBLE);
                }
            }
        } else if (flag.equals("add")) {
            righttitle = getString(R.string.submit);
            //申请人
            tvSubmitperson.setText(myUserInfo.getContacts());
        } else if (flag.equals("restart")) {
            examinePersonList.clear();
            ivNext.setVisibility(View.VISIBLE);
            ivNext2.setVisibility(View.VISIBLE);
            ivNext3.setVisibility(View.VISIBLE);
            ivNext4.setVisibility(View.VISIBLE);
            layoutShenpi.setVisibility(View.GONE);
            layoutApprovestatus.setVisibility(View.GONE);
            //获取id
            leaveid = applyLeavebean.getId();
            //类型的id
            leavetypeid = applyLeavebean.getTypeId();
            if (StringUtil.isNotEmpty(applyLeavebean.getApproveId()))
                idlist = Arrays.asList(applyLeavebean.getApproveId().replace(" ", "").split(","));
            if (StringUtil.isNotEmpty(applyLeavebean.getApproveName()))
                idnamelist = Arrays.asList(applyLeavebean.getApproveName().replace(" ", "").split(","));
            for (int i = 0; i < idlist.size(); i++) {
                examinePersonList.add(new ExaminePersonBean(idlist.get(i), idnamelist.get(i)));
            }
            //审批人的id
            examineprsonid = applyLeavebean.getApproveId();
            //请假类型
            tvTypedetail.setText(applyLeavebean.getTypeName());
            //开始时间
            tvStarttimedeatil.setText(applyLeavebean.getStartTime());
            //结束时间
            tvEndtimedeatil.setText(applyLeavebean.getEndTime());
            //审批人
            tvApprover.setText(applyLeavebean.getApproveName());
            //申请人
            tvSubmitperson.setText(applyLeavebean.getApplicantName());
            //问题描述
            etDescribe.setText(applyLeavebean.getLeaveReason());
            righttitle = getString(R.string.submit);
        }
        if (!flag.equals("detail")) {
            // throttleFirst lets only the first tap in any one-second window through, so a double
            // tap opens one screen or picker, not two.
            bindSubscription(RxView.clicks(layoutType).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    Intent intent = new Intent(ApplyLeaveActivity.this, LeavesTypeActivity.class);
                    intent.putExtra("title", getString(R.string.leave_type));
                    startActivityForResult(intent, LEAVETYPE);
                }
            }));
            bindSubscription(RxView.clicks(tvStarttimedeatil).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    // timeflag is set before the picker opens so getDate writes to the right
                    // field. Both current times are passed to the picker each time.
                    timeflag = true;
                    TimePickerUtil.getInstance().initTimePicker(ApplyLeaveActivity.this, tvStarttimedeatil.getText().toString(), tvEndtimedeatil.getText().toString(), timeflag).show();
                }
            }));
            bindSubscription(RxView.clicks(tvEndtimedeatil).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    timeflag = false;
                    TimePickerUtil.getInstance().initTimePicker(ApplyLeaveActivity.this, tvStarttimedeatil.getText().toString(), tvEndtimedeatil.getText().toString(), timeflag).show();
                }
            }));
            bindSubscription(RxView.clicks(layoutApprover).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    Intent intent = new Intent(ApplyLeaveActivity.this, ExaminePersonActivity.class);
                    intent.putExtra("title", getString(R.string.chooseexamine));
                    intent.putExtra("from", "attendance");
                    // Passes the current approver list, which in restart mode was rebuilt from the
                    // bean above.
                    intent.putExtra("list", examinePersonList);
                    startActivityForResult(intent, EXAMINEPERSON);
                }
            }));
        }
        // The action label was chosen above. When it equals R.string.submit, the form is checked
        // and sent with flag, so the presenter receives the mode. Otherwise a new instance of this
        // screen is opened in restart mode with the same bean, and this one closes.
        getTitleBar().setSimpleMode(getString(R.string.title_leave), new ActionItem(righttitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (righttitle.equals(getString(R.string.submit))) {
                    String describe = etDescribe.getText();
                    String starttime = tvStarttimedeatil.getText().toString();
                    String endtime = tvEndtimedeatil.getText().toString();
                    //判断信息完整性
                    if (confirmsubmit(leavetypeid, starttime, endtime, examineprsonid, describe)) {
                        return;
                    }
                    showProgressDialog();
                    getPresenter().submit(leavetypeid, starttime, endtime, describe, userid, examineprsonid, leaveid, flag);
                } else {
                    //需要将请假类型、开始日期、结束日期、审批人编辑
                    Intent intent = new Intent(ApplyLeaveActivity.this, ApplyLeaveActivity.class);
                    intent.putExtra("content", "restart");
                    intent.putExtra("leavebean", applyLeavebean);
                    startActivity(intent);
                    finish();
                }

            }
        }));
    }

    /**
     * Four-column grid with a footer view. Detail mode lists the server photos only, restart lists
     * them followed by the add tile, and add mode starts with only the add tile. A plain item
     * click opens the full-screen viewer. The other click handler opens the picker at the last
     * position; elsewhere it opens the delete-capable viewer for the mode.
     */
    private void initRecyclerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecyclerview.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, flag);
        imageRecyclerview.setAdapter(imageAdapter);
        View inflate = View.inflate(this, R.layout.uploadfile_footer, null);
        imageRecyclerview.addFooterView(inflate);
        if (flag.equals("detail")) {
            getFilelist(true);
        } else if (flag.equals("restart")) {
            getFilelist(false);
        } else {
            //无图片的时候需要显示添加按钮
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
        }
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //查看图片
                Intent intent = new Intent(ApplyLeaveActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "leave");
                intent.putStringArrayListExtra("url", ApplyLeaveActivity.this.imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {
                //默认为新增的时候选图片
                if (position == imgageadapterlist.size() - 1) {
                    chosepicture();
                } else {
                    //重新申请的时候需要进行删除
                    if (flag.equals("restart")) {
                        Intent intent = new Intent(ApplyLeaveActivity.this, PhotoViewActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("flag", "repetition");
                        intent.putStringArrayListExtra("url", ApplyLeaveActivity.this.imageBeanList);
                        intent.putStringArrayListExtra("idlist", ApplyLeaveActivity.this.imageidList);
                        startActivityForResult(intent, DELETEPICTURE);
                    } else {
                        // In add mode the picker's own preview edits mSelectPath, and the result
                        // returns with code 1005.
                        Intent intent = new Intent(ApplyLeaveActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra("extra_image_items", mSelectPath);
                        intent.putExtra("selected_image_position", position);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                    }
                }

            }
        });
    }

    /**
     * 详情、重新申请展示图片
     */
    private void getFilelist(boolean enable) {
        try {
            List<ApplyLeavebean.FileListBean> fileList = applyLeavebean.getFileList();
            if (fileList.size() == 0) {
                if (enable) {
                    layoutUploadfile.setVisibility(View.GONE);
                }
            } else {
                for (int i = 0; i < fileList.size(); i++) {
                    //fileType 为 1 时是照片
                    if (fileList.get(i).getFileType().equals("1")) {
                        imageBeanList.add(fileList.get(i).getFileUrl());
                        imageidList.add(fileList.get(i).getId());
                    }
                }
            }
            imgageadapterlist.addAll(imageBeanList);
            //重新申请时需要显示添加按钮
            if (!enable) {
                imgageadapterlist.add("new");
            }
            imageAdapter.refreshData(imgageadapterlist);
            tvPhotonum.setText(getString(R.string.leave_photonum, imageBeanList.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断信息的完整性
     */
    private boolean confirmsubmit(String typeid, String starttime, String endtime, String examineprsonid, String describe) {
        if (StringUtil.isEmpty(typeid)) {
            ToastUtils.showShort(this, getString(R.string.leave_choosetype));
            return true;
        }
        if (StringUtil.isEmpty(starttime)) {
            ToastUtils.showShort(this, getString(R.string.leave_choosestarttime));
            return true;
        }
        if (StringUtil.isEmpty(endtime)) {
            ToastUtils.showShort(this, getString(R.string.leave_chooseendtime));
            return true;
        }
        if (StringUtil.isEmpty(examineprsonid)) {
            ToastUtils.showShort(this, getString(R.string.workticket_chooseapprover));
            return true;
        }
        if (StringUtil.isEmpty(describe)) {
            ToastUtils.showShort(this, getString(R.string.leave_hintreason));
            return true;
        }
        return false;
    }

    /**
     * 选择图片
     */
    private void chosepicture() {
        if (imageBeanList.size() >= 9) {
            ToastUtils.showShort(this, "最多上传9张图片");
            return;
        }
        photonum = 9 - imageBeanList.size();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(ApplyLeaveActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * Type, approver and photo-deletion screens reply with RESULT_OK. The image picker replies
     * with 1004 for REQUEST_IMAGE, and its preview replies with 1005 for REQUEST_CODE_PREVIEW.
     * Each branch also checks the request code, and the 1004 and 1005 branches ignore a null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LEAVETYPE:
                    //获取请假类型
                    String id = data.getStringExtra("id");
                    String label = data.getStringExtra("label");
                    leavetypeid = id;
                    leavetypelabel = label;
                    tvTypedetail.setText(label);
                    break;
                case EXAMINEPERSON:
                    //将审批人显示。
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder idBuilder = new StringBuilder();
                    examinePersonList = data.getParcelableArrayListExtra("data");
                    // Names and ids are joined with a trailing comma, and only the id string has
                    // its last character removed. Example: ids 7 and 9 give "7,9," and then "7,9".
                    for (int i = 0; i < examinePersonList.size(); i++) {
                        stringBuilder.append(examinePersonList.get(i).getNikename() + ",");
                        idBuilder.append(examinePersonList.get(i).getId() + ",");
                    }
                    examineprsonid = idBuilder.toString().substring(0, idBuilder.length() - 1);
                    tvApprover.setText(stringBuilder.toString());
                    break;
                // Replaces the shown photos with the list the viewer kept. It adds the removed ids
                // to returnlist, which can grow over several visits, and drops them from
                // imageidList. uploadnewFilelist then rebuilds imagefilelist from the local paths
                // that are left.
                case DELETEPICTURE:
                    page = 0;
                    images.clear();
                    imageBeanList.clear();
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("list");
                    imageBeanList.addAll(stringArrayListExtra);
                    returnlist.addAll(data.getStringArrayListExtra("returnlist"));
                    imageidList.removeAll(data.getStringArrayListExtra("returnlist"));
                    //得到的新图片地址需要进行申请操作。
                    uploadnewFilelist();
                    break;
            }

        } else if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                images.clear();
                // In restart mode a new pick is appended after the existing photos. In the other
                // modes it replaces them, and the counter increment makes any compression still
                // running for the old pick drop its results.
                if (!flag.equals("restart")) {
                    compressGeneration++;
                    imagefilelist.clear();
                    imageBeanList.clear();
                }
                //添加图片返回
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath != null) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    // Compression waits for the time string, which arrives in returntime.
                    getPresenter().getTime();
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                //修改图片返回
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                //首先清空,所有集合
                if (!flag.equals("restart")) {
                    imageBeanList.clear();
                }
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    getPresenter().getTime();
                } else {
                    imgageadapterlist.clear();
                    //添加已有图片
                    imgageadapterlist.addAll(imageBeanList);
                    //增加添加展示
                    if (!flag.equals("restart")) {
                        imgageadapterlist.add("new");
                    }
                    imageAdapter.refreshData(imgageadapterlist);
                }
                // The counter shows the number of items the preview kept, not the size of
                // imageBeanList.
                tvPhotonum.setText(getString(R.string.leave_photonum, mSelectPath.size()));
            }
        }
    }

    /**
     * Compresses a copy of the picked paths on an io thread. onNext runs on the main thread once
     * per file, appends the compressed file to imagefilelist and imageBeanList and redraws the
     * grid, unless a newer selection has replaced it.
     */
    private void createFile(ArrayList<String> imagelist, String date) {
        final int generation = compressGeneration;
        bindSubscription(Observable.from(new ArrayList<>(imagelist)).flatMap(new Func1<String, Observable<?>>() {
            @Override
            public Observable<?> call(String filepath) {
                return Observable.just(compressFile(new File(filepath), date));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Example: a first pick of five photos is still compressing when a second
                        // pick raises the counter from 1 to 2. The remaining results from run 1
                        // are discarded here.
                        if (generation != compressGeneration) {
                            return;
                        }
                        if (o != null) {
                            imagefilelist.add((File) o);
                            imageBeanList.add(((File) o).getPath());
                        }
                        //文件处理完成的时候让adapter去刷新
                        imgageadapterlist.clear();
                        //添加已有图片
                        imgageadapterlist.addAll(imageBeanList);
                        //增加添加展示
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                        tvPhotonum.setText(getString(R.string.leave_photonum, imageBeanList.size()));
                    }
                }));
    }

    /**
     * 处理文件---压缩图片
     *
     * @return the file to upload, or null when it is not an image
     */
    public File compressFile(File file, String date) {
        String names = file.getName();
        //拆分以.结尾的最后一段
        String substring = names.substring(names.lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH);
        if (substring.equals("jpg")
                || substring.equals("png")
                || substring.equals("gif")
                || substring.equals("tif")
                || substring.equals("bmp")
                || substring.equals("jpeg")
                || substring.equals("webp")) {
            //图片压缩
            String path = file.getPath();
            String s = System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf("."));
            String name = ConstansUrl.DOWNLOADPATH + "compress/" + s;

            StringBuffer stringBuffer = new StringBuffer();
            //先判断时间是否为空
            if (StringUtil.isNotEmpty(date)) {
                String[] split = date.split(" ");
                if (ObjUtil.isNotEmpty(split) && split.length >= 2) {
                    stringBuffer.append(split[0]);
                    stringBuffer.append(" ");
                    //判断是否为空
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(split[0]))) {
                        stringBuffer.append(DateUtils.getWeekDay(split[0]));
                        stringBuffer.append(" ");
                    }
                    stringBuffer.append(split[1]);
                }
            }
            //判断是否为空
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(date);
            }
            // 75 is passed as the compression setting together with the stamp text.
            String filepath = PictureUtil.compressImageAndSigned(path, name, 75, stringBuffer.toString());
            //判断压缩后的文件是否存在
            File file1 = new File(filepath);
            // When the compressed file was not written, the original picture is uploaded instead.
            return file1.exists() ? file1 : file;
        }
        return null;
    }

    /**
     * Back cancels this activity's requests in HttpUtils before closing, so a running upload or
     * delete does not call back into a finished screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关闭正在请求的网络连接：
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * TimePickerUtil callback. timeflag, set when the picker was opened, decides whether the start
     * or the end field receives the formatted time.
     */
    @Override
    public void getDate(String str) {
        //时间
        if (timeflag) {
            tvStarttimedeatil.setText(str);
        } else {
            tvEndtimedeatil.setText(str);
        }
    }


    /**
     * 对删除后的图片进行上传
     */
    private void uploadnewFilelist() {
        imagefilelist.clear();
        for (int i = 0; i < imageBeanList.size(); i++) {
            if (!imageBeanList.get(i).startsWith("http")) {
                imagefilelist.add(new File(imageBeanList.get(i)));
            }
        }
        imgageadapterlist.clear();
        //添加已有图片
        imgageadapterlist.addAll(imageBeanList);
        //增加添加展示
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);
        tvPhotonum.setText(getString(R.string.leave_photonum, imageBeanList.size()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TimePickerUtil is a shared instance; it is released here so it no longer holds this
        // activity.
        TimePickerUtil.getInstance().destroy();
    }
}
