/*
 * Screen for creating, viewing and approving a work ticket. handlerIntent reads the "submit" extra
 * ("add", "new" or "detail") and sets which rows can be picked; initUiAndListener then reads flag
 * and workticketBean, so it needs handlerIntent to have run first. Picking images asks the
 * presenter for a time, and returntime starts compressing the images with that time as a watermark
 * into imagefilelist. Submitting calls saveworkticket; showSuccess takes the new ticket id and
 * uploads the first file, and each uplodSuccess advances page to the next file until all are sent
 * and the screen closes.
 */
package com.almevel.klt.feature.workticket.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.almevel.klt.data.bean.event.WorkticketEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safeaccident.activity.ConstructionActivity;
import com.almevel.klt.feature.workticket.WorkticketContract;
import com.almevel.klt.feature.workticket.adapter.FileAdapter;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.feature.workticket.presenter.WorkticketPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view side of WorkticketPresenter: the presenter reports save, upload, download,
 * approval and time results back through the IView methods below.
 */
public class WorkticketActivity extends BaseActivity<WorkticketPresenter> implements WorkticketContract.IView {
    @Bind(R.id.tv_constructionsite)//工地名称
    TextView tvConstructionsite;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_construction)
    RelativeLayout layoutConstruction;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    /**
     * Lists attachments that are not images, by original file name, inside the footer of the image
     * grid.
     */
    private FileAdapter fileAdapter;
    /**
     * Shows the image grid. It is built with flag, so its behaviour can differ by mode.
     */
    private ImageAdapter imageAdapter;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    /**
     * Not bound from the activity layout. It lives inside the footer layout inflated in
     * initRecyclerview and is looked up there.
     */
    WrapRecyclerView filerecyclerview;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    private Gson mGson;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.tv_construction)
    TextView tvConstruction;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.tv_apply)
    TextView tvApply;
    @Bind(R.id.tv_proposer)
    TextView tvProposer;
    @Bind(R.id.layout_proposer)
    RelativeLayout layoutProposer;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.tv_applytime)
    TextView tvApplytime;
    @Bind(R.id.tv_proposertime)
    TextView tvProposertime;
    @Bind(R.id.layout_applytime)
    RelativeLayout layoutApplytime;
    @Bind(R.id.layout_empty1)
    RelativeLayout layoutEmpty1;
    @Bind(R.id.text_approver)
    TextView textApprover;
    @Bind(R.id.tv_approver)
    TextView tvApprover;
    @Bind(R.id.iv_next2)
    ImageView ivNext2;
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
    @Bind(R.id.tv_approvertime)
    TextView tvApprovertime;
    @Bind(R.id.layout_approvetime)
    RelativeLayout layoutApprovetime;
    @Bind(R.id.layout_shenpi)
    LinearLayout layoutShenpi;
    @Bind(R.id.layout_empty2)
    RelativeLayout layoutEmpty2;
    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.layout_describe)
    LinearLayout layoutDescribe;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.tv_photonum)
    TextView tvPhotoNum;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_disagree)
    TextView tvDisagree;
    /**
     * Mode string from the "submit" extra. equals is called on it in several places, so it must
     * not be null; a value other than "add", "new" or "detail" leaves handlerIntent's setup
     * undone.
     */
    private String flag;
    /**
     * Both IDs start empty, and confirmsubmit refuses to save while either is still empty.
     */
    private String localeid = "";
    private String examineprsonid = "";
    private String examineprsonname = "";
    private WorkticketBean workticketBean;
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_FILE = 3;
    /**
     * Raw paths waiting for compression. createFile copies the list, so clearing it later does not
     * affect a run already in progress.
     */
    ArrayList<String> images = new ArrayList<>();
    private String workticketid;
    /**
     * Index into imagefilelist of the file being uploaded. It starts at 0 and uplodSuccess
     * increments it after each file.
     */
    int page = 0;
    /**
     * Paths handed to the photo viewer: server URLs from the ticket in detail mode, and compressed
     * local paths otherwise.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    /**
     * What the grid displays: imageBeanList, plus a trailing "new" entry for the add tile outside
     * detail mode.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<String>();
    /**
     * fileBeanList and fileListUrl are filled together in getFilelist, so the same index gives a
     * file's name and its URL.
     */
    private List<String> fileBeanList = new ArrayList<>();

    /**
     * Compressed files to upload, in the order uplodSuccess walks them.
     */
    private List<File> imagefilelist = new ArrayList<File>();
    // The latest compression run: a new selection stops it, and saving waits until it has finished.
    private Subscription compressSubscription;

    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int CONSTRUCTION = 102;//选择工地
    public static final int EXAMINEPERSON = 103;//选择审批人
    /**
     * Maximum number of images the picker may select.
     */
    private int photonum = 9;
    /**
     * The picker's current selection. It is passed back to the picker and the preview so they open
     * with it.
     */
    private ArrayList<ImageItem> mSelectPath = null;
    private List<String> fileListUrl = new ArrayList<>();
    /**
     * false means the title bar's right button saves a new ticket; true means it opens
     * RepetitionActivity to resubmit a rejected one.
     */
    private boolean submitflag = false;
    UserInfo myUserInfo;
    String userid;

    @Override
    public int initContentView() {
        return R.layout.activity_workticket;
    }

    /**
     * Sets the screen up according to the mode. All three branches expect their extras to be
     * present in state.
     */
    @Override
    public void handlerIntent(Bundle state) {
        getTitleBar().setSimpleMode(state.getString("localename"));
        flag = state.getString("submit");
        // "add": the site comes fixed from the extras, so its arrow is hidden and its row is not
        // clickable; only the approver is chosen here.
        if (flag.equals("add")) {
            ivNext.setVisibility(View.GONE);
            localeid = state.getString("localeid");
            tvConstructionsite.setText(state.getString("locale"));
            layoutConstruction.setClickable(false);
            tvPhotoNum.setText(getString(R.string.workticket_photo, 0));
            // throttleFirst drops taps within one second of the first one, so a double tap opens
            // only one chooser.
            bindSubscription(RxView.clicks(layoutApprover)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(this, ExaminePersonActivity.class);
                        intent.putExtra("title", getString(R.string.chooseexamine));
                        intent.putExtra("from", "workticket");
                        startActivityForResult(intent, EXAMINEPERSON);
                    }));
            layoutUploadfile.setVisibility(View.VISIBLE);
        } else if (flag.equals("new")) {
            tvPhotoNum.setText(getString(R.string.workticket_photo, 0));
            bindSubscription(RxView.clicks(layoutConstruction)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(this, ConstructionActivity.class);
                        intent.putExtra("localename", getString(R.string.constructionsite));
                        startActivityForResult(intent, CONSTRUCTION);
                    }));
            bindSubscription(RxView.clicks(layoutApprover)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(this, ExaminePersonActivity.class);
                        intent.putExtra("title", getString(R.string.chooseexamine));
                        intent.putExtra("from", "workticket");
                        startActivityForResult(intent, EXAMINEPERSON);
                    }));
            layoutUploadfile.setVisibility(View.VISIBLE);
        } else if (flag.equals("detail")) {
            buttonSubmit.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
            ivNext2.setVisibility(View.GONE);
            layoutConstruction.setClickable(false);
            workticketBean = (WorkticketBean) state.getParcelable("workticket");
            tvConstructionsite.setText(state.getString("locale"));
            tvProposer.setText(workticketBean.getUserName());
            // Keeps the first 16 characters, for example "yyyy-MM-dd HH:mm" from a "yyyy-MM-dd
            // HH:mm:ss" string. This throws if the string is shorter than 16.
            tvProposertime.setText(workticketBean.getCreateTime().substring(0, 16));
            tvApprover.setText(workticketBean.getAuditUserName());
            etDescribe.setNumHide();

            etDescribe.setText(workticketBean.getRemarks());
        }
    }

    @Nullable
    @Override
    protected WorkticketPresenter createPresenter() {
        return new WorkticketPresenter(this);
    }

    /**
     * Codes 403 and 406–409 have their own messages, and any other code gets the generic one.
     * Afterwards the screen still sends WorkticketEvent, deletes the compressed copies and closes,
     * just as after a full upload.
     */
    @Override
    public void uploadError(int errorCode) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (errorCode) {
            case 407:
                ToastUtils.showShort(this, getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(this, getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(this, getString(R.string.show_filenlarge_error));
                break;
            case 406:
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;
        }
        RxBusUtil.getInstance().send(new WorkticketEvent());
        // Removes every compressed and watermarked copy made by compressFile, since that method
        // writes them all to this folder.
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        this.finish();
    }

    /**
     * Uses the same code-to-message mapping as uploadError, but the screen stays open so the user
     * can try another file.
     */
    @Override
    public void downloadError(int errorCode) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (errorCode) {
            case 407:
                ToastUtils.showShort(this, getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(this, getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(this, getString(R.string.show_filenlarge_error));
                break;
            case 406:
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;
        }
    }

    /**
     * Uploads the next file in the chain. Example with 3 files: showSuccess sends index 0; the
     * first success sets page to 1 and sends it; the second sets page to 2; the third sets page to
     * 3, which is not below 3, so the screen finishes.
     */
    @Override
    public void uplodSuccess(String message) {
        layoutProgress.setVisibility(View.GONE);
        page++;
        if (page < imagefilelist.size()) {
            getPresenter().uploadfile(workticketid, userid, imagefilelist.get(page));
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "工作票上传成功");
            RxBusUtil.getInstance().send(new WorkticketEvent());
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            this.finish();
        }
    }

    @Override
    public void deleteSuccess(String message) {

    }

    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件上传进度:" + Math.round(progress * 100) + "%");
    }

    /**
     * The presenter's time becomes the watermark. The paths compressed are whatever images holds
     * at the moment this callback arrives.
     */
    @Override
    public void returntime(String time) {
        createFile(images, time);
    }

    @Override
    public void downProgerss(float progress) {
        Logger.e("下载文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件下载进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void downloadSuccess() {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        hideProgressDialog();
        ToastUtils.showShort(this, message);
    }

    /**
     * Called after saveworkticket. The returned JSON must carry the new ticket's id, because each
     * file upload is attached to it.
     */
    @Override
    public void showSuccess(String json) {
        hideProgressDialog();
        etDescribe.setNumHide();
        WorkticketBean workticketbean = mGson.fromJson(json, WorkticketBean.class);
        workticketid = workticketbean.getId();

        // With no compressed images there is nothing to upload, so the screen closes immediately.
        if (imagefilelist.size() == 0) {
            ToastUtils.showShort(this, "工作票上传成功");
            RxBusUtil.getInstance().send(new WorkticketEvent());
            this.finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            // Starts the upload chain at index page; uplodSuccess continues it.
            getPresenter().uploadfile(workticketid, userid, imagefilelist.get(page));
        }
    }

    /**
     * Handles the approval result. Only a "value" above 0 counts as success; otherwise the dialog
     * hides and the screen stays open. A parse error is only printed.
     */
    @Override
    public void Success(String message) {
        hideProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(message);
            int i = jsonObject.getInt("value");
            if (i > 0) {
                ToastUtils.showShort(this, "审批成功");
                RxBusUtil.getInstance().send(new WorkticketEvent());
                this.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        myUserInfo = UserInfoCache.getMyUserInfo();
        // userid feeds both the save and upload calls and the ownership checks below. This line
        // assumes a cached user exists.
        userid = myUserInfo.getId();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        initRecyclerview();
        getTitleBar().setLeftOnClickListener(v -> this.finish());
        if (flag.equals("detail")) {
            // Only the proposer of a rejected ticket (status "2") sees the resubmit action;
            // everyone else gets a hidden right button.
            if (userid.equalsIgnoreCase(workticketBean.getUserId()) && workticketBean.getAuditStatus().equals("2")) {//拒绝
                getTitleBar().getRightView().setText(getString(R.string.repetion));

                submitflag = true;
            } else {
                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            }
        } else {
            getTitleBar().getRightView().setText(getString(R.string.submit));
            submitflag = false;
        }
        getTitleBar().setRightOnClickListener(v -> {
            if (!submitflag) {
                // A subscription that is set and not yet unsubscribed means compression is still
                // running, so imagefilelist may still be missing files.
                if (compressSubscription != null && !compressSubscription.isUnsubscribed()) {
                    ToastUtils.showShort(this, "图片处理中，请稍候");
                    return;
                }
                String text = etDescribe.getText();
                // confirmsubmit returns true when a value is missing, which stops the save.
                if (confirmsubmit(localeid, text, examineprsonid))
                    return;

                showProgressDialog();
                getPresenter().saveworkticket(localeid, userid, text, examineprsonid);
            } else {
                // Hands the current ticket to RepetitionActivity and closes this screen.
                Intent intent = new Intent(WorkticketActivity.this, RepetitionActivity.class);
                intent.putExtra("localename", getString(R.string.workticket));
                intent.putExtra("locale", getIntent().getStringExtra("locale"));
                intent.putExtra("workticket", workticketBean);
                startActivity(intent);
                finish();
            }
        });
        // Approve sends status "1" and reject sends "2", the same codes initRecyclerview reads
        // from getAuditStatus.
        bindSubscription(RxView.clicks(tvAgree)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    showProgressDialog();
                    getPresenter().changestutus(workticketBean.getId(), "1");
                }));
        bindSubscription(RxView.clicks(tvDisagree)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    showProgressDialog();
                    getPresenter().changestutus(workticketBean.getId(), "2");
                }));
    }

    /**
     * Builds a 4-column image grid with the file list as its footer, then fills both according to
     * the mode.
     */
    private void initRecyclerview() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        imagerecyclerview.setLayoutManager(mLayoutManager);
        imageAdapter = new ImageAdapter(this, flag);
        imagerecyclerview.setAdapter(imageAdapter);
        View headerview = View.inflate(this, R.layout.uploadfile_footer, null);
        filerecyclerview = (WrapRecyclerView) headerview.findViewById(R.id.file_recyclerview);
        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(this);
        // The footer is added to the grid, so the file list scrolls below the images.
        imagerecyclerview.addFooterView(headerview);
        fileLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filerecyclerview.setLayoutManager(fileLayoutManager);
        fileAdapter = new FileAdapter(this, flag);
        filerecyclerview.setAdapter(fileAdapter);
        if (flag.equals("detail")) {
            getFilelist();
            // The assigned approver of a pending ticket (status "0") gets the approve and reject
            // bar; anyone else gets the status badge.
            if (userid.equalsIgnoreCase(workticketBean.getAuditUserId()) && workticketBean.getAuditStatus().equals("0")) {
                layoutBottom.setVisibility(View.VISIBLE);
                layoutEmpty1.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            } else {
                layoutEmpty1.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                // With no approver name, both the approver row and the approval block are hidden.
                if (StringUtil.isEmpty(workticketBean.getAuditUserName())) {
                    layoutApprover.setVisibility(View.GONE);
                    layoutShenpi.setVisibility(View.GONE);
                } else {
                    layoutShenpi.setVisibility(View.VISIBLE);
                }
                // Status "0" is pending, with no time shown; "1" is approved and "2" is rejected,
                // both showing the audit time cut to 16 characters.
                if (workticketBean.getAuditStatus().equals("0")) {
                    tvApprovestatus.setText(getString(R.string.examinetype_wait));
                    tvApprovertime.setText("--");
                    ivStatus.setBackgroundResource(R.drawable.shenpi_img_stay_nor);
                } else if (workticketBean.getAuditStatus().equals("1")) {
                    tvApprovestatus.setText(getString(R.string.examinetype_yes));
                    tvApprovertime.setText(workticketBean.getAuditTime().substring(0, 16));
                    ivStatus.setBackgroundResource(R.drawable.shenpi_img_yes_nor);
                } else if (workticketBean.getAuditStatus().equals("2")) {
                    tvApprovestatus.setText(getString(R.string.examinetype_no));
                    tvApprovertime.setText(workticketBean.getAuditTime().substring(0, 16));
                    ivStatus.setBackgroundResource(R.drawable.shenpi_img_no_nor);
                }
            }

        } else {
            // Outside detail mode the grid starts with only the "new" add tile, and the proposer
            // and time are filled from the current user.
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
            tvProposer.setText(myUserInfo.getContacts());
            tvProposertime.setText(DateUtils.getCurrentTime());
        }
        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A file already in the download folder is opened by isExist instead of being
                // fetched again.
                if (isExist(fileBeanList.get(pos))) {
                    return;
                }
                showProgressDialog(getString(R.string.file_downloading));
                getPresenter().downloadfile(fileListUrl.get(pos), fileBeanList.get(pos));
            }

            @Override
            public void onClick(View view, int position) {

            }
        });
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(WorkticketActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "workticket");
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {
                // The last position is always the add tile. For example, with 3 images plus "new"
                // the size is 4, so position 3 opens the picker and positions 0–2 open the
                // preview.
                if (position == imgageadapterlist.size() - 1) {
                    chosepicture();
                } else {
                    Intent intentPreview = new Intent(WorkticketActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mSelectPath);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
            }
        });
    }

    /**
     * Splits the ticket's attachments by type: "1" goes to the image lists and anything else to
     * the file lists. Any exception, such as a missing list, is only printed and leaves the lists
     * as far as they got.
     */
    private void getFilelist() {
        try {
            List<WorkticketBean.FileListBean> filelist = workticketBean.getFileList();
            // With no attachments the upload block is hidden, and the photo count below still
            // shows 0.
            if (filelist.size() == 0) {
                layoutUploadfile.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < filelist.size(); i++) {
                    if (filelist.get(i).getFileType().equals("1")) {
                        imageBeanList.add(filelist.get(i).getFileUrl());
                    } else {
                        fileBeanList.add(filelist.get(i).getFileOriginalName());
                        fileListUrl.add(filelist.get(i).getFileUrl());
                    }
                }
                imgageadapterlist.addAll(imageBeanList);
                imageAdapter.refreshData(imgageadapterlist);
                fileAdapter.refreshData(fileBeanList);
            }
            tvPhotoNum.setText(getString(R.string.workticket_photo, imageBeanList.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order site, approver, then remark, and toasts only the first missing one.
     */
    private boolean confirmsubmit(String localeid, String text, String examineprsonid) {
        if (StringUtil.isEmpty(localeid)) {
            ToastUtils.showShort(this, "请选择工地");
            return true;
        }
        if (StringUtil.isEmpty(examineprsonid)) {
            ToastUtils.showShort(this, "请选择审批人");
            return true;
        }
        if (StringUtil.isEmpty(text)) {
            ToastUtils.showShort(this, "请输入备注");
            return true;
        }
        return false;
    }

    /**
     * Limits the selection to photonum and passes the current selection, so the picker opens with
     * it.
     */
    private void chosepicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * RESULT_OK covers file, site and approver results; 1004 and 1005 come back from the image
     * picker and its preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILE:
                    if (data != null) {
                        Uri uri = data.getData();
                        images.clear();
                        // A single picked file replaces the whole queue, and it is then compressed
                        // like the images once the time arrives.
                        images.add(FileUtil.getFileAbsolutePath(this, uri));
                        getPresenter().getTime();
                    }
                    break;
                case CONSTRUCTION:
                    // Stores the chosen site's id for confirmsubmit and saveworkticket, and shows
                    // its name.
                    localeid = data.getStringExtra("localeid");
                    tvConstructionsite.setText(data.getStringExtra("localename"));
                    break;
                case EXAMINEPERSON:
                    // Stores the chosen approver's id for the save and shows the name.
                    examineprsonid = data.getStringExtra("userid");
                    examineprsonname = data.getStringExtra("username");
                    tvApprover.setText(examineprsonname);
                    break;
            }
        } else if (resultCode == 1004) { // images picked in the picker grid
            if (data != null && requestCode == REQUEST_IMAGE) {
                // Stops the previous compression run, so its late results cannot land in the lists
                // cleared on the next lines.
                if (compressSubscription != null) compressSubscription.unsubscribe();
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (mSelectPath != null) {
                    for (ImageItem item : mSelectPath) {
                        images.add(item.path);
                    }
                    getPresenter().getTime();
                }
                // The count shows how many images were picked, not how many compressed files exist
                // yet.
                tvPhotoNum.setText(getString(R.string.workticket_photo, mSelectPath == null ? 0 : mSelectPath.size()));
            }
        } else if (resultCode == 1005) { // back from the preview, items may have been deleted
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                if (compressSubscription != null) compressSubscription.unsubscribe();
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (ImageItem item : mSelectPath) {
                        images.add(item.path);
                    }
                    getPresenter().getTime();
                } else {
                    // When the preview leaves nothing selected, the grid falls back to just the
                    // add tile, since imageBeanList was cleared above.
                    imgageadapterlist.clear();
                    imgageadapterlist.addAll(imageBeanList);
                    imgageadapterlist.add("new");
                    imageAdapter.refreshData(imgageadapterlist);
                }
                tvPhotoNum.setText(getString(R.string.workticket_photo, mSelectPath == null ? 0 : mSelectPath.size()));
            }
        }
    }

    /**
     * Compresses a copy of the paths on an io thread. Each path emits one item, which is added to
     * the lists and the grid rebuilt on the main thread, unless a newer selection has replaced it.
     * Errors are ignored, so a path that fails leaves no entry.
     */
    private void createFile(ArrayList<String> images, String time) {
        // Each path becomes one compressFile result. A path that is not an image yields null and
        // is skipped in onNext.
        bindSubscription(compressSubscription = Observable.from(new ArrayList<>(images)).flatMap(new Func1<String, Observable<File>>() {
            @Override
            public Observable<File> call(String path) {
                return Observable.just(compressFile(new File(path), time));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(Object file) {
                        if (file != null) {
                            imagefilelist.add((File) file);
                            imageBeanList.add(((File) file).getPath());
                        }
                        // The grid is rebuilt after every item, so images appear one by one with
                        // the add tile kept last.
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                    }
                }));
    }

    /**
     * The back key cancels HttpUtils requests for this activity before finishing, so no later
     * callback lands on a closed screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only processes a file whose extension, the text after the last dot, is one of the listed
     * names. The match ignores case, so "a.JPG" counts as "jpg"; any other file gives null. A
     * name without a dot is compared as a whole.
     */
    public File compressFile(File file, String time) {
        int wz = file.getName().lastIndexOf(".");
        String lx = file.getName().substring(wz + 1).toLowerCase(Locale.ENGLISH);
        if (lx.equals("jpg") || lx.equals("png") || lx.equals("gif") || lx.equals("tif") ||
                lx.equals("bmp") || lx.equals("jpeg") || lx.equals("webp")) {
            String fileaddress = file.getPath();
            // The output name is the current time in milliseconds plus the original extension; for
            // example, "a.JPG" becomes "<millis>.JPG" in the compress folder.
            String finalyFilePath = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf("."));//压缩过后加水印的文件地址
            StringBuffer buffer = new StringBuffer();
            // A time of the form "d t" becomes "d w t", where w is DateUtils' weekday for d and is
            // left out when DateUtils returns none. A time without a space is used unchanged.
            if (StringUtil.isNotEmpty(time)) {
                String[] split = time.split(" ");
                if (ObjUtil.isNotEmpty(split) && split.length >= 2) {
                    buffer.append(split[0]).append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(split[0]))) {
                        buffer.append(DateUtils.getWeekDay(split[0])).append(" ");
                    }
                    buffer.append(split[1]);
                }
            }
            if (StringUtil.isEmpty(buffer.toString())) {
                buffer.append(time);
            }
            // The compressed, watermarked copy is written to finalyFilePath, and its path is
            // returned.
            String s = PictureUtil.compressImageAndSigned(fileaddress, finalyFilePath, 75,
                    buffer.toString());//图片路径，压缩后的路径，压缩比例,图片水印信息
            File file1 = new File(s);
            // If the compressed file is missing, the original file is uploaded instead.
            return file1.exists() ? file1 : file;
        }
        return null;
    }

    /**
     * Looks for the file name under the download folder. If it is there, the file is opened and
     * true tells the caller to skip the download.
     */
    public boolean isExist(String pos) {
        String fileurl = ConstansUrl.DOWNLOADPATH + pos;
        File file = new File(fileurl);
        if (file.exists()) {
            FileUtil.openFile(getApplicationContext(), file);
            return true;
        }
        return false;
    }
}
