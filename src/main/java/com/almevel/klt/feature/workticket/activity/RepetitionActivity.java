/*
 * Screen for editing and resubmitting an existing work ticket: it shows the ticket handed in
 * through the intent and lets the user change the remark, the approver and the attached images.
 * Changes go out through WorkticketPresenter as a chain driven by its callbacks. update answers in
 * showSuccess, which first deletes removed server files one by one through deleteSuccess using
 * deleteid. It then uploads new local images one by one through uplodSuccess using page, and
 * finishes with a WorkticketEvent after the last step. imageBeanList feeds the image grid, while
 * imagefilelist and returnlist hold the pending uploads and deletions that the chain consumes.
 */
package com.almevel.klt.feature.workticket.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.WorkticketEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 重新提交工作票
 */

public class RepetitionActivity extends BaseActivity<WorkticketPresenter> implements WorkticketContract.IView {


    /**
     * 选择审批人
     */
    public static final int EXAMINEPERSON = 103;
    @Bind(R.id.tv_constructionsite)
    TextView tvConstructionsite;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_construction)
    RelativeLayout layoutConstruction;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    WrapRecyclerView filerecyclerview;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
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
     * 工地id
     */
    private String localeid = "";
    /**
     * Approver id and name start as the ticket's auditor in initUiAndListener and are replaced
     * when ExaminePersonActivity returns a choice; only the id is sent by update and checked by
     * confirmsubmit.
     */
    private String examineprsonid = "";
    private String examineprsonname = "";
    private Gson mGson;
    private FileAdapter fileAdapter;
    private ImageAdapter imageAdapter;
    UserInfo myUserInfo;


    /**
     * Paths picked in the image picker that still wait for compression; onActivityResult fills it
     * and returntime hands it to createFile once the presenter supplies the time text.
     */
    ArrayList<String> images = new ArrayList<>(); // 图片地址
    /**
     * Index into imagefilelist of the file currently being uploaded. uplodSuccess advances it, and
     * the image viewer's result resets it to 0.
     */
    int page = 0;
    /**
     * Server images loaded in getFilelist come first, in the same order as imageidList. Compressed
     * local paths appended by createFile have no id entry; uploadnewFilelist tells them apart by
     * the missing http prefix.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>(); // 图片地址
    /**
     * Copy of imageBeanList with one extra "new" entry at the end, which the image click handler
     * treats as the add slot. With 3 images the list has 4 entries, and position 3 calls
     * chosepicture.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    private ArrayList<String> imageidList = new ArrayList<>(); // 图片id
    /**
     * Ids of server files that the image viewer reports as removed. showSuccess and deleteSuccess
     * delete them on the server in list order, indexed by deleteid.
     */
    private ArrayList<String> returnlist = new ArrayList<>();//返回的fileid
    /**
     * Names of non-image attachments, index-aligned with fileListUrl. The file click handler uses
     * the same position in both lists.
     */
    private List<String> fileBeanList = new ArrayList<>(); // 文件名
    /**
     * Local files that still have to be uploaded after update succeeds; the chain consumes them in
     * order through page.
     */
    private List<File> imagefilelist = new ArrayList<>();//图片文件


    /**
     * 本次可选择的图片数量
     */
    private int photonum = 9;

    public static final int REQUEST_CODE_PREVIEW = 101;
    private ArrayList<ImageItem> mSelectPath = null;
    private WorkticketBean workticketBean;
    private List<String> fileListUrl = new ArrayList<>();
    /**
     * Handed to both adapters when they are built and never reassigned in this class.
     */
    private String flag = "";
    /**
     * Request code for the image picker. Its result arrives with result code 1004 rather than
     * RESULT_OK, which is the branch onActivityResult checks.
     */
    private static final int REQUEST_IMAGE = 2;
    String userid;
    private String workticketid;
    /**
     * Index into returnlist of the next server file to delete; it advances only after a delete
     * reports success.
     */
    private int deleteid = 0;

    /**
     * Reads workticketBean, which only handlerIntent assigns, so handlerIntent must have run
     * first. It copies the site id, remark, proposer and approver from the ticket. The proposer
     * time field shows the current time, not a value taken from the ticket.
     */
    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        myUserInfo = UserInfoCache.getMyUserInfo();
        userid = myUserInfo.getId();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        // Called before the title bar listeners and the ticket fields are set up; of the ticket it
        // reads only the file list, through getFilelist.
        initRecyclerview();

        getTitleBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getTitleBar().getRightView().setText(getString(R.string.submit));
        getTitleBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This remark text is both what confirmsubmit checks last and what update sends.
                String constructionsite = etDescribe.getText();
                // confirmsubmit returns true when a check fails, so true means stop here; its
                // toast has already been shown.
                if (confirmsubmit(localeid, constructionsite, examineprsonid)) {
                    return;
                }
                showProgressDialog();
                // Starts the submit chain; the server's answer comes back in showSuccess.
                getPresenter().update(workticketid, constructionsite, examineprsonid);
            }
        });

        // Submission on this screen goes through the title bar, and the site text is made
        // non-clickable below, so the layout's own submit button and site arrow are hidden.
        buttonSubmit.setVisibility(View.GONE);
        ivNext.setVisibility(View.GONE);
        localeid = workticketBean.getLocaleId();   //工地id

        tvConstructionsite.setClickable(false);
        etDescribe.setText(workticketBean.getRemarks());
        tvProposer.setText(workticketBean.getUserName());
        tvProposertime.setText(DateUtils.getCurrentTime());

        examineprsonid = workticketBean.getAuditUserId();
        examineprsonname = workticketBean.getAuditUserName();
        workticketid = workticketBean.getId();
        tvApprover.setText(examineprsonname);
        // throttleFirst(1, SECONDS) keeps only the first tap in each second, so a quick double tap
        // opens ExaminePersonActivity once. The subscription is registered through
        // bindSubscription.
        bindSubscription(RxView.clicks(tvApprover).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(RepetitionActivity.this, ExaminePersonActivity.class);
                    intent.putExtra("title", getString(R.string.chooseexamine));
                    intent.putExtra("from", "workticket");
                    startActivityForResult(intent, EXAMINEPERSON);
                }));

    }

    private void initRecyclerview() {
        // Images use a four-column grid. The file list lives in a footer view of that same grid,
        // so files appear below the images in one scrolling list.
        GridLayoutManager sms = new GridLayoutManager(RepetitionActivity.this, 4);
        imagerecyclerview.setLayoutManager(sms);
        imageAdapter = new ImageAdapter(RepetitionActivity.this, flag);
        imagerecyclerview.setAdapter(imageAdapter);

        View headerView = View.inflate(RepetitionActivity.this, R.layout.uploadfile_footer, null);
        filerecyclerview = (WrapRecyclerView) headerView.findViewById(R.id.file_recyclerview);
        imagerecyclerview.addFooterView(headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this); //list显示
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filerecyclerview.setLayoutManager(linearLayoutManager);
        fileAdapter = new FileAdapter(RepetitionActivity.this, flag);

        filerecyclerview.setAdapter(fileAdapter);
        // Fills both adapters, so it must run after they are created and attached above.
        getFilelist();

        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // When the file was already downloaded, isExist opens it and the download is
                // skipped.
                boolean isexist = isExist(fileBeanList.get(position));
                if (isexist) {
                    return;
                }
                showProgressDialog(getString(R.string.file_downloading));
                // fileListUrl and fileBeanList share indexes, so one position gives both the URL
                // and the name to save under.
                getPresenter().downloadfile(fileListUrl.get(position), fileBeanList.get(position));

            }
        });

        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {

                // The last position is the "new" slot appended after the images. Any other
                // position opens the full-size viewer with request code 1111, whose result
                // onActivityResult handles.
                if (position == (imgageadapterlist.size() - 1)) {
                    chosepicture();
                } else {
                    Intent intent = new Intent(RepetitionActivity.this, PhotoViewActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", "repetition");
                    // The result's "returnlist" is removed from these ids in onActivityResult, so
                    // both lists must keep server images in the same order.
                    intent.putStringArrayListExtra("url", imageBeanList);
                    intent.putStringArrayListExtra("idlist", imageidList);
                    startActivityForResult(intent, 1111);
                }

            }
        });

    }

    /**
     * 将工作票附件分为图片和文件列表
     */
    private void getFilelist() {
        // A null file list is treated as empty. Any exception while splitting attachments is
        // caught. The lists keep whatever was added before it.
        try {
            List<WorkticketBean.FileListBean> fileListurl = workticketBean.getFileList();

            // fileType "1" marks an image; every other type goes to the file list with its
            // original name and URL.
            for (int j = 0; fileListurl != null && j < fileListurl.size(); j++) {
                if (fileListurl.get(j).getFileType().equals("1")) {

                    imageBeanList.add(fileListurl.get(j).getFileUrl());
                    imageidList.add(fileListurl.get(j).getId());

                } else {
                    fileBeanList.add(fileListurl.get(j).getFileOriginalName());
                    fileListUrl.add(fileListurl.get(j).getFileUrl());

                }
            }
            imgageadapterlist.addAll(imageBeanList);
            // The trailing "new" entry is the add slot. The photo count below uses imageBeanList,
            // so the slot is not counted.
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
            fileAdapter.refreshData(fileBeanList);
            tvPhotoNum.setText(getString(R.string.workticket_photo, imageBeanList.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 校验工作票所需参数
     *
     * @param defaultcompanyId
     * @param constructionsite
     * @param examineid
     */
    private boolean confirmsubmit(String defaultcompanyId, String constructionsite, String examineid) {
        // Checks run in the order site, approver, remark, and only the first failure is toasted.
        if (StringUtil.isEmpty(defaultcompanyId)) {
            ToastUtils.showShort(RepetitionActivity.this, "请选择工地");
            return true;
        }
        if (StringUtil.isEmpty(examineid)) {
            ToastUtils.showShort(RepetitionActivity.this, "请选择审批人");
            return true;
        }

        if (StringUtil.isEmpty(constructionsite)) {
            ToastUtils.showShort(RepetitionActivity.this, "请输入备注");
            return true;
        }

        return false;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_workticket;

    }


    @Override
    public void handlerIntent(Bundle bundle) {
        // Sets workticketBean, which initUiAndListener and getFilelist read. A bundle without a
        // "workticket" entry leaves it null.
        getTitleBar().setSimpleMode(bundle.getString("localename"));
        workticketBean = bundle.getParcelable("workticket");
        tvConstructionsite.setText(bundle.getString("locale"));

    }

    @Nullable
    @Override
    protected WorkticketPresenter createPresenter() {
        return new WorkticketPresenter(this);
    }

    @Override
    public void uploadError(int status) {
        // Every status ends the screen: after the toast it still posts WorkticketEvent, clears the
        // compress folder and finishes, so a failed upload is not retried from here.
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        // Statuses 403, 406, 407, 408 and 409 each pick their own string; any other value shows
        // the generic request error.
        switch (status) {
            case 403:
                ToastUtils.showShort(RepetitionActivity.this, getResources().getString(R.string.show_request_empty));

                break;

            case 406:
                ToastUtils.showShort(RepetitionActivity.this, getResources().getString(R.string.show_analysis_error));

                break;
            case 407:
                ToastUtils.showShort(RepetitionActivity.this, getString(R.string.show_fileupload_error));
                break;

            case 408:
                ToastUtils.showShort(RepetitionActivity.this, getString(R.string.show_filenotfind_error));

                break;
            case 409:
                ToastUtils.showShort(RepetitionActivity.this, getString(R.string.show_filenlarge_error));

                break;
            default:
                ToastUtils.showShort(RepetitionActivity.this, getResources().getString(R.string.show_request_error));

                break;
        }

        RxBusUtil.getInstance().send(new WorkticketEvent());
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();

    }

    @Override
    public void downloadError(int status) {
        // Uses the same status-to-message mapping as uploadError, but the screen stays open so the
        // user can tap the file again.
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (status) {
            case 403:
                ToastUtils.showShort(RepetitionActivity.this, getResources().getString(R.string.show_request_empty));

                break;

            case 406:
                ToastUtils.showShort(RepetitionActivity.this, getResources().getString(R.string.show_analysis_error));

                break;
            case 407:
                ToastUtils.showShort(RepetitionActivity.this, getString(R.string.show_fileupload_error));
                break;

            case 408:
                ToastUtils.showShort(RepetitionActivity.this, getString(R.string.show_filenotfind_error));

                break;
            case 409:
                ToastUtils.showShort(RepetitionActivity.this, getString(R.string.show_filenlarge_error));

                break;
            default:
                ToastUtils.showShort(RepetitionActivity.this, getResources().getString(R.string.show_request_error));

                break;
        }

    }

    /**
     * 上传文件成功
     */
    @Override
    public void uplodSuccess(String lastUpdateLoginTime) {
        layoutProgress.setVisibility(View.GONE);
        // page is advanced before the check. With 3 files, the successes move it to 1, then 2,
        // then 3, and the third success ends the chain.
        page += 1;
        if (page < imagefilelist.size()) {

            getPresenter().uploadfile(workticketid, userid, imagefilelist.get(page));

        } else {
            hideProgressDialog();
            ToastUtils.showShort(RepetitionActivity.this, "工作票上传成功");

            RxBusUtil.getInstance().send(new WorkticketEvent());
            // Compressed copies are written under the compress folder of DOWNLOADPATH and are
            // removed once every upload has finished.
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            finish();
        }
    }

    /**
     * 上传进度
     *
     * @param progressro
     */
    @Override
    public void uploadProgerss(final float progressro) {
        Logger.e("上传文件progress" + progressro);

        layoutProgress.setVisibility(View.VISIBLE);
        // progressro is multiplied by 100 and rounded, so 0.456 shows as 46%.
        tvProgress.setText("文件上传进度:" + Math.round(progressro * 100) + "%");

    }

    @Override
    public void returntime(String times) {
        // This is the second step of adding images. onActivityResult asked the presenter for the
        // time, and the answer becomes the watermark text for every picked path in images.
        createFile(images, times);
    }

    /**
     * 下载进度
     *
     * @param progressro
     */
    @Override
    public void downProgerss(final float progressro) {
        Logger.e("下载文件progress" + progressro);

        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件下载进度:" + Math.round(progressro * 100) + "%");
    }

    @Override
    public void downloadSuccess() {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtils.showShort(RepetitionActivity.this, errorMsg);

    }

    @Override
    public void showSuccess(String result) {
        hideProgressDialog();
        etDescribe.setNumHide();

        try {
            JSONObject obj = new JSONObject(result);
            // Only a value above 0 continues the chain; otherwise the dialog is already hidden and
            // nothing further happens.
            int value = obj.getInt("value");
            if (value > 0) {
                // Pending deletions always go first: if returnlist has ids, delete starts, and
                // deleteSuccess later moves on to uploads. With nothing to delete or upload the
                // screen finishes at once.
                if (imagefilelist.size() == 0) {
                    if (returnlist.size() > 0) {
                        getPresenter().delete(returnlist.get(deleteid));
                    } else {
                        ToastUtils.showShort(RepetitionActivity.this, "工作票上传成功");

                        RxBusUtil.getInstance().send(new WorkticketEvent());
                        finish();

                    }


                } else {
                    if (returnlist.size() > 0) {
                        getPresenter().delete(returnlist.get(deleteid));

                    } else {
                        showProgressDialog(getString(R.string.file_uploading));
                        // page is the index of the first upload; it is 0 unless the viewer result
                        // or an earlier chain changed it.
                        getPresenter().uploadfile(workticketid, userid, imagefilelist.get(page));
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void Success(String result) {
        hideProgressDialog();
        try {
            JSONObject obj = new JSONObject(result);
            String code = obj.getString("code");
            // code is compared as the string "200". Any other code shows the server's msg and
            // keeps the screen open.
            if (code.equals("200")) {
                ToastUtils.showShort(RepetitionActivity.this, "审批通过");
                RxBusUtil.getInstance().send(new WorkticketEvent());

                finish();

            } else {
                ToastUtils.showShort(RepetitionActivity.this, obj.getString("msg"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteSuccess(String result) {
        hideProgressDialog();
        try {
            JSONObject obj = new JSONObject(result);
            int value = obj.getInt("value");
            if (value > 0) {
                // With 2 ids, the first success sets deleteid to 1 and deletes the second id. The
                // second success sets it to 2 and moves on to uploading or finishing.
                deleteid += 1;
                if (deleteid < returnlist.size()) {
                    getPresenter().delete(returnlist.get(deleteid));

                } else {
                    if (imagefilelist.size() > 0) {
                        showProgressDialog(getString(R.string.file_uploading));
                        getPresenter().uploadfile(workticketid, userid, imagefilelist.get(page));

                    } else {
                        ToastUtils.showShort(RepetitionActivity.this, "工作票上传成功");

                        RxBusUtil.getInstance().send(new WorkticketEvent());
                        finish();
                    }
                }
            } else {
                // A failed delete stops the chain with the server message, and deleteid still
                // points at the id that failed.
                ToastUtils.showShort(RepetitionActivity.this, obj.getString("msg"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择相册图片
     */
    private void chosepicture() {
        // The cap is 9 images in all, counting those already shown. With 4 present, photonum
        // becomes 5 and the picker allows 5 more.
        if (imageBeanList.size() >= 9) {
            ToastUtils.showShort(RepetitionActivity.this, "最多上传9张图片");

            return;
        }
        photonum = 9 - imageBeanList.size();

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);           // 不裁剪
        // 选中数量限制
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(RepetitionActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers the approver chooser and the image viewer (1111). The picker answers
        // with code 1004 and is handled in the last branch.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || requestCode != EXAMINEPERSON) {
                if (data != null && requestCode == 1111) {
                    // The viewer returns the full remaining list, so imageBeanList is replaced
                    // rather than merged. Removed server ids are queued in returnlist and dropped
                    // from imageidList, and page restarts at the first local file.
                    page = 0;
                    images.clear();
                    imageBeanList.clear();
                    imageBeanList.addAll(data.getStringArrayListExtra("list"));
                    returnlist.addAll(data.getStringArrayListExtra("returnlist"));
                    imageidList.removeAll(data.getStringArrayListExtra("returnlist"));
                    uploadnewFilelist();
                }

            } else {
                // The chooser returns the new approver in the "userid" and "username" extras; the
                // id replaces the one that update will send.
                examineprsonid = data.getStringExtra("userid");
                examineprsonname = data.getStringExtra("username");
                tvApprover.setText(examineprsonname);

            }
        } else if (resultCode == 1004 && data != null && requestCode == REQUEST_IMAGE) {
            // Picked paths are collected first. getTime then asks for the watermark time, and
            // compression only starts when returntime answers.
            images.clear();
            mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            if (mSelectPath != null) {
                for (ImageItem item : mSelectPath) {
                    images.add(item.path);
                }
                getPresenter().getTime();
            }
        }
    }

    /**
     * 根据预览返回的图片列表刷新待上传的本地图片
     */
    private void uploadnewFilelist() {


        // Rebuilt from scratch each time: any entry without an http prefix is a local compressed
        // file still to upload. For the list [http…a, /x.jpg], only /x.jpg is queued.
        imagefilelist.clear();
        for (int i = 0; i < imageBeanList.size(); i++) {
            if (!imageBeanList.get(i).startsWith("http")) {
                imagefilelist.add(new File(imageBeanList.get(i)));
            }
        }


        imgageadapterlist.clear();
        imgageadapterlist.addAll(imageBeanList);
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);
        tvPhotoNum.setText(getString(R.string.workticket_photo, imageBeanList.size()));


    }


    /**
     * 创建文件
     */
    private void createFile(ArrayList<String> images, final String lastTime) {
        // compressFile runs per path, on a copy of the paths, on the io scheduler. Each path emits
        // its file, which onNext appends to imagefilelist and imageBeanList on the main thread
        // before it refreshes the grid, once per image.
        Observable<File> fileObservable = Observable.from(new ArrayList<>(images)).flatMap(new Func1<String, Observable<File>>() {
            @Override
            public Observable<File> call(String path) {
                // compressFile returns null for a non-image. Observable.just passes that null on,
                // and onNext skips it but still refreshes the grid.
                return Observable.just(compressFile(new File(path), lastTime));
            }
        });
        // Compression runs on the io scheduler while results are delivered on the main thread, so
        // the lists and adapter are updated from the main thread.
        bindSubscription(fileObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (o != null) {
                            imagefilelist.add((File) o);
                            imageBeanList.add(((File) o).getPath());
                        }
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);

                        tvPhotoNum.setText(getString(R.string.workticket_photo, imageBeanList.size()));


                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels the requests registered under this activity before finishing; the key event
            // is then still passed to super.
            HttpUtils.getInstance().cancel(RepetitionActivity.this);

            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 压缩图片并加上时间水印
     *
     * @param srcFile 原文件
     * @return the file to upload, or null when it is not an image
     */
    public File compressFile(File srcFile, String lastTime) {
        String fileName = srcFile.getName();
        // The extension is the text after the last dot and is compared case-insensitively, so
        // "a.JPG" matches "jpg". A name with no dot yields the whole name.
        String endString = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH);//文件格式
        // Only these extensions are compressed and watermarked. Any other file returns null and is
        // left out of the upload lists.
        if (endString.equals("jpg") || endString.equals("png") || endString.equals("gif")
                || endString.equals("tif") || endString.equals("bmp") || endString.equals("jpeg")
                || endString.equals("webp")) {
            String filePath = srcFile.getPath();// 原文件路径
            // The target name is the current time in milliseconds plus the original extension, so
            // two picks of the same file get separate names unless they fall in the same
            // millisecond.
            String targetPath = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + fileName.substring(fileName.lastIndexOf("."));
            StringBuffer stringBuffer = new StringBuffer();
            if (StringUtil.isNotEmpty(lastTime)) {

                // lastTime is split on spaces. For "D T" the text becomes "D W T", where W is
                // DateUtils.getWeekDay(D) when that is not empty, and "D T" otherwise; any parts
                // after T are dropped.
                String[] times = lastTime.split(" ");
                if (ObjUtil.isNotEmpty(times) && times.length >= 2) {
                    stringBuffer.append(times[0]);
                    stringBuffer.append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(times[0]))) {
                        stringBuffer.append(DateUtils.getWeekDay(times[0]));
                        stringBuffer.append(" ");

                    }
                    stringBuffer.append(times[1]);
                }
            }
            // With an empty lastTime, or one without a space, the buffer is still empty and
            // lastTime is used as given.
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(lastTime);
            }
            String pathname = PictureUtil.compressImageAndSigned(filePath, targetPath, 75, stringBuffer.toString());

            File toFile = new File(pathname);
            // If no file exists at the path returned by the compression, the original file is
            // uploaded instead.
            return toFile.exists() ? toFile : srcFile;
        }
        return null;
    }

    /**
     * 判断 本地是否存在此文件
     *
     * @param fileName
     * @return
     */
    public boolean isExist(String fileName) {
        // Downloads are looked up by their display name directly under DOWNLOADPATH. An existing
        // file is opened, and true tells the caller to skip the download.
        String path = ConstansUrl.DOWNLOADPATH + fileName;
        //得到文件对象
        File file = new File(path);
        if (file.exists()) {
            FileUtil.openFile(getApplicationContext(), file);
            return true;
        }
        return false;
    }
}
