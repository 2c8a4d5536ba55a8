/*
 * Screen for creating, supplementing or viewing a site log entry; the mode comes from the "submit"
 * extra read in handlerIntent. Picked images and documents pass through the presenter's getTime
 * callback into createFile, which compresses and watermarks images on an io thread. Each result is
 * filed into parallel lists that feed an image grid and a document list in the grid's footer.
 * Submitting first posts the log text, then showSuccess and uplodSuccess upload every entry of
 * allfilelist one by one before broadcasting a SafetyLogEvent and closing. compressGeneration and
 * compressSubscription keep stale compression results out and hold submission back while
 * compression runs.
 */
package com.almevel.klt.feature.safelog.activity;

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
import com.almevel.klt.data.bean.event.SafetyLogEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safeaccident.activity.ConstructionActivity;
import com.almevel.klt.feature.safelog.SafetylogContract;
import com.almevel.klt.feature.safelog.model.SafetylogListBean;
import com.almevel.klt.feature.safelog.presenter.SafetylogPresenter;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafetylogActivity extends BaseActivity<SafetylogPresenter> implements SafetylogContract.IView {
    /**
     * Request code for the system document chooser; its result is read only under RESULT_OK.
     */
    private static final int REQUEST_FILE = 3;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_construction)
    RelativeLayout layoutConstruction;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.tv_constructionsite)
    TextView tvConstructionsite;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.layout_type)
    RelativeLayout layoutType;
    @Bind(R.id.iv_next2)
    ImageView ivNext2;

    /**
     * Site id sent with the submit and with every upload. It is empty until set from the intent or
     * the site picker, and confirmsubmit rejects it while empty.
     */
    private String localeid = "";
    UserInfo myUserInfo;
    String userid;
    String safetylogpeople;
    /**
     * Raw paths waiting to be compressed, replaced on each pick and handed to createFile by
     * returntime.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Index into allfilelist of the file now uploading; showSuccess starts at it and uplodSuccess
     * advances it.
     */
    int page = 0;
    /**
     * Screen mode from the "submit" extra; handlerIntent and initRecyclerview branch on "add",
     * "detail" and "new".
     */
    private String flag;
    /**
     * Document list inside the image grid's footer view, found from the inflated footer rather
     * than bound.
     */
    WrapRecyclerView filerecyclerview;
    String logId;
    SafetylogListBean safetylogListBean;
    /**
     * Shared by the image preview and the construction site picker. onActivityResult tells them
     * apart by result code: 1005 for the preview, RESULT_OK for the site.
     */
    public final static int REQUEST_CODE_PREVIEW = 101;
    private final static int REQUEST_IMAGE = 2;
    private ImageAdapter imageAdapter;
    private FileAdapter fileAdapter;
    private Button chosephoto, chosefile;
    /**
     * Every file to upload after the log is saved: compressed images plus picked documents, in the
     * order they were added.
     */
    private List<File> allfilelist = new ArrayList<>();
    /**
     * Picked documents, kept index-aligned with fileBeanList so a delete can remove the same entry
     * from both.
     */
    private List<File> filelist = new ArrayList<>();
    /**
     * Compressed images currently counted in allfilelist. They are removed from it before a new
     * pick or preview and afterwards either rebuilt or restored.
     */
    private List<File> imagefilelist = new ArrayList<>();
    // Bumped whenever the image selection is rebuilt, so images from an earlier run are ignored.
    private int compressGeneration = 0;
    // The latest compression run; submit waits until it has finished.
    private Subscription compressSubscription;
    /**
     * Paths shown in the image grid: compressed file paths when picking, server URLs in detail
     * mode.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    /**
     * Grid data: imageBeanList followed by a "new" entry that the adapter shows as the add tile.
     * In detail mode no tile is appended.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    /**
     * Document names for the file list; in detail mode aligned by index with fileListUrl.
     */
    private List<String> fileBeanList = new ArrayList<>();
    private List<String> fileListUrl=new ArrayList<>();
    /**
     * Log type code returned by SafeLogtypeActivity; while empty, submission is refused.
     */
    private String type="";
    private PopupWindow popupWindow;
    private int photonum = 9;
    /**
     * Passed back into the picker and the preview so earlier choices stay selected.
     */
    private ArrayList<ImageItem> mSelectPath = null;//选择的图片的集合

    @Override
    public int initContentView() {
        return R.layout.activity_safetylog;
    }

    @Override
    public void initUiAndListener() {
        // The cached user's id is used both for the two user arguments of submit and for each
        // upload.
        myUserInfo = UserInfoCache.getMyUserInfo();
        safetylogpeople = myUserInfo.getUserName();
        userid=myUserInfo.getId();
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        initRecyclerview();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        bindSubscription(RxView.clicks(buttonSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // A live compression run means allfilelist is still being filled, so
                    // submitting now would upload only part of the selection.
                    if (compressSubscription != null && !compressSubscription.isUnsubscribed()) {
                        ToastUtils.showShort(this, "图片处理中，请稍候");
                        return;
                    }
                    String describle = etDescribe.getText();
                    // confirmsubmit returns true when a field is missing, after showing its toast,
                    // so true means stop here.
                    if(confirmsubmit(localeid,describle,type)) return;
                    showProgressDialog();
                    // The outcome arrives in showSuccess, which starts the uploads, or in
                    // showError.
                    getPresenter().submit(localeid, userid, userid, describle,type);
                }));
        getTitleBar().setLeftOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Needs flag already set, because it is passed to both adapters and compared with equals
     * without a null check.
     */
    private void initRecyclerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imagerecyclerview.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, flag);
        imagerecyclerview.setAdapter(imageAdapter);
        // The document list lives in a footer of the image grid, so both scroll as one list.
        View view = View.inflate(this, R.layout.uploadfile_footer, null);
        filerecyclerview = ((WrapRecyclerView) view.findViewById(R.id.file_recyclerview));
        imagerecyclerview.addFooterView(view);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        filerecyclerview.setLayoutManager(manager);
        fileAdapter = new FileAdapter(this, flag);
        filerecyclerview.setAdapter(fileAdapter);
        //匿名内部类的方式
        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {//打开文件
                // isExist opens an already downloaded file itself and returns true, so only files
                // not yet on disk are downloaded, under the name shown in the row.
                if (isExist(fileBeanList.get(position)))
                    return;//判断改文件是否下载过了
                showProgressDialog(getString(R.string.file_downloading));
                getPresenter().downloadfile(fileListUrl.get(position), fileBeanList.get(position));
            }

            @Override
            public void onClick(View view, int position) {//删除文件
                // The File is removed from allfilelist by value before its index is dropped from
                // filelist. Swapping the two lines would look up a different file, or none.
                allfilelist.remove(filelist.get(position));
                filelist.remove(position);
                fileBeanList.remove(position);
                fileAdapter.refreshData(fileBeanList);
            }
        });
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {//打开图片
                Intent intent = new Intent(SafetylogActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "safetylog");//工作日志标识
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {//最后一项添加，其余预览删除图片
                // The last grid entry is the add tile. With 3 images the list holds 4 entries, so
                // position 3 opens the chooser while 0 to 2 open the preview.
                int lastpostion = imgageadapterlist.size() - 1;
                if (position == lastpostion) {
                    showchosetype();
                } else {
                    // Compressed images are dropped from allfilelist before the reselection
                    // because createFile adds them again. With 2 images and 1 document, only the
                    // document stays until recompression finishes.
                    for (File file : imagefilelist) {
                        allfilelist.remove(file);
                    }

                    Intent intent = new Intent(SafetylogActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", mSelectPath);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            }
        });
        // Detail mode shows saved attachments read-only, and "new" lets the user pick both a site
        // and a type. Any other mode, including "add", keeps the site from the intent and offers
        // only the type picker.
        if (flag.equals("detail")) {//详情页面
            layoutUploadfile.setVisibility(View.VISIBLE);
            getFilelist();//获取文件集合
        } else if (flag.equals("new")) {
            bindSubscription(RxView.clicks(layoutConstruction)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(this, ConstructionActivity.class);
                        intent.putExtra("localename", getString(R.string.constructionsite));//工地名称标识
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                    }));
            //日志类型
            bindSubscription(RxView.clicks(layoutType)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        // Request code 100 is matched in onActivityResult to read the type code
                        // and its display name.
                        startActivityForResult(new Intent(this,SafeLogtypeActivity.class),100);
                    }));
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);//有一个新的加号
        } else {    //补充日志
            //日志类型
            bindSubscription(RxView.clicks(layoutType)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        startActivityForResult(new Intent(this,SafeLogtypeActivity.class),100);
                    }));
            //地址不能点击
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);//有一个新的加号
        }

    }

    /**
     * Splits saved attachments by file type. Type "1" goes to the image grid by URL; anything else
     * goes to the document list by original name, with its URL at the same index. Any exception,
     * such as a missing list, is printed and ends the fill early.
     */
    private void getFilelist() {
        try {
            List<SafetylogListBean.LogFileListBean> logFileList = safetylogListBean.getLogFileList();
            if (logFileList.size() == 0) {
                layoutUploadfile.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < logFileList.size(); i++) {
                    if (logFileList.get(i).getFileType().equals("1")) {//照片
                        imageBeanList.add(logFileList.get(i).getFileUrl());
                    } else {
                        fileBeanList.add(logFileList.get(i).getFileOriginalName());
                        fileListUrl.add(logFileList.get(i).getFileUrl());
                    }
                }
                imgageadapterlist.addAll(imageBeanList);
                imageAdapter.refreshData(imgageadapterlist);
                fileAdapter.refreshData(fileBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认提交合法性
     *
     */
    private boolean confirmsubmit(String localeid,String describle,String type){
        if (StringUtil.isEmpty(localeid)) {
            ToastUtils.showShort(this, "请选择工地");
            return true;
        }

        if (StringUtil.isEmpty(describle)) {
            ToastUtils.showShort(this, "请填写日志");
            return true;
        }

        if(StringUtil.isEmpty(type)){
            ToastUtils.showShort(this,"请选择日志类型") ;
            return true;
        }
        return false;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        getTitleBar().setSimpleMode(bundle.getString("localename"));
        flag = bundle.getString("submit");
        if (flag.equals("add")) {//新增页面进来的

            ivNext.setVisibility(View.GONE);
            localeid = bundle.getString("localeid");
            tvConstructionsite.setText(bundle.getString("locale"));
            layoutConstruction.setClickable(false);
        } else if (flag.equals("detail")) {
            buttonSubmit.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
            ivNext2.setVisibility(View.GONE);
            layoutConstruction.setClickable(false);
            safetylogListBean = bundle.getParcelable("safetylog");
            tvConstructionsite.setText(bundle.getString("locale"));
            etDescribe.setNumHide();
            etDescribe.setText(safetylogListBean.getSecureLog());
            //日志类型
           if(safetylogListBean.getType()!=null){
               if(safetylogListBean.getType().equals("1"))
                   tvType.setText(getString(R.string.log_safety));
                else if(safetylogListBean.getType().equals("2"))
                   tvType.setText(getString(R.string.log_quality));
                else if(safetylogListBean.getType().equals("3"))
                   tvType.setText(getString(R.string.log_work));
            }else{
                tvType.setText(getString(R.string.log_work));
            }

        }
    }

    @Nullable
    @Override
    protected SafetylogPresenter createPresenter() {
        return new SafetylogPresenter(this);
    }


    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);

    }

    /**
     * result is the saved log as JSON, and its id ties each later upload to it. With no
     * attachments the screen closes at once; otherwise the first upload starts at index page,
     * which is 0 unless an earlier run advanced it.
     */
    @Override
    public void showSuccess(String result) {
        hideProgressDialog();
        etDescribe.setNumHide();//隐藏输入的个数
        Gson gson = new Gson();
        SafetylogListBean fromJson = gson.fromJson(result, SafetylogListBean.class);
        logId = fromJson.getId();//当前日志的id
        if (allfilelist.size() == 0) {
            ToastUtils.showShort(this, "日志上传成功");
            RxBusUtil.getInstance().send(new SafetyLogEvent());//发送广播，让列表刷列
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(logId, localeid, userid, "", allfilelist.get(page));
        }

    }

    /**
     * The log text was saved before uploads began, so even on failure the list is told to refresh,
     * the compress directory is cleared and the screen closes. Codes without their own case fall
     * to the generic request error.
     */
    @Override
    public void uploadError(int code) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (code) {
            case 408:
                ToastUtils.showShort(this, getResources().getString(R.string.show_filenotfind_error));
                break;
            case 407:
                ToastUtils.showShort(this, getResources().getString(R.string.show_fileupload_error));
                break;
            case 409:
                ToastUtils.showShort(this, getResources().getString(R.string.show_filenlarge_error));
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
        RxBusUtil.getInstance().send(new SafetyLogEvent());//发送广播，让列表刷列
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH+"compress/");//删除压缩的临时文件
        finish();
    }
    /**
     * Uses the same message mapping as uploadError, but the screen stays open because nothing was
     * submitted.
     */
    @Override
    public void downloadError(int code){//文件下载错误
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (code){
            case 408:
                ToastUtils.showShort(this,getResources().getString(R.string.show_filenotfind_error));
                break;
            case 407:
                ToastUtils.showShort(this,getResources().getString(R.string.show_fileupload_error));
                break;
            case 409:
                ToastUtils.showShort(this,getResources().getString(R.string.show_filenlarge_error));
                break;
            case 406:
                ToastUtils.showShort(this,getResources().getString(R.string.show_analysis_error));
                break;
            case 403:
                ToastUtils.showShort(this,getResources().getString(R.string.show_request_empty));
                break;
            default:
                ToastUtils.showShort(this,getResources().getString(R.string.show_request_error));
                break;
        }
    }
    @Override
    public void uplodSuccess(String result) {

        layoutProgress.setVisibility(View.GONE);
        page++;
        if (page < allfilelist.size()) {//上传文件

            getPresenter().uploadfile(logId, localeid, userid, "", allfilelist.get(page));
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "日志上传成功");
            //发送广播，让列表刷列
            RxBusUtil.getInstance().send(new SafetyLogEvent());
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            finish();
        }

    }

    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        // progress is a fraction, so 0.456 is shown as 46%.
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

    /*
      压缩文件的开始
       */
    @Override
    public void returntime(String time) {
        createFile(images, time);
    }

    /**
     * 选择文件或者图片
     */
    private void showchosetype() {
        View view = View.inflate(this, R.layout.popwindow_file, null);
        initViews(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with setOutsideTouchable; on older Android
        // versions a popup without one does not close on outside taps.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(scrollview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each opening of the popup inflates new buttons and binds fresh click subscriptions. Each
     * handler closes the popup after starting its picker.
     */
    private void initViews(View view) {
        chosephoto = (Button) view.findViewById(R.id.photo);
        chosefile = (Button) view.findViewById(R.id.file);
        bindSubscription(RxView.clicks(chosephoto).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                            chosepicture();
                            popupWindow.dismiss();
                        }
                ));

        //选择多个文件
        bindSubscription(RxView.clicks(chosefile)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    chosefiles();
                    popupWindow.dismiss();
                }));
    }

    /**
     * Compressed images are taken out of allfilelist because a confirmed pick rebuilds them in
     * createFile. onActivityResult puts them back if the pick ends without a result.
     */
    private void chosepicture() {
        for (File file : imagefilelist) {
            allfilelist.remove(file);
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);//回传已经选择的图片
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Asks any app that can open content for one file of any type. The catch covers a device with
     * no app to handle the request.
     */
    private void chosefiles() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(i, REQUEST_FILE);
        } catch (Exception e) {
            ToastUtils.show(this, "没有正确打开文件管理器", Toast.LENGTH_LONG);
        }
    }

    /**
     * 图片选择返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any image pick that ends without a result restores the images chosepicture removed, so
        // cancelling keeps the earlier selection uploadable.
        if (requestCode == REQUEST_IMAGE && (resultCode != 1004 || data == null)) {
            allfilelist.addAll(imagefilelist);
        }
        if (resultCode == 1004) {//选择图片
            if (data != null && requestCode == REQUEST_IMAGE) {
                // Bumping the generation before restarting makes createFile ignore images still
                // arriving from the previous run. page returns to 0 for the next upload series.
                compressGeneration++;
                images.clear();//重新选择清空
                imagefilelist.clear();
                imageBeanList.clear();
                page = 0;
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath != null) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    getPresenter().getTime();//开始压缩图片

                }

            }

        } else if (resultCode == 1005) {//预览图片返回
            if (data != null && REQUEST_CODE_PREVIEW == requestCode) {
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    getPresenter().getTime();//开始压缩图片
                } else {
                    // The preview deleted every image, so the grid falls back to the add tile
                    // alone.
                    imgageadapterlist.clear();
                    imgageadapterlist.addAll(imageBeanList);
                    imgageadapterlist.add("new");
                    imageAdapter.refreshData(imgageadapterlist);
                }
            }

        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://日志类型
                    type = data.getStringExtra("type");
                    tvType.setText(data.getStringExtra("typename"));
                    break;
                // The site result arrives under request code 101, the value of
                // REQUEST_CODE_PREVIEW, but with RESULT_OK rather than 1005.
                case 101:
                    localeid = data.getStringExtra("localeid");
                    tvConstructionsite.setText(data.getStringExtra("localename"));
                    break;
                case REQUEST_FILE://选择文件
                    if (data != null) {
                        Uri uri = data.getData();
                        // A chosen document goes through the same getTime and compress path.
                        // createFile files it under documents because its extension is not an
                        // image type.
                        images.clear();
                        // The generation is not bumped here, so picking a document during an image
                        // run keeps that run's images. createFile works on a copy, so clearing
                        // images does not disturb a run in progress.
                        images.add(FileUtil.getFileAbsolutePath(this, uri));
                        getPresenter().getTime();//开始压缩图片
                    }
                    break;
            }
        }
    }


    /**
     * 是否存在该文件
     *
     * @return
     */
    public boolean isExist(String filename) {

        String path = ConstansUrl.DOWNLOADPATH+filename;
        Logger.e("日志文件路径" + path);
        File file = new File(path);
        if (file.exists()) {
            FileUtil.openFile(getApplicationContext(),file);
            return true;
        }
        return false;
    }

    //创建文件
    //压缩文件的开始
    private void createFile(ArrayList<String> list, String time) {
        // Compression runs on the io thread, on a copy of the paths. Each finished file triggers a
        // rebuild of both adapters on the main thread, and errors are dropped silently.
        final int generation = compressGeneration;
        bindSubscription(compressSubscription = Observable.from(new ArrayList<>(list))
                .flatMap(s -> {
                    File file = new File(s);
                    // Each emission pairs the source file with its compressed image, or with null
                    // for a document, so addFile knows where to file it.
                    return Observable.just(new File[]{file, compressImage(file, time)});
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
                        // Only image results are checked against the generation; a document is
                        // always added, whichever run delivered it.
                        if (pair[1] != null && generation != compressGeneration) {
                            return;
                        }
                        addFile(pair[0], pair[1]);
                        // Rebuilding from imageBeanList instead of appending keeps the add tile
                        // last. For example, after two of three images are done the grid shows
                        // those two and the tile.
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                        fileAdapter.refreshData(fileBeanList);
                    }
                }));
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels any HTTP request tagged with this activity before closing, then still
        // passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 压缩文件
     *
     * @param file
     * @param time
     * @return the image file to upload, or null when the file is not an image
     */
    private File compressImage(File file, String time) {
        // The extension is the text after the last dot, matched case-sensitively against lowercase
        // image types. A name with no dot is compared whole, and a name ending in JPG is treated
        // as a document.
        String s1 = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        if (s1.equals("jpg") || s1.equals("png") || s1.equals("gif") || s1.equals("tif") || s1.equals("bmp") || s1.equals("jpeg") || s1.equals("webp")) {
            String resourcePath = file.getPath();
            // Output goes to the compress directory, named by the current milliseconds plus the
            // original extension. The success and upload-error paths delete that directory later.
            String targetFilePath = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf("."));
            int quality = 75;
            StringBuffer stringBuffer = new StringBuffer();
            if (StringUtil.isNotEmpty(time)) {
                // With at least two space-separated parts, the watermark is part one, then the
                // weekday DateUtils gives for it when not empty, then part two. Further parts are
                // dropped, and any other shape falls back to the raw time.
                String[] s = time.split(" ");
                if (ObjUtil.isNotEmpty(s) && s.length >= 2) {
                    stringBuffer.append(s[0]);
                    stringBuffer.append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(s[0]))) {
                        stringBuffer.append(DateUtils.getWeekDay(s[0]));
                        stringBuffer.append(" ");
                    }
                    stringBuffer.append(s[1]);
                }
            }
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(time);
            }
            String inbuffer = PictureUtil.compressImageAndSigned(resourcePath, targetFilePath, quality, stringBuffer.toString());//在这里对图片进行加水印和压缩
            File file1 = new File(inbuffer);
            // If compression produced no file, the original is returned instead, so an image
            // result is never null.
            return file1.exists() ? file1 : file;
        }
        return null;
    }

    /**
     * A non-null image goes to the image lists and is uploaded in compressed form. Otherwise the
     * original file is filed as a document under its own name.
     */
    private void addFile(File file, File image) {
        if (image != null) {
            allfilelist.add(image);//总文件添加压缩进去
            imagefilelist.add(image);//图片分离出来的
            imageBeanList.add(image.getPath());
        } else {
            allfilelist.add(file);
            filelist.add(file);
            fileBeanList.add(file.getName());
        }

    }


}
