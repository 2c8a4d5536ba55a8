/*
 * Screen for making a new penalty notice or viewing a saved one. It shows the construction site,
 * date, safety officer, a description, image and file attachments, and a signature image.
 * handlerIntent reads the "submit" mode ("add", "new" or "detail") and fills the fields;
 * initUiAndListener then uses that mode to build the image grid and its footer file list. Picked
 * images or files wait in images until the presenter's getTime answers in returntime, which starts
 * createFile to watermark and sort them into allfilelist. Submit sends the notice; showSuccess
 * then uploads allfilelist one entry at a time, and uplodSuccess moves page on until every entry
 * is sent and the screen closes.
 */
package com.almevel.klt.feature.penaltynotice.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.almevel.klt.data.bean.event.PenaltynoticeEvent;
import com.almevel.klt.feature.penaltynotice.PenaltynoticeContract;
import com.almevel.klt.feature.penaltynotice.model.PenaltynoticelistBean;
import com.almevel.klt.feature.penaltynotice.presenter.PenaltynoticePresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safeaccident.activity.ConstructionActivity;
import com.almevel.klt.feature.workticket.adapter.FileAdapter;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处罚通知单Activity
 */

public class PenaltynoticeActivity extends BaseActivity<PenaltynoticePresenter> implements
        PenaltynoticeContract.IView {
    /**
     * These fields are set from the layout by the view binder and are null again after unbind.
     */
    @Bind(R.id.tv_constructionsite)
    TextView tvConstructionsite;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_safetyofficer)
    TextView tvSafetyofficer;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.layout_construction)
    RelativeLayout layoutConstruction;
    @Bind(R.id.scrollview)
    ScrollView scrollingView;
    @Bind(R.id.iv_next)
    ImageView ivnext;
    @Bind(R.id.layout_sign)
    LinearLayout layoutSign;
    @Bind(R.id.iv_sign)
    KSimpleDraweeView ivSign;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    /**
     * Not bound from the layout; it sits in the footer view that initRecyclerview inflates and
     * attaches to the image grid.
     */
    WrapRecyclerView filerecyclerview;
    String userid;

    private FileAdapter fileAdapter;
    private ImageAdapter imageAdapter;

    /**
     * 照片
     */
    private Button chosephoto;
    /**
     * 文件
     */
    private Button chosefile;

    private final static int REQUEST_IMAGE = 2;
    //附件
    private final static int REQUEST_FILE = 3;
    /**
     * 待处理的文件路径
     */
    ArrayList<String> images = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Index into allfilelist of the upload in flight; uplodSuccess moves it on by one after each
     * upload.
     */
    int page = 0;
    /**
     * Everything to upload after submit, in upload order: compressed images, attached files and
     * the signature. imagefilelist and filelist hold the image and file entries, so one kind can
     * be removed from it without touching the other.
     */
    private List<File> allfilelist = new ArrayList<>();
    private List<File> filelist = new ArrayList<>();
    private List<File> imagefilelist = new ArrayList<>();
    /**
     * Bumped whenever the image selection is rebuilt, so images from an earlier run are ignored.
     */
    private int compressGeneration = 0;
    /**
     * imageBeanList holds the image paths or URLs. imgageadapterlist is what the grid shows: those
     * entries plus, in editable modes, a trailing "new" cell that opens the chooser.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    /**
     * fileBeanList holds file names shown in the footer list. fileListUrl is filled only by
     * getFilelist, with one URL for each name at the same index.
     */
    private List<String> fileBeanList = new ArrayList<>();
    private List<String> fileListUrl = new ArrayList<>();
    /**
     * Id of the chosen construction site; confirmsubmit blocks submit while it is empty.
     */
    private String localeid = "";
    String penaltyid;
    private String fileurl;
    private String filename;
    String safetypeople;
    /**
     * Mode from the "submit" extra: "add", "new" or "detail".
     */
    private String flag;
    PenaltynoticelistBean penaltynoticelistBean;
    UserInfo myUserInfo;

    /**
     * Used for both the image preview and the construction site picker; onActivityResult tells
     * them apart by result code (RESULT_OK for the site, RESULT_CODE_BACK for the preview).
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The current picker selection, passed back to the picker and the preview so they open with it
     * already chosen.
     */
    private ArrayList<ImageItem> mSelectPath = null;
    private int photonum = 9;


    @Override
    public int initContentView() {
        return R.layout.activity_penaltynotice;

    }

    @Override
    public void initUiAndListener() {
        // The safety officer's name and the user id sent with the notice both come from the cached
        // user.
        myUserInfo = UserInfoCache.getMyUserInfo();
        safetypeople = myUserInfo.getContacts();
        userid = myUserInfo.getId();
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        getTitleBar().getRightView().setText(getString(R.string.sign));
        // Back in the title bar posts a PenaltynoticeEvent before closing, as the hardware back
        // key does.
        getTitleBar().setLeftOnClickListener(v -> {
            RxBusUtil.getInstance().send(new PenaltynoticeEvent());
            finish();
        });
        // The right title button opens the signature pad; its result comes back under request code
        // 111.
        getTitleBar().setRightOnClickListener(v -> {
            Intent intent = new Intent(PenaltynoticeActivity.this, SignaturepadActivity.class);
            startActivityForResult(intent, 111);
        });
        initRecyclerview();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType
                .TYPE_TEXT_FLAG_MULTI_LINE);
        // throttleFirst passes the first tap and drops the rest for one second, so a double tap
        // does not submit twice.
        bindSubscription(RxView.clicks(buttonSubmit).
                throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    String describe = etDescribe.getText();
                    // confirmsubmit returns true when a check fails, after showing its own toast.
                    if (confirmsubmit(localeid, describe)) return;
                    showProgressDialog();
                    getPresenter().submit(localeid, safetypeople, describe, userid, "");
                }));
    }

    private void initRecyclerview() {
        // Images are shown four to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        imagerecyclerview.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(this, flag);
        imagerecyclerview.setAdapter(imageAdapter);
        // The file list is a footer of the image grid, so files scroll below the images in the
        // same list.
        View view = View.inflate(this, R.layout.uploadfile_footer, null);
        filerecyclerview = (WrapRecyclerView) view.findViewById(R.id.file_recyclerview);
        imagerecyclerview.addFooterView(view);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        filerecyclerview.setLayoutManager(layoutManager1);
        fileAdapter = new FileAdapter(this, flag);
        filerecyclerview.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // isExist opens the file if it was downloaded before; otherwise it is downloaded
                // using the URL at the same index as its name.
                if (isExist(fileBeanList.get(position))) {

                } else {
                    showProgressDialog(getString(R.string.file_downloading));
                    getPresenter().downloadfile(fileListUrl.get(position), fileBeanList.get(position));
                }
            }

            @Override
            public void onClick(View view, int position) {
                // allfilelist is searched by equality, while filelist and fileBeanList are removed
                // by index; this relies on addFile always adding to both together.
                allfilelist.remove(filelist.get(position));
                filelist.remove(position);
                fileBeanList.remove(position);
                fileAdapter.refreshData(fileBeanList);
            }
        });
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // The viewer gets the full image list and the tapped position, so it can page
                // through every image.
                Intent i = new Intent(PenaltynoticeActivity.this, PhotoViewActivity.class);
                i.putExtra("position", position);
                i.putExtra("flag", "notice");
                i.putStringArrayListExtra("url", imageBeanList);
                startActivity(i);

            }

            @Override
            public void onClick(View view, int position) {
                // The last cell is the "new" placeholder, which opens the photo/file chooser. Any
                // other cell opens the preview; the images are first removed from allfilelist
                // because the preview's result rebuilds the whole image set.
                if (position == imgageadapterlist.size() - 1) {
                    showchosetype();
                } else {
                    for (File file : imagefilelist) {
                        allfilelist.remove(file);
                    }
                    Intent intent = new Intent(PenaltynoticeActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mSelectPath);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            }
        });
        // Detail mode lists the saved attachments and lets the signature image be tapped to view
        // it full size; any exception raised here is swallowed.
        if (flag.equals("detail")) {
            try {
                layoutUploadfile.setVisibility(View.VISIBLE);
                getFilelist();
                ivSign.setOnClickListener(v -> {
                    Intent i = new Intent(PenaltynoticeActivity.this, PhotoViewActivity
                            .class);
                    i.putExtra("position", 0);
                    i.putExtra("flag", "penalty");
                    i.putExtra("url", fileurl);
                    startActivity(i);
                });
            } catch (Exception e) {
            }
        } else if (flag.equals("new")) {
            // New mode: the site is picked in ConstructionActivity, and its id and name come back
            // through the RESULT_OK branch of onActivityResult.
            tvSafetyofficer.setText(safetypeople);
            bindSubscription(RxView.clicks(layoutConstruction).
                    throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(PenaltynoticeActivity.this, ConstructionActivity.class);
                        intent.putExtra("localename", getString(R.string.chooseconstruction));
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                    }));
            // Only the placeholder is in the list, so the grid opens with just the add cell.
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
        } else if (flag.equals("add")) {
            // Add mode: the site was already set from the intent in handlerIntent, so only the
            // officer and the add cell are set here.
            tvSafetyofficer.setText(safetypeople);
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
        }
    }

    @Override
    public void handlerIntent(Bundle extras) {
        // flag.equals is called on the extra as read, so the "submit" extra must be present; a
        // mode other than the three below leaves every field at its default.
        getTitleBar().setSimpleMode(extras.getString("localename"));
        flag = extras.getString("submit");
        // In add mode the site id and name come from the extras, and the site row is made
        // unclickable and its arrow hidden, so the site is fixed.
        if (flag.equals("add")) {
            tvDate.setText(DateUtils.getCurrentDate());
            ivnext.setVisibility(View.GONE);
            localeid = extras.getString("localeid");
            tvConstructionsite.setText(extras.getString("locale"));
            layoutConstruction.setClickable(false);
        } else if (flag.equals("new")) {
            tvDate.setText(DateUtils.getCurrentDate());
        } else if (flag.equals("detail")) {
            // createTime is a numeric string turned into a long before formatting; text that is
            // not a number throws NumberFormatException here.
            penaltynoticelistBean = extras.getParcelable("penalty");
            tvConstructionsite.setText(extras.getString("locale"));
            penaltyid = penaltynoticelistBean.getId();
            buttonSubmit.setVisibility(View.GONE);
            ivnext.setVisibility(View.GONE);
            tvSafetyofficer.setText(penaltynoticelistBean.getCreateName());
            tvDate.setText(DateUtils.LongToDate(Long.valueOf(penaltynoticelistBean.getCreateTime())));
            etDescribe.setNumHide();
            etDescribe.setText(penaltynoticelistBean.getPunishReason());
            // The sign button appears only for an unsigned notice ("0") that the current user
            // created, matched by contact name. Otherwise it is INVISIBLE, so it still takes up
            // its space in the title bar.
            if (penaltynoticelistBean.getSignatureStatus().equals("0") && penaltynoticelistBean
                    .getCreateName().equals(UserInfoCache.getMyUserInfo().getContacts())) {
                getTitleBar().getRightView().setVisibility(View.VISIBLE);
            } else {
                getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            }
        }
    }

    private void getFilelist() {
        List<PenaltynoticelistBean.FileListBean> filelist = penaltynoticelistBean.getFileList();
        // With no saved files the whole attachment section is hidden.
        if (filelist.size() == 0) {
            layoutUploadfile.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < filelist.size(); i++) {
                // Type "2" entries are attachments, split by fileType "1" into images and
                // everything else into files. Any other type is taken as the signature, and the
                // last such entry wins. For example, entries of types 2/1, 2/3 and 1 give one
                // image, one file and a shown signature.
                if (filelist.get(i).getType().equals("2")) {
                    if (filelist.get(i).getFileType().equals("1")) {
                        imageBeanList.add(filelist.get(i).getFileUrl());
                    } else {
                        fileBeanList.add(filelist.get(i).getFileOriginalName());
                        fileListUrl.add(filelist.get(i).getFileUrl());
                    }
                } else {
                    fileurl = filelist.get(i).getFileUrl();
                    filename = filelist.get(i).getFileOriginalName();
                    layoutSign.setVisibility(View.VISIBLE);
                    ivSign.setDraweeViewUrl(filelist.get(i).getFileUrl());
                }
            }
            // No "new" placeholder is added here, unlike the editable modes.
            imgageadapterlist.addAll(imageBeanList);
            imageAdapter.refreshData(imgageadapterlist);
            fileAdapter.refreshData(fileBeanList);
        }
    }


    @Nullable
    @Override
    protected PenaltynoticePresenter createPresenter() {
        return new PenaltynoticePresenter(this);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }

    /**
     * 上传成功信息
     */
    @Override
    public void showSuccess(String sendCheckBean) {
        // The response JSON gives the new notice's id, and every attachment upload is tied to it.
        // With nothing to attach the screen closes at once; otherwise uploading starts at
        // allfilelist[page].
        hideProgressDialog();
        etDescribe.setNumHide();
        PenaltynoticelistBean penaltyBean = new Gson().fromJson(sendCheckBean,
                PenaltynoticelistBean.class);
        penaltyid = penaltyBean.getId();
        if (allfilelist.size() == 0) {
            ToastUtils.showShort(this, "处罚通知单上传成功");
            RxBusUtil.getInstance().send(new PenaltynoticeEvent());
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(penaltyid, userid, "", allfilelist.get(page));
        }
    }

    @Override
    public void uploadError(int code) {
        // Any failed upload abandons the remaining files. The code is shown as a message (unlisted
        // codes get the general request error), listeners are notified, compressed copies are
        // deleted and the screen closes.
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (code) {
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
        RxBusUtil.getInstance().send(new PenaltynoticeEvent());
        // Removes the watermarked copies that compressImage wrote under DOWNLOADPATH/compress/.
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();

    }


    @Override
    public void downloadError(int code) {
        // Same code-to-message mapping as uploadError, but a failed download leaves the screen
        // open.
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (code) {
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
    }

    @Override
    public void uplodSuccess(String sendCheckBean) {
        layoutProgress.setVisibility(View.GONE);
        // Uploads run strictly in sequence: with three files, showSuccess sends index 0, each
        // success sends the next one, and after the third, page is 3, which is not below 3, so the
        // screen closes.
        page++;
        if (page < allfilelist.size()) {
            getPresenter().uploadfile(penaltyid, userid, "", allfilelist.get(page));
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "处罚通知单上传成功");
            RxBusUtil.getInstance().send(new PenaltynoticeEvent());
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            finish();
        }
    }

    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        // progress is a fraction: for example 0.456 becomes round(45.6) = 46, shown as 46%.
        tvProgress.setText("文件上传进度:" + Math.round(progress * 100) + "%");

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
    public void returntime(String times) {
        // times is the time string from the presenter's getTime; it becomes the watermark on the
        // images queued in images.
        createFile(images, times);
    }

    private void showchosetype() {
        View contentview = View.inflate(this, R.layout.popwindow_file, null);
        initViews(contentview);
        popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams
                .WRAP_CONTENT);
        // A background drawable is set along with outside-touchable, so a tap outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is shown at the bottom, anchored to the scroll view's window.
        popupWindow.showAtLocation(scrollingView, Gravity.BOTTOM, 0, 0);

    }

    private void initViews(View contentview) {
        chosephoto = (Button) contentview.findViewById(R.id.photo);
        chosefile = (Button) contentview.findViewById(R.id.file);
        // Each popup inflates new buttons, so these subscriptions are made again each time the
        // chooser opens.
        bindSubscription(RxView.clicks(chosephoto).
                throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    chosepicture();
                    popupWindow.dismiss();
                }));
        bindSubscription(RxView.clicks(chosefile).
                throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    chosefiles();
                    popupWindow.dismiss();
                }));

    }

    private void chosepicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        // The picker gets the current selection and returns the full new one, up to photonum
        // images, under RESULT_CODE_ITEMS.
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void chosefiles() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Starting the chooser throws when no app can handle the intent; that case only shows a
        // toast.
        try {
            startActivityForResult(getContentIntent, REQUEST_FILE);
        } catch (Exception e) {
            ToastUtils.show(this, "没有正确打开文件管理器", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FILE) {
                if (data != null) {
                    Uri url_file = data.getData();
                    images.clear();
                    // A single picked file goes through the same getTime → returntime → createFile
                    // path as images; an image picked here is still compressed as an image.
                    images.add(FileUtil.getFileAbsolutePath(this, url_file));
                    getPresenter().getTime();
                }
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                // A RESULT_OK result under this code comes from the construction site picker.
                localeid = data.getStringExtra("localeid");
                tvConstructionsite.setText(data.getStringExtra("localename"));
            } else if (requestCode == 111) {
                if (data != null) {
                    try {
                        File files = new File(data.getStringExtra("path"));
                        // In detail mode the notice already exists, so allfilelist is replaced by
                        // the signature alone and uploaded right away. Otherwise the signature
                        // waits in allfilelist until submit.
                        if (flag.equals("detail")) {
                            allfilelist.clear();
                            allfilelist.add(files);
                            layoutSign.setVisibility(View.VISIBLE);
                            ivSign.setDraweeViewFilePath(data.getStringExtra("path"));
                            showProgressDialog(getString(R.string.file_uploading));
                            getPresenter().uploadfile(penaltyid, userid, "", allfilelist
                                    .get(page));
                        } else {
                            layoutSign.setVisibility(View.VISIBLE);
                            allfilelist.add(files);
                            ivSign.setDraweeViewFilePath(data.getStringExtra("path"));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                // The picker returns the whole selection, so the old images are removed and the
                // lists cleared, and page is reset. Raising compressGeneration makes createFile
                // drop images that an earlier run is still compressing.
                for (File file : imagefilelist) {
                    allfilelist.remove(file);
                }
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                page = 0;
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker
                        .EXTRA_RESULT_ITEMS);
                if (mSelectPath != null) {
                    for (ImageItem image : mSelectPath) {
                        images.add(image.path);
                    }
                    getPresenter().getTime();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null) {
                if (requestCode == REQUEST_CODE_PREVIEW) {
                    // The preview returns the images that remain; if none remain, the grid is
                    // rebuilt with just the add cell.
                    compressGeneration++;
                    images.clear();
                    imagefilelist.clear();
                    imageBeanList.clear();
                    mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker
                            .EXTRA_IMAGE_ITEMS);
                    if ((mSelectPath != null) && (mSelectPath.size() > 0)) {
                        for (ImageItem image : mSelectPath) {
                            images.add(image.path);
                        }
                        getPresenter().getTime();
                    } else {
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                    }
                }
            }
        }
    }

    /**
     * @param name 文件名称并进行判断
     */
    public boolean isExist(String name) {
        // Looks only under DOWNLOADPATH by name, and opens the file as a side effect when it is
        // found.
        String filename = ConstansUrl.DOWNLOADPATH + name;
        File file = new File(filename);
        if (file.exists()) {
            FileUtil.openFile(getApplicationContext(), file);
            return true;
        }
        return false;
    }

    private void createFile(ArrayList<String> images, String times) {
        // Compression runs on the io scheduler, on a copy of the paths. onNext fires once per file
        // on the main thread and rebuilds the grid with the placeholder last each time.
        final int generation = compressGeneration;
        bindSubscription(Observable.from(new ArrayList<>(images))
                .flatMap(s -> {
                    File file = new File(s);
                    return Observable.just(new File[]{file, compressImage(file, times)});
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object object) {
                        File[] pair = (File[]) object;
                        if (pair[1] != null && generation != compressGeneration) {
                            return;
                        }
                        addFile(pair[0], pair[1]);
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                        fileAdapter.refreshData(fileBeanList);
                    }
                }));
    }

    /**
     * Back cancels this activity's pending HTTP calls, posts the event and finishes, then still
     * passes the key to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBusUtil.getInstance().send(new PenaltynoticeEvent());
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 图片压缩并加上时间水印后上传，压缩失败时仍使用原文件上传；其他类型文件直接加入附件列表
     */
    public void compressFile(File files, String times) {
        // Does the same work as one createFile step, but on the calling thread and without
        // refreshing the lists.
        addFile(files, compressImage(files, times));
    }

    /**
     * Returns the image file to upload, or null when the file is not an image.
     */
    private File compressImage(File files, String times) {
        // The extension is the text after the last dot and is matched case-sensitively: "a.JPG"
        // gives "JPG", so that file is treated as a non-image, and a name with no dot never
        // matches.
        String str = files.getName().substring(files.getName().lastIndexOf(".") + 1);
        if (str.equals("jpg") || str.equals("png") || str.equals("gif") || str.equals("tif") ||
                str.equals("bmp") || str.equals("jpeg") || str.equals("webp")) {
            String srcPath = files.getPath();
            // Output name is the current time in milliseconds plus the original extension.
            String fileName = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis
                    () + files.getName().substring(files.getName().lastIndexOf("."));
            //压缩图片
            StringBuffer stringBuffer = new StringBuffer();
            // With a space-separated time, the first two parts become "<first> <weekday>
            // <second>", and the weekday is left out when getWeekDay returns empty. With no space,
            // or an empty times, the raw times string is used.
            if (StringUtil.isNotEmpty(times)) {
                String[] split = times.split(" ");
                if (ObjUtil.isNotEmpty(split)) {
                    if (split.length >= 2) {
                        stringBuffer.append(split[0]);
                        stringBuffer.append(" ");
                        String weekDay = DateUtils.getWeekDay(split[0]);
                        if (StringUtil.isNotEmpty(weekDay)) {
                            stringBuffer.append(DateUtils.getWeekDay(split[0]));
                            stringBuffer.append(" ");
                        }
                        stringBuffer.append(split[1]);
                    }
                }
            }
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(times);
            }
            // Compresses at quality 75 with the watermark text; if no file is found at the
            // returned path, the original file is used.
            String newPath = PictureUtil.compressImageAndSigned(srcPath, fileName, 75,
                    stringBuffer.toString());
            File file = new File(newPath);
            return file.exists() ? file : files;
        }
        return null;
    }

    private void addFile(File files, File image) {
        // A non-null image goes to the image lists and null means the original is a plain file;
        // both kinds go into allfilelist, whose order is the upload order.
        if (image != null) {
            allfilelist.add(image);
            imagefilelist.add(image);
            imageBeanList.add(image.getPath());
        } else {
            allfilelist.add(files);
            filelist.add(files);
            fileBeanList.add(files.getName());
        }
    }

    private boolean confirmsubmit(String id, String describe) {
        // Checks the site first, then the description; only the first failure shows a toast, and
        // true means the submit is blocked.
        if (StringUtil.isEmpty(id)) {
            ToastUtils.showShort(this, "请选择施工现场");
            return true;
        }
        if (StringUtil.isEmpty(describe)) {
            ToastUtils.showShort(this, "请填写问题描述");
            return true;
        }
        return false;
    }


}
