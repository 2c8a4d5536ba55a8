/*
 * Screen for filling in and submitting a leave request: either a new one (intent extra "content"
 * is "add") or a resubmission prefilled from an earlier ExamineBean ("restart"). handlerIntent
 * sets flag, which MakeDiffData and the photo handlers read, so it must have run before them.
 * initUiAndListener wires the pickers for type, times, approvers and photos. Chosen photos wait in
 * images until the presenter calls returntime; createFile then compresses each one on the io
 * thread into imagefilelist and imageBeanList. Submitting calls the presenter's submit.
 * showSuccess stores the returned leave id and uploads the files one at a time, with uplodSuccess
 * advancing page, before the screen closes and an ApplyLeaveEvent is posted.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.almevel.klt.data.bean.event.ApplyLeaveEvent;
import com.almevel.klt.feature.attendanceNew.ApplyLeavesContract;
import com.almevel.klt.feature.attendanceNew.adapter.ApprovalErAdapter;
import com.almevel.klt.feature.attendanceNew.adapter.NewImageViewAdapter;
import com.almevel.klt.feature.attendanceNew.model.ApplyLeavebean;
import com.almevel.klt.feature.attendanceNew.model.ExamineBean;
import com.almevel.klt.feature.attendanceNew.presenter.ApplyLeavesPresenter;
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
import rx.schedulers.Schedulers;

/**
 * 请假申请
 */
public class ApplyForLeaveActivity extends BaseActivity<ApplyLeavesPresenter> implements ApplyLeavesContract.IView, TimePickerUtil.CallBack {
    @Bind(R.id.tv_type)
    TextView tvType;//请假类型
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
    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.layout_describe)
    LinearLayout layoutDescribe;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imageRecyclerview;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.image_recyclerview_user)
    RecyclerView imageRecyclerviewUser;
    @Bind(R.id.layout_uploadusers)
    LinearLayout layoutUploadusers;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Photo grid adapter fed with imgageadapterlist, whose last entry is normally the "new" add
     * tile.
     */
    private NewImageViewAdapter imageAdapter;
    /**
     * Horizontal approver list; the item at position examinePersonList.size(), past the last
     * approver, opens the approver picker, and any other item removes that approver.
     */
    private ApprovalErAdapter myPresionAddAdapter;
    /**
     * Index into imagefilelist of the file being uploaded; uplodSuccess advances it after each
     * reply with code "200".
     */
    int page = 0;
    /**
     * Mode from the "content" extra; the code compares it with "add" and "restart", and it must be
     * non-null before MakeDiffData or any photo handler runs.
     */
    private String flag;
    /**
     * Earlier request to prefill from, read from the "leavebean" extra only when flag is not
     * "add".
     */
    private ExamineBean examineBean;
    /**
     * Says which field the next getDate fills: true for start, false for end; each time click sets
     * it just before opening its picker.
     */
    private boolean timeflag = false;
    //请假类型
    private static final int LEAVETYPE = 1;
    /**
     * Request code for the image picker; its result arrives with result code 1004, not RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths of the chosen photos in display order. In restart mode new selections are added after
     * the existing entries, and entries starting with "http" are left out of the upload files.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();//适配器集合
    /**
     * What the grid shows: imageBeanList followed by a "new" entry for the add tile, rebuilt from
     * imageBeanList after each change.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();//适配器集合
    private ArrayList<String> imageidList = new ArrayList<>();//id集合
    /**
     * Holds the "returnlist" extra of the photo viewer's DELETEPICTURE result, replaced on each
     * such result.
     */
    private ArrayList<String> returnlist = new ArrayList<>();

    /**
     * Local files to upload after the request is saved, in upload order; when it is empty,
     * showSuccess closes the screen at once.
     */
    private List<File> imagefilelist = new ArrayList<>();
    /**
     * Bumped whenever the selection is rebuilt, so results from an earlier run are ignored.
     */
    private int compressGeneration = 0;
    /**
     * Free photo slots, 9 minus the photos already chosen, set in chosepicture.
     */
    private int photonum = 9;
    //选择图片的返回结果
    private ArrayList<ImageItem> mSelectPath = null;
    //查看大图
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code for the approver picker; DELETEPICTURE below is for the photo viewer opened in
     * restart mode.
     */
    public static final int EXAMINEPERSON = 103;
    public static final int DELETEPICTURE = 104;
    /**
     * Approvers shown in the horizontal list; examineprsonid holds their ids joined by commas and
     * is rebuilt whenever this list changes.
     */
    private ArrayList<ExaminePersonBean> examinePersonList = new ArrayList<>();
    /**
     * Local paths of the latest picker or preview selection, held until returntime passes them to
     * createFile.
     */
    ArrayList<String> images = new ArrayList<>();

    /**
     * Empty until a type is picked or a restart supplies one; confirmsubmit rejects an empty id,
     * and the label is only displayed.
     */
    private String leavetypeid = "";
    private String leavetypelabel = "";
    /**
     * Comma-joined approver ids, e.g. approvers 12 and 15 give "12,15", sent as is to submit.
     */
    private String examineprsonid = "";
    /**
     * Current user's id, read in initUiAndListener and sent with the submit and with every file
     * upload.
     */
    private String userid = "";
    /**
     * Empty for a new request; set from examineBean on restart and from the server reply in
     * showSuccess, then used for every file upload.
     */
    private String leaveid = "";

    @Override
    public int initContentView() {
        return R.layout.activity_apply_for_leave;
    }

    @Override
    public void initUiAndListener() {
        // The id is read once here; later changes to the cached user do not reach this screen.
        userid = UserInfoCache.getMyUserInfo().getId();
        getTitleBar().setSimpleMode("请假申请");
        initRecyclerview();
        initRecyclerviewUser();
        // throttleFirst passes the first click and drops the others within one second, so a double
        // tap opens one screen or sends one submit.
        bindSubscription(RxView.clicks(layoutType).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(ApplyForLeaveActivity.this, LeavesTypeActivity.class);
            intent.putExtra("title", getString(R.string.leave_type));
            startActivityForResult(intent, LEAVETYPE);
        }));
        bindSubscription(RxView.clicks(tvStarttimedeatil).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // timeflag is set before show so that getDate writes the picked value into the start
            // field; the picker receives the current start text.
            timeflag = true;
            TimePickerUtil.getInstance().initCustomTimePickers(ApplyForLeaveActivity.this, tvStarttimedeatil.getText().toString(), DateUtils.getCurrentDate().toString(), timeflag).show();
        }));
        bindSubscription(RxView.clicks(tvEndtimedeatil).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            timeflag = false;
            // The end picker receives the current start text as well as the end text.
            TimePickerUtil.getInstance().initkaoqinTimePicker(ApplyForLeaveActivity.this, tvStarttimedeatil.getText().toString(), tvEndtimedeatil.getText().toString(), timeflag).show();
        }));
        bindSubscription(RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // starttimedetail holds the end time; confirmsubmit and submit both take type, start,
            // end in that order.
            String describe = etDescribe.getText();
            String startTime = tvStarttimedeatil.getText().toString();
            String starttimedetail = tvEndtimedeatil.getText().toString();
            // confirmsubmit returns true after showing the toast for the first missing value, so
            // returning here sends nothing.
            if (confirmsubmit(leavetypeid, startTime, starttimedetail, examineprsonid, describe)) {
                return;
            }
            showProgressDialog();
            // This second check passes userid in the approver slot, so an empty user id also stops
            // the submit.
            if (confirmsubmit(leavetypeid, startTime, starttimedetail, userid, describe)) {
                return;
            }
            // leaveid is empty for a new request and the earlier id on restart; flag is passed
            // along as well.
            getPresenter().submit(leavetypeid, startTime, starttimedetail, describe, userid, examineprsonid, leaveid, flag);
        }));
        // Prefill runs after the adapters are built; it writes into examinePersonList, the list
        // the approver adapter was created with.
        MakeDiffData();
    }

    /**
     * 如果是重新申请，预先赋值
     */
    private void MakeDiffData() {
        // Only the "restart" mode prefills; flag must already be set here or equals throws.
        if (flag.equals("restart")) {
            examinePersonList.clear();
            ivNext.setVisibility(View.VISIBLE);
            ivNext2.setVisibility(View.VISIBLE);
            ivNext3.setVisibility(View.VISIBLE);
            leaveid = examineBean.getId();
            leavetypeid = examineBean.getTypeId();
            // Ids and names are stored as comma-separated text; spaces are removed before
            // splitting, so "12, 15" gives ids 12 and 15, which are paired with names by position.
            if (StringUtil.isNotEmpty(examineBean.getApproveId())) {
                idlist = Arrays.asList(examineBean.getApproveId().replace(" ", "").split(","));
            }
            if (StringUtil.isNotEmpty(examineBean.getApproveName())) {
                idnamelist = Arrays.asList(examineBean.getApproveName().replace(" ", "").split(","));
            }
            for (int i = 0; i < idlist.size(); i++) {
                examinePersonList.add(new ExaminePersonBean(idlist.get(i), idnamelist.get(i)));
            }
            // The id text is kept as stored, without the space removal applied to idlist.
            examineprsonid = examineBean.getApproveId();
            tvTypedetail.setText(examineBean.getTypeName());
            tvStarttimedeatil.setText(examineBean.getStartTime());
            tvEndtimedeatil.setText(examineBean.getEndTime());
            etDescribe.setText(examineBean.getLeaveReason());

        }

    }

    /**
     * Split ids and names of the prefilled approvers, filled only by MakeDiffData.
     */
    List<String> idlist;
    List<String> idnamelist;

    private void initRecyclerviewUser() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerviewUser.setLayoutManager(linearLayoutManager);
        myPresionAddAdapter = new ApprovalErAdapter(this, examinePersonList);
        imageRecyclerviewUser.setAdapter(myPresionAddAdapter);
        myPresionAddAdapter.refreshData(examinePersonList);
        myPresionAddAdapter.setOnItemClickLitener(new ApprovalErAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter shows one more item than there are approvers; that extra item at
                // position size() opens the approver picker with the current list.
                if (position == examinePersonList.size()) {
                    Intent intent = new Intent(ApplyForLeaveActivity.this, ExaminePersonActivity.class);
                    intent.putExtra("title", getString(R.string.chooseexamine));
                    intent.putExtra("from", "attendance");
                    intent.putExtra("list", examinePersonList);
                    startActivityForResult(intent, EXAMINEPERSON);
                } else {
                    // Removing an approver rebuilds examineprsonid from the remaining ids,
                    // comma-separated with no trailing comma; removing the last one leaves it
                    // empty, which confirmsubmit rejects.
                    examinePersonList.remove(position);
                    myPresionAddAdapter.refreshData(examinePersonList);
                    myPresionAddAdapter.refreshData(examinePersonList);
                    StringBuilder ids = new StringBuilder();
                    for (ExaminePersonBean bean : examinePersonList) {
                        if (ids.length() > 0) {
                            ids.append(",");
                        }
                        ids.append(bean.getId());
                    }
                    examineprsonid = ids.toString();
                }

            }
        });
    }

    private void initRecyclerview() {
        // Four photos per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecyclerview.setLayoutManager(gridLayoutManager);

        //拍照需要的
        imageAdapter = new NewImageViewAdapter(this);
        imageRecyclerview.setAdapter(imageAdapter);
        View footerView1 = View.inflate(this, R.layout.uploadfile_footer, null);
        imageRecyclerview.addFooterView(footerView1);
        // The grid starts with only the "new" add tile.
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap opens the viewer on imageBeanList at the tapped position.
                Intent intentPreview = new Intent(ApplyForLeaveActivity.this, PhotoViewActivity.class);
                intentPreview.putExtra("position", position);
                intentPreview.putExtra("flag", "leave");
                intentPreview.putStringArrayListExtra("url", imageBeanList);
                startActivity(intentPreview);
            }

            @Override
            public void onClick(View view, int position) {
                // The last cell is taken as the add tile and opens the picker; any other cell is a
                // photo.
                if (position == imgageadapterlist.size() - 1) {
                    chosepicture();
                } else {
                    // In restart mode the app's own viewer is opened for DELETEPICTURE; otherwise
                    // the picker's preview-and-delete screen is opened, and its result comes back
                    // as 1005.
                    if (flag.equals("restart")) {
                        Intent intentPreview = new Intent(ApplyForLeaveActivity.this, PhotoViewActivity.class);
                        intentPreview.putExtra("position", position);
                        intentPreview.putExtra("flag", "repetition");
                        intentPreview.putExtra("extra_image_items", mSelectPath);
                        intentPreview.putStringArrayListExtra("url", imageBeanList);
                        intentPreview.putStringArrayListExtra("idlist", imageidList);
                        startActivityForResult(intentPreview, DELETEPICTURE);
                    } else {
                        Intent intentPreview = new Intent(ApplyForLeaveActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", mSelectPath);
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                    }

                }
            }
        });
    }


    /**
     * 处理intent传递过来的数据
     *
     * @param bundle
     */
    @Override
    public void handlerIntent(Bundle bundle) {
        // Any value other than "add" makes the earlier request be read from "leavebean".
        this.flag = bundle.getString("content");
        if (flag.equals("add")) {
            // The upload section is made visible here only in add mode.
            layoutUploadfile.setVisibility(View.VISIBLE);
        } else {
            this.examineBean = bundle.getParcelable("leavebean");
        }
    }

    @Nullable
    @Override
    protected ApplyLeavesPresenter createPresenter() {
        return new ApplyLeavesPresenter(this);
    }

    @Override
    public void getDate(String date) {
        // Time picker callback; timeflag, set by the click that opened the picker, selects the
        // field.
        if (timeflag) {
            tvStarttimedeatil.setText(date);
        } else {
            tvEndtimedeatil.setText(date);
        }
    }

    @Override
    public void showSuccess(String strjson) {//提交成功
        // The reply is parsed as ApplyLeavebean; its id, when present, replaces leaveid so the
        // files attach to the saved request.
        ApplyLeavebean applyLeavebean = new Gson().fromJson(strjson, ApplyLeavebean.class);
        if (ObjUtil.isNotEmpty(applyLeavebean)) {
            if (StringUtil.isNotEmpty(applyLeavebean.getId())) {
                leaveid = applyLeavebean.getId();
            }
        }
        // With no files the screen closes now; otherwise the upload of imagefilelist.get(page)
        // starts, and uplodSuccess continues the chain.
        if (imagefilelist.size() == 0) {
            ToastUtils.showShort(this, "请假申请上传成功");
            RxBusUtil.getInstance().send(new ApplyLeaveEvent());
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(leaveid, userid, imagefilelist.get(page));
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void uploadError(int errorCode) {
        hideProgressDialog();
        // Each listed code shows its own message and any other code a general one; in every case
        // the event is still posted, the compressed copies are deleted and the screen closes.
        switch (errorCode) {
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
            case 407:
                ToastUtils.showShort(this, getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(this, getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(this, getString(R.string.show_filenlarge_error));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;
        }
        RxBusUtil.getInstance().send(new ApplyLeaveEvent());
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();

    }

    @Override
    public void uplodSuccess(String strjson) {

        try {
            JSONObject jsonUserInfo = new JSONObject(strjson);
            // Only code "200" counts: page advances and the next file is sent until page reaches
            // the list size, e.g. with 3 files the uploads run for page 0, 1 and 2, and the third
            // reply closes the screen.
            if (jsonUserInfo.getString("code").equals("200")) {
                page++;
                if (page < imagefilelist.size()) {
                    getPresenter().uploadfile(leaveid, userid, imagefilelist.get(page));
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(this, "请假申请上传成功");
                    RxBusUtil.getInstance().send(new ApplyLeaveEvent());
                    // The compress directory holds the copies made by compressFile; it is deleted
                    // once every file is sent.
                    FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
                    finish();
                }
            } else {
                // On a non-"200" code the message is shown, no further file is sent and the screen closes.
                hideProgressDialog();
                ToastUtils.showShort(this, jsonUserInfo.getString("msg"));
                RxBusUtil.getInstance().send(new ApplyLeaveEvent());
                FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showError("解析错误");
        }

    }

    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
    }

    @Override
    public void deleteSuccess(String str) {

    }

    @Override
    public void returntime(String time) {
        // Presenter callback with the time for the selected photos; only now are the paths in
        // images compressed, all with this one time.
        createFile(images, time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers the type, approver and delete screens; the image picker and its preview
        // return 1004 and 1005 instead.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LEAVETYPE:
                    // The type screen returns "id" and "label"; the id is submitted and the label
                    // only shown.
                    leavetypeid = data.getStringExtra("id");
                    leavetypelabel = data.getStringExtra("label");
                    tvTypedetail.setText(leavetypelabel);
                    break;
                case EXAMINEPERSON:
                    StringBuilder nikenamestr = new StringBuilder();
                    StringBuilder idstr = new StringBuilder();
                    examinePersonList.clear();
                    // The picker's "data" list replaces examinePersonList.
                    examinePersonList = data.getParcelableArrayListExtra("data");
                    myPresionAddAdapter.refreshData(examinePersonList);
                    examinePersonList = data.getParcelableArrayListExtra("data");
                    for (int i = 0; i < examinePersonList.size(); i++) {
                        nikenamestr.append(examinePersonList.get(i).getNikename() + ",");
                        idstr.append(examinePersonList.get(i).getId() + ",");
                    }
                    // Each id was appended with a comma, and substring drops the last one, e.g.
                    // "12,15," becomes "12,15".
                    examineprsonid = idstr.toString().substring(0, idstr.length() - 1);
                    break;
                case DELETEPICTURE:
                    // The viewer returns the remaining photos as "list"; uploadnewFilelist then
                    // rebuilds the upload files and the grid from it.
                    images.clear();
                    imageBeanList.clear();
                    imageBeanList.addAll(data.getStringArrayListExtra("list"));
                    returnlist.clear();
                    returnlist.addAll(data.getStringArrayListExtra("returnlist"));
                    uploadnewFilelist();
                    break;
            }
        } else if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_IMAGE) {
                // The generation is bumped before the lists are cleared, so compressions still
                // running for the previous selection drop their results in createFile's onNext.
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                // In restart mode imageBeanList is kept, so the earlier photos stay and the new
                // ones are added after them.
                if (!flag.equals("restart")) {
                    imageBeanList.clear();
                }
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath != null) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    // The paths wait in images until the presenter calls returntime.
                    getPresenter().getTime();//获取图片时间
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                if (!flag.equals("restart")) {
                    imageBeanList.clear();
                }
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // An empty preview selection skips compression and redraws the grid from
                // imageBeanList; the add tile is added back only outside restart mode.
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    getPresenter().getTime();//获取图片时间
                } else {
                    imgageadapterlist.clear();
                    imgageadapterlist.addAll(imageBeanList);
                    if (!flag.equals("restart")) {
                        imgageadapterlist.add("new");
                    }

                    imageAdapter.refreshData(imgageadapterlist);
                }
            }
        }
    }

    /**
     * Returns the file to upload, or null when it is not an image.
     */
    public File compressFile(File file, String time) {
        // The type is the text after the last dot, compared case-insensitively. Files of other
        // types are added to neither list.
        String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH);//获得文件类型
        if (fileType.equals("jpg") | fileType.equals("png") | fileType.equals("gif") | fileType.equals("tif") | fileType.equals("bmp")
                | fileType.equals("jpeg") | fileType.equals("webp")) {
            String originfilename = file.getPath();
            // The copy is named by the current time in milliseconds, followed by the original
            // extension with its case kept, inside the compress directory.
            String comfilename = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf("."));
            StringBuffer temp = new StringBuffer();
            // A time of the form "day clock" is split on spaces and rebuilt as day, the weekday
            // DateUtils gives for that day if any, then clock, separated by single spaces; parts
            // after the second are dropped.
            if (StringUtil.isNotEmpty(time)) {
                String str[] = time.split(" ");
                if (ObjUtil.isNotEmpty(str) && str.length >= 2) {
                    temp.append(str[0]);
                    temp.append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(str[0]))) {
                        temp.append(DateUtils.getWeekDay(str[0]));
                        temp.append(" ");
                    }
                    temp.append(str[1]);
                }
            }
            // When no text could be built this way, the raw time text is used instead.
            if (StringUtil.isEmpty(temp.toString())) {
                temp.append(time);
            }
            // The compressor gets quality 75 and the time text; if its output file does not exist
            // afterwards, the original file is used for the upload.
            String fileUrl = PictureUtil.compressImageAndSigned(originfilename, comfilename, 75, temp.toString());
            File file1 = new File(fileUrl);
            return file1.exists() ? file1 : file;
        }
        return null;
    }

    private void createFile(ArrayList<String> pathlist, String time) {
        // Compression runs on the io thread, on a copy of the paths. onNext comes back on the main
        // thread once per path, appends the file to imagefilelist and imageBeanList and redraws
        // the grid each time, unless a newer selection has replaced it.
        final int generation = compressGeneration;
        // flatMap over Observable.just runs compressFile for each path on the io thread; a null
        // result becomes a null item, which onNext does not store but still redraws for.
        bindSubscription(Observable.from(new ArrayList<>(pathlist)).flatMap(s -> Observable.just(compressFile(new File(s), time))).subscribeOn(Schedulers.io())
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
                        // Results from a selection older than the current compressGeneration are
                        // dropped.
                        if (generation != compressGeneration) {
                            return;
                        }
                        if (o != null) {
                            imagefilelist.add((File) o);
                            imageBeanList.add(((File) o).getPath());
                        }
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                    }
                }));
    }

    private void chosepicture() {
        // At most nine photos: with 9 already chosen the picker does not open; with 3 chosen,
        // photonum becomes 6.
        if (imageBeanList.size() >= 9) {
            ToastUtils.showShort(this, "最多上传9张图片");
            return;
        }
        photonum = 9 - imageBeanList.size();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(9);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);
        intent.putExtra("selected_image_position", photonum);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, REQUEST_IMAGE);

    }

    //管理文件列表
    private void uploadnewFilelist() {
        imagefilelist.clear();
        for (int i = 0; i < imageBeanList.size(); i++) {
            // Entries starting with "http" are remote URLs, not local files, so they stay in the
            // grid but are left out of the upload list.
            if (!imageBeanList.get(i).startsWith("http")) {
                imagefilelist.add(new File(imageBeanList.get(i)));
            }
        }
        imgageadapterlist.clear();
        imgageadapterlist.addAll(imageBeanList);
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back cancels this activity's pending requests through HttpUtils and closes the
                // screen.
                HttpUtils.getInstance().cancel(this);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The time picker singleton is released and requests are cancelled here as well, because
        // the screen can also close through finish() without the back key.
        TimePickerUtil.getInstance().destroy();
        HttpUtils.getInstance().cancel(this);
    }


    /**
     * Checks the values in a fixed order and stops at the first empty one, showing its message;
     * true means something is missing and nothing should be sent.
     */
    private boolean confirmsubmit(String leavetypeid, String startime, String endtime, String examid, String reason) {
        if (StringUtil.isEmpty(leavetypeid)) {
            ToastUtils.showShort(this, getString(R.string.leave_choosetype));
            return true;
        }
        if (StringUtil.isEmpty(startime)) {
            ToastUtils.showShort(this, getString(R.string.leave_choosestarttime));
            return true;
        }
        if (StringUtil.isEmpty(endtime)) {
            ToastUtils.showShort(this, getString(R.string.leave_chooseendtime));
            return true;
        }
        if (StringUtil.isEmpty(examid)) {
            ToastUtils.showShort(this, getString(R.string.workticket_chooseapprover));
            return true;
        }
        if (StringUtil.isEmpty(reason)) {
            ToastUtils.showShort(this, getString(R.string.leave_hintreason));
            return true;
        }
        return false;
    }


}
