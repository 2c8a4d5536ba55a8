/*
 * Drives one accident form in modes chosen by the "submit" extra: "add" with the construction site
 * fixed by the caller, "detail" as a read-only view of an existing record, and any other value as
 * a new entry with both site and type pickers. handlerIntent reads the extras and sets flag, which
 * initRecyclerview then branches on. Picked files go through the presenter's getTime, then
 * returntime and createFile compress and stamp images before addFile records each result.
 * Submitting calls the presenter, and showSuccess, uplodSuccess and uploadError then upload
 * allfilelist one file at a time before the screen closes.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.app.Activity;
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
import com.almevel.klt.data.bean.event.SafetyAccidentEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safeaccident.SafetyaccidentContract;
import com.almevel.klt.feature.safeaccident.model.SafetyaccidentListBean;
import com.almevel.klt.feature.safeaccident.presenter.SafetyaccidentPresenter;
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
 * 描述:新增问题
 */
public class SafetyaccidentActivity extends BaseActivity<SafetyaccidentPresenter>implements SafetyaccidentContract.IView {

    /**
     * The preview result comes back with result code 1005 under this request code and rebuilds the
     * whole image selection.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Bind(R.id.tv_constructionsite)
    TextView tvConstructionsite;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_safetyofficer)
    TextView tvSafetyofficer;
    @Bind(R.id.tv_type)
    TextView tvType;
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
    @Bind(R.id.scrollview)
    ScrollView scrollingView;
    @Bind(R.id.iv_next)
    ImageView ivnext;
    @Bind(R.id.iv_next2)
    ImageView ivnexttype;
    private Button chosephoto, chosefile;//选择图片和文件
    UserInfo myUserInfo;
    private PopupWindow popupWindow;
    /**
     * userid is attached to every upload; safetypeople, the current user's contact, is shown as
     * safety officer and sent on submit.
     */
    String userid,safetypeople;
    /**
     * Mode taken from the "submit" extra; it must be set before initRecyclerview runs, because a
     * null value throws at the first equals there.
     */
    private String flag;
    private ImageAdapter imageAdapter;
    private FileAdapter fileAdapter;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    /**
     * Not bound by id: it is found inside the footer view inflated in initRecyclerview.
     */
    WrapRecyclerView filerecyclerview;
    @Bind(R.id.layout_construction)
    RelativeLayout layoutConstruction;
    @Bind(R.id.layout_type)
    RelativeLayout layoutType;

    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_FILE = 3;
    /**
     * Set from the type picker (request 102); while it is empty confirmsubmit blocks submission.
     */
    private String typeId = "";
    private String typeChildId = "";
    /**
     * Comes from the extras in add mode or from the construction picker otherwise; empty blocks
     * submission.
     */
    private String localeid="";
    /**
     * Source paths waiting for compression; createFile works on a copy, so clearing this for a new
     * pick does not disturb a run already started.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Index into allfilelist of the file currently uploading; uplodSuccess advances it.
     */
    int page = 0;
    /**
     * Every file to upload after the record is created, images and other files together; image
     * entries are also kept in imagefilelist so they can be pulled out while the selection is
     * redone.
     */
    private List<File> allfilelist = new ArrayList<>();
    private List<File> filelist = new ArrayList<>();
    private List<File> imagefilelist=new ArrayList<>();
    // Bumped whenever the image selection is rebuilt, so images from an earlier run are ignored.
    private int compressGeneration = 0;
    /**
     * imgageadapterlist is what the grid shows: imageBeanList's paths plus a trailing "new" tile
     * in the editable modes.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();//全部图片
    private ArrayList<String> imgageadapterlist = new ArrayList<>();

    private List<String> fileBeanList = new ArrayList<>();//全部文件
    /**
     * Index-aligned with fileBeanList in detail mode, where getFilelist fills both together.
     */
    private List<String> fileListUrl=new ArrayList<>();

    String safeid;
    SafetyaccidentListBean safelistbean;
    /**
     * Selection limit handed to the image picker.
     */
    private int photonum = 9;
    /**
     * Last selection from the picker or the preview; passed back to both so they open with it
     * preselected.
     */
    private ArrayList<ImageItem> mSelectPath = null;

    @Override
    public void initUiAndListener() {
        myUserInfo = UserInfoCache.getMyUserInfo();
        // Read before initRecyclerview, whose add and new branches display safetypeople.
        safetypeople=myUserInfo.getContacts();
        userid = myUserInfo.getId();
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        initRecyclerview();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // submits once.
        bindSubscription(RxView.clicks(buttonSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe((n) -> {
            String etdrescribe = etDescribe.getText();
            String time=tvDate.getText().toString();
            // confirmsubmit returns true after showing a toast when a field is missing, and the
            // submit is skipped.
            if (confirmsubmit(localeid, etdrescribe,typeId)) {
                return;
            }
            showProgressDialog();
            // The reply arrives in showSuccess, which starts the file uploads, or in showError.
            getPresenter().submit(localeid, safetypeople, typeId, typeChildId, etdrescribe,time,"");
        }));
        getTitleBar().setLeftOnClickListener((view)->{finish();});
    }

    private void initRecyclerview() {
        // Four images per grid row; the file list is added below as a footer of the image grid, so
        // both scroll together.
        GridLayoutManager gridLayoutmanager = new GridLayoutManager(this, 4);
        imagerecyclerview.setLayoutManager(gridLayoutmanager);
        imageAdapter = new ImageAdapter(this,flag);
        imagerecyclerview.setAdapter(imageAdapter);
        View headerview = View.inflate(this, R.layout.uploadfile_footer, null);
        filerecyclerview = (WrapRecyclerView) headerview.findViewById(R.id.file_recyclerview);
        imagerecyclerview.addFooterView(headerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filerecyclerview.setLayoutManager(linearLayoutManager);
        fileAdapter = new FileAdapter(this,flag);
        filerecyclerview.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the base name is used; if that file is already downloaded isExist opens it
                // and the download is skipped.
                String fileName = new File(fileBeanList.get(position)).getName();
                if (isExist(fileName)) {
                    return;
                }
                showProgressDialog(getString(R.string.file_downloading));
                getPresenter().downloadfile(fileListUrl.get(position),fileName);
            }

            @Override
            public void onClick(View view, int position) {
                // allfilelist is matched by File equality, while filelist and fileBeanList are
                // removed by index and must stay aligned.
                allfilelist.remove(filelist.get(position));
                filelist.remove(position);
                fileBeanList.remove(position);
                fileAdapter.refreshData(fileBeanList);
            }
        });
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intentPhoto = new Intent(SafetyaccidentActivity.this, PhotoViewActivity.class);
                intentPhoto.putExtra("position", position);
                intentPhoto.putExtra("flag", "safetyaccident");
                intentPhoto.putStringArrayListExtra("url", imageBeanList);
                startActivity(intentPhoto);
            }

            @Override
            public void onClick(View view, int position) {
                // The last grid entry is the "new" tile appended after the images, so tapping it
                // opens the photo or file chooser.
                if (position==(imgageadapterlist.size()-1)){
                    showchosetype();
                }else {
                    // Drops the current image files from the upload set. The preview result
                    // rebuilds them all through createFile, so keeping them would upload
                    // duplicates.
                    for (File imgefile:imagefilelist){
                        allfilelist.remove(imgefile);
                    }
                    Intent intent = new Intent(SafetyaccidentActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", mSelectPath);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }

            }
        });

        // Detail mode shows stored attachments and binds no pickers.
        if (flag.equals("detail")){
            layoutUploadfile.setVisibility(View.VISIBLE);
            getFilelist();
        }else if (flag.equals("add")) {
            tvSafetyofficer.setText(safetypeople);
            bindSubscription(RxView.clicks(layoutType).throttleFirst(1, TimeUnit.SECONDS).subscribe((view) ->
                    startActivityForResult(new Intent(this, AccidenttypeActivity.class), 102)
            ));
            // The "new" tile is the only grid entry until something is picked.
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
        }else {
            tvSafetyofficer.setText(safetypeople);
            bindSubscription(RxView.clicks(layoutType).throttleFirst(1, TimeUnit.SECONDS).subscribe((view) ->
                    startActivityForResult(new Intent(this, AccidenttypeActivity.class), 102)
            ));
            bindSubscription(RxView.clicks(layoutConstruction).throttleFirst(1, TimeUnit.SECONDS).subscribe((view) -> {
                Intent intent=new Intent(this,ConstructionActivity.class);
                intent.putExtra("localename",getString(R.string.chooseconstruction));
                startActivityForResult(intent,101);
            }));
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
        }
    }

    /**
     * Checks site, type and description in that order; the first empty one shows its toast and
     * returns true, so one tap yields at most one message.
     */
    private boolean confirmsubmit(String locale, String  describe,String type) {
        if (StringUtil.isEmpty(locale)) {
            ToastUtils.showShort(this, "请选择施工现场");
            return true;
        } else if (StringUtil.isEmpty(type)) {
            ToastUtils.showShort(this, "请选择问题类型");
            return true;
        } else if (StringUtil.isEmpty(describe)) {
            ToastUtils.showShort(this, "请填写问题描述");
            return true;
        }
        return false;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        getTitleBar().setSimpleMode(bundle.getString("localename"));
         flag = bundle.getString("submit");
        // flag is compared with equals, so a missing "submit" extra throws here.
        if (flag.equals("add")) {
            tvDate.setText(DateUtils.getCurrentDate());
            ivnext.setVisibility(View.GONE);
            // In add mode the site comes from the caller, so its arrow is hidden and the site row
            // is made unclickable.
            localeid= bundle.getString("localeid");
            tvConstructionsite.setText(bundle.getString("locale"));
            layoutType.setClickable(false);
            tvConstructionsite.setClickable(false);
        } else if (flag.equals("new")) {
            tvDate.setText(DateUtils.getCurrentDate());
        } else if (flag.equals("detail")) {
            buttonSubmit.setVisibility(View.GONE);
            ivnext.setVisibility(View.GONE);
            ivnexttype.setVisibility(View.GONE);
            layoutType.setClickable(false);
            tvConstructionsite.setClickable(false);
            // The record arrives as a Parcelable under "safetylist"; its create time is parsed
            // with Long.valueOf, so a non-numeric value throws.
            safelistbean = bundle.getParcelable("safetylist");
            tvConstructionsite.setText(bundle.getString("locale"));
            tvSafetyofficer.setText(safelistbean.getSafetyPeople());
            tvDate.setText(DateUtils.LongToDate(Long.valueOf(safelistbean.getCreateTime())));
            // Type is shown as parent name and child name joined by a colon.
            tvType.setText(safelistbean.getTypeName()+":"+safelistbean.getTypeChileName());
            etDescribe.setNumHide();
            etDescribe.setText(safelistbean.getQuestionDesc());
        }
    }

    /**
     * Entries with file type "1" go to the image grid by URL; all others go to the file list by
     * original name, with their URL at the same index in fileListUrl for downloading. An empty
     * list hides the attachment section, and any exception while reading is printed and ignored.
     */
    private void getFilelist() {
        try {
            List<SafetyaccidentListBean.FileListBean> filelist = safelistbean.getFileList();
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
                // No "new" tile is appended in detail mode, so every grid entry is an image.
                imgageadapterlist.addAll(imageBeanList);
                imageAdapter.refreshData(imgageadapterlist);
                fileAdapter.refreshData(fileBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    protected SafetyaccidentPresenter createPresenter() {
        return new SafetyaccidentPresenter(this);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }

    /**
     * The reply is parsed only for the new record's id, which each file upload is attached to.
     * With nothing to attach the screen closes at once; otherwise uploading starts at
     * allfilelist.get(page).
     */
    @Override
    public void showSuccess(String object) {
        hideProgressDialog();
        etDescribe.setNumHide();
        layoutType.setClickable(false);
        Gson gson = new Gson();
        SafetyaccidentListBean  listbean= gson.fromJson(object, SafetyaccidentListBean.class);
        safeid=listbean.getId();
        if (allfilelist.size() == 0) {
            ToastUtils.showShort(SafetyaccidentActivity.this, "风险隐患上传成功");
            RxBusUtil.getInstance().send(new SafetyAccidentEvent());
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(safeid, userid, "", allfilelist.get(page));
        }
    }

    /**
     * A failed upload ends the chain: the toast depends on code, the event is still posted because
     * the record already exists, the compressed copies are deleted and the screen closes. Codes
     * not listed get the generic request-error text.
     */
    @Override
    public void uploadError(int code) {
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
        RxBusUtil.getInstance().send(new SafetyAccidentEvent());
        //删除临时文件
        String delpath=ConstansUrl.DOWNLOADPATH+"compress/";
        FileUtil.deleteDir(delpath);
        finish();
    }

    /**
     * Same code-to-message mapping as uploadError, but the screen stays open.
     */
    @Override
    public void downloadError(int code) {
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

    /**
     * Uploads run one after another, each success starting the next. With three files, showSuccess
     * sends index 0, successes move page to 1 and 2, and the third makes it 3, equal to the size,
     * so the event is sent, compress/ is cleared and the screen closes.
     */
    @Override
    public void uplodSuccess(String msg) {
        layoutProgress.setVisibility(View.GONE);
        page++;
        if (page < allfilelist.size()) {
            getPresenter().uploadfile(safeid, userid, "", allfilelist.get(page));
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "风险隐患上传成功");
            RxBusUtil.getInstance().send(new SafetyAccidentEvent());
            //删除临时文件
            String delpath=ConstansUrl.DOWNLOADPATH+"compress/";
            FileUtil.deleteDir(delpath);
            finish();
        }
    }

    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress"+progress);
        layoutProgress.setVisibility(View.VISIBLE);
        // progress is a fraction; for example 0.456 becomes Math.round(45.6), shown as 46%.
        tvProgress.setText("文件上传进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void downProgerss(float progress) {
        Logger.e("下载文件progress"+progress);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件下载进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void downloadSuccess() {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void returntime(String currentTime) {
        // Receives the time requested via getPresenter().getTime(); createFile stamps it onto
        // compressed images.
        createFile(images, currentTime);
    }

    private void showchosetype() {
        View view = View.inflate(this, R.layout.popwindow_file, null);
        initViews(view);
        // setOutsideTouchable together with a background drawable lets a tap outside close the
        // chooser.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(scrollingView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each chosen action dismisses the popup after launching its picker; a new popup binds fresh
     * click subscriptions.
     */
    private void initViews(View view) {
        chosephoto = (Button) view.findViewById(R.id.photo);
        chosefile = (Button) view.findViewById(R.id.file);
        bindSubscription(RxView.clicks(chosephoto).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> {
            chosepicture();
            popupWindow.dismiss();
        }));
        bindSubscription(RxView.clicks(chosefile).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> {
            chosefiles();
            popupWindow.dismiss();
        }));
    }

    private void chosepicture() {
        // Current image files leave allfilelist before picking, because a completed pick rebuilds
        // them all through createFile; onActivityResult puts them back when no selection returns.
        for (File imgefile:imagefilelist){
            allfilelist.remove(imgefile);
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);//关闭裁剪功能
        imagePicker.setSelectLimit(photonum);//设置最多选几张
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);//传递已选择的图片
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void chosefiles() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any openable document; if no app can handle the intent, startActivityForResult
        // throws and a long toast is shown instead.
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_FILE);
        } catch (Exception ex) {
            ToastUtils.show(this, "没有正确打开文件管理器", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the image files removed in chosepicture when the picker brings back no
        // selection, so a cancelled pick keeps the earlier images in the upload.
        if (requestCode == REQUEST_IMAGE && (resultCode != 1004 || data == null)) {
            allfilelist.addAll(imagefilelist);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILE:
                    if (data != null) {
                        Uri uri = data.getData();
                        // A picked document follows the same getTime and createFile path as
                        // images; compressImage returns null unless it has an image extension, and
                        // addFile then files it as a plain attachment.
                        images.clear();
                        images.add(FileUtil.getFileAbsolutePath(this, uri));
                        getPresenter().getTime();
                    }
                    break;
                case 101:
                    // Construction picker result: its id is what confirmsubmit checks and submit
                    // sends.
                    localeid=data.getStringExtra("localeid");
                    tvConstructionsite.setText(data.getStringExtra("localename"));
                    break;
                case 102://问题类型
                    typeId=data.getStringExtra("typeid");
                    typeChildId=data.getStringExtra("childid");
                    tvType.setText(data.getStringExtra("typename"));
                    break;
            }
        } else if (resultCode == 1004) {//图片选择返回
            if (data != null && requestCode == REQUEST_IMAGE) {
                // Bumping the generation makes createFile drop image results from any run still
                // working on the old selection; the lists are cleared before new results arrive.
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath!=null){
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    getPresenter().getTime();
                }

            }
        }else if (resultCode == 1005) {//图片预览返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // An empty preview result means every image was removed, so the grid is reset to
                // just the "new" tile, imageBeanList having been cleared above.
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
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

    /**
     * Compression runs on the io thread, on a copy of the paths. Each file emits once, and onNext
     * rebuilds the grid on the main thread as imageBeanList plus the "new" tile. onError is empty,
     * so a failed file ends the batch silently.
     */
    private void createFile(ArrayList<String> images, String currentTime) {
        // generation is captured now and compared in onNext. If one pick starts run 1 and a second
        // pick raises the counter to 2 before run 1 ends, run 1's remaining images are skipped
        // while run 2's are kept; non-image results are added whatever the generation.
        final int generation = compressGeneration;
        bindSubscription(Observable.from(new ArrayList<>(images))
                .flatMap((s) -> {
                    File file = new File(s);
                    // The pair holds the source file and its compressed image, or null as the
                    // second element for a non-image.
                    return Observable.just(new File[]{file, compressImage(file, currentTime)});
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
                    public void onNext(Object o) {
                        File[] pair = (File[]) o;
                        if (pair[1] != null && generation != compressGeneration) {
                            return;
                        }
                        // The grid is rebuilt from imageBeanList on every emission, so images
                        // appear one by one as they finish.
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
     * Looks for the base name under DOWNLOADPATH; if it exists the file is opened and true is
     * returned so callers skip the download.
     */
    public boolean isExist(String name) {
        String saveFileName = ConstansUrl.DOWNLOADPATH + new File(name).getName();
        // 文件已下载则直接打开
        File oleFile = new File(saveFileName);
        if (oleFile.exists()) {
            FileUtil.openFile(getApplicationContext(),oleFile);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_safetyaccident;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels requests registered against this activity before it finishes.
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the image file to upload, or null when the file is not an image.
     */
    private File compressImage(File file, String time) {
        String name = file.getName();
        // The extension is the text after the last dot and is compared case-sensitively; a name
        // with no dot yields the whole name, which matches no entry and returns null.
        String end = name.substring(name.lastIndexOf(".") + 1);
        if (end.equals("jpg") || end.equals("png") || end.equals("gif") || end.equals("tif") || end.equals("bmp") || end.equals("jpeg") || end.equals("webp")) {
            //文件路径 路径不需要固定，保证自己有权限读写就可以了。
            String filePath = file.getPath();
            // The copy goes to DOWNLOADPATH/compress/ named by the current millis plus the
            // original extension with its dot, so a.png becomes compress/<millis>.png; both upload
            // end paths delete this folder.
            String distFile = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf(
                    "."));
            StringBuffer stringBuffer = new StringBuffer();
            // A time "D T" split on spaces becomes "D W T", with W the weekday from
            // DateUtils.getWeekDay(D) when non-empty; with fewer than two parts the buffer stays
            // empty and the raw time is used.
            if (StringUtil.isNotEmpty(time)) {
                String[] times = time.split(" ");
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
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(time);
            }
            String compressImageAndSigned = PictureUtil.compressImageAndSigned(filePath, distFile, 75, stringBuffer.toString());
            File compressedFile=new File(compressImageAndSigned);
            // If no file exists at the returned path, the original image is uploaded instead.
            return compressedFile.exists() ? compressedFile : file;
        }
        return null;
    }

    /**
     * A non-null image goes to the upload list, the image set and the grid paths; otherwise the
     * source file goes to the upload list and the index-aligned filelist and fileBeanList.
     */
    private void addFile(File file, File image) {
        if (image != null) {
            allfilelist.add(image);
            imagefilelist.add(image);
            imageBeanList.add(image.getPath());
        } else {
            allfilelist.add(file);
            filelist.add(file);
            fileBeanList.add(file.getName());

        }
    }

}
