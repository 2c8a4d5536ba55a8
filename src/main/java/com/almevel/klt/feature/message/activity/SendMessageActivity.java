/*
 * Screen for writing a text message, attaching images and other files, sending the message and
 * then uploading each attachment one at a time. Picks come back through onActivityResult, which
 * puts paths in images and asks the presenter for the time; returntime hands that time to
 * createFile, which compresses and watermarks images on a background thread and adds each result
 * to the lists and grids on the main thread. The title bar's OK action validates and submits the
 * text; showSuccess takes the returned message id and starts uploading allfilelist from index
 * page, and uplodSuccess moves on until every file is sent. allfilelist holds everything to
 * upload, imagefilelist and filelist are its image and non-image subsets, and imageBeanList and
 * fileBeanList are the matching display lists, which must stay index-aligned with those subsets.
 */
package com.almevel.klt.feature.message.activity;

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
import android.view.View;
import android.widget.Button;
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
import com.almevel.klt.feature.message.SendMessageContract;
import com.almevel.klt.feature.message.model.SendMessage;
import com.almevel.klt.feature.message.presenter.SendMessagePresenter;
import com.almevel.klt.feature.workticket.adapter.FileAdapter;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendMessageActivity extends BaseActivity<SendMessagePresenter> implements SendMessageContract.IView {

    @Bind(R.id.tv_safetyofficer)
    TextView tvSafetyofficer;
    @Bind(R.id.layout_officer)
    LinearLayout layoutOfficer;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_date)
    LinearLayout layoutDate;
    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.layout_describe)
    LinearLayout layoutDescribe;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    /**
     * Not bound by ButterKnife; it lives in the footer inflated in initRecyclerview and is only
     * assigned there.
     */
    WrapRecyclerView filerecyclerview;
    private ImageAdapter imageAdapter;
    private FileAdapter fileAdapter;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    private PopupWindow popupWindow;
    private Button chosephoto;
    private Button chosefile;
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_FILE = 3;
    public static final int REQUEST_CODE_PREVIEW = 101;
    String userid;
    String messageId;
    /**
     * Index into allfilelist of the file currently uploading; it must be 0 when showSuccess starts
     * the upload chain.
     */
    int page = 0;
    /**
     * Paths waiting to be processed by createFile once the presenter returns the time through
     * returntime.
     */
    ArrayList<String> images = new ArrayList<>();
    private List<File> allfilelist = new ArrayList<>();
    private List<File> filelist = new ArrayList<>();
    private List<File> imagefilelist = new ArrayList<>();
    /**
     * Bumped whenever the image selection is rebuilt, so images from an earlier run are ignored.
     */
    private int compressGeneration = 0;
    private ArrayList<String> imageBeanList = new ArrayList<>();
    /**
     * What the image grid shows: the image paths followed by the "new" entry that opens the
     * chooser.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    private List<String> fileBeanList = new ArrayList<>();
    String safetypeople;
    UserInfo myUserInfo;
    private int photonum = 9;
    /**
     * The image picker's current selection, sent back to the picker and the preview screen so they
     * start from it.
     */
    private ArrayList<ImageItem> mSelectPath = null;

    @Override
    public int initContentView() {
        return R.layout.activity_sendmessage;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {

    }

    @Override
    public void initUiAndListener() {
        myUserInfo = UserInfoCache.getMyUserInfo();
        safetypeople = myUserInfo.getContacts();
        userid = myUserInfo.getId();
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The OK action reads the text and takes a fresh timestamp at click time, so the submitted
        // time can differ from the one shown in tvDate.
        getTitleBar().setSimpleMode(getString(R.string.sendmessage), new ActionItem(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String describe = etDescribe.getText();
                String submitdate = DateUtils.getCurrentTime();
                if (confirmsubmit(describe)) return;
                showProgressDialog();
                getPresenter().submit(describe, safetypeople, submitdate, "1", "", userid);
            }
        }));
        // The date shown is fixed when the screen is set up and is not refreshed later.
        tvDate.setText(DateUtils.getCurrentTime());
        tvSafetyofficer.setText(safetypeople);
        initRecyclerview();

    }

    /**
     * 检查提交的数据
     *
     * @param describe
     * @return
     */
    private boolean confirmsubmit(String describe) {
        //验证空数据
        if (StringUtil.isEmpty(describe)) {
            ToastUtils.showShort(SendMessageActivity.this, "请输入发送消息");
            return true;
        }
        return false;
    }

    /***
     * 初始化RecyclerView控件
     */
    private void initRecyclerview() {
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        imagerecyclerview.setLayoutManager(grid);
        imageAdapter = new ImageAdapter(this, "");
        imagerecyclerview.setAdapter(imageAdapter);
        // The "new" placeholder is always the last grid item; the click handler below relies on it
        // being last.
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);
        View headerView = View.inflate(this, R.layout.uploadfile_footer, null);
        filerecyclerview = (WrapRecyclerView) headerView.findViewById(R.id.file_recyclerview);
        imagerecyclerview.addFooterView(headerView);
        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        filerecyclerview.setLayoutManager(linear);
        fileAdapter = new FileAdapter(this, "");
        filerecyclerview.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onClick(View view, int position) {
                // The file is removed from allfilelist by object first, because
                // filelist.get(position) must be read before the index removal shifts the list;
                // fileBeanList is removed at the same index to stay aligned.
                allfilelist.remove(filelist.get(position));
                filelist.remove(position);
                fileBeanList.remove(position);
                fileAdapter.refreshData(fileBeanList);
            }
        });
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                // With two images the grid list is [img1, img2, "new"], size 3, so position 2
                // opens the chooser and positions 0 and 1 open the preview.
                if (position == imgageadapterlist.size() - 1) {
                    showchosetype();
                } else {
                    // The current images are taken out of the upload list before previewing,
                    // because the preview result rebuilds and re-adds them through createFile.
                    for (File f : imagefilelist) {
                        allfilelist.remove(f);
                    }
                    Intent intent = new Intent(SendMessageActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", mSelectPath);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            }
        });
    }


    @Nullable
    @Override
    protected SendMessagePresenter createPresenter() {
        return new SendMessagePresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtils.showShort(SendMessageActivity.this, errorMsg);
    }

    @Override
    public void showSuccess(String resultMsg) {
        hideProgressDialog();
        etDescribe.setNumHide();
        // The send response is parsed as JSON into SendMessage, and its id links every attachment
        // upload to this message.
        SendMessage bean = new Gson().fromJson(resultMsg, SendMessage.class);
        messageId = bean.getId();
        // With no attachments the screen closes right after the message is sent; otherwise the
        // first file, at index page, starts the upload chain.
        if (allfilelist.size() == 0) {
            ToastUtils.showShort(SendMessageActivity.this, "上传成功");
            finish();
        } else {
            showProgressDialog("文件上传中...");
            getPresenter().uploadfile(messageId, userid, "", allfilelist.get(page));
        }
    }

    @Override
    public void uploadError(int errorCode) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        // Each known error code picks its own message string; any other code falls to the generic
        // request error.
        switch (errorCode) {
            case 407:
                ToastUtils.showShort(SendMessageActivity.this, getString(R.string.show_fileupload_error));
                break;
            case 409:
                ToastUtils.showShort(SendMessageActivity.this, getString(R.string.show_filenlarge_error));
                break;
            case 408:
                ToastUtils.showShort(SendMessageActivity.this, getString(R.string.show_filenotfind_error));
                break;
            case 406:
                ToastUtils.showShort(SendMessageActivity.this, getResources().getString(R.string.show_analysis_error));
                break;
            case 403:
                ToastUtils.showShort(SendMessageActivity.this, getResources().getString(R.string.show_request_empty));
                break;
            default:
                ToastUtils.showShort(SendMessageActivity.this, getResources().getString(R.string.show_request_error));
        }
        // After any upload error the compressed copies are deleted and the screen closes, so files
        // after the failing one are not sent.
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();
    }

    @Override
    public void uplodSuccess(String resultMsg) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        // With three files, showSuccess uploads index 0 and each success moves to 1 and then 2;
        // after the third, page is 3, which is not below 3, so the screen finishes.
        page++;
        if (page < allfilelist.size()) {
            showProgressDialog("文件上传中...");
            getPresenter().uploadfile(messageId, userid, "", allfilelist.get(page));
        } else {
            ToastUtils.showShort(SendMessageActivity.this, "上传成功");
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            finish();
        }
    }

    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        // progress is a fraction; for 0.425, progress * 100 is 42.5 and Math.round gives 43, shown
        // as "43%".
        tvProgress.setText("文件上传进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void returntime(String date) {
        // The time from the presenter is passed as the second argument of createFile, where it
        // becomes the watermark text for images.
        createFile(images, date);
    }

    /**
     * 弹出选择类型窗口
     */
    private void showchosetype() {
        View conentView = View.inflate(this, R.layout.popwindow_file, null);
        /**
         * 初始化Views
         */
        initViews(conentView);
        // The popup is rebuilt on each call, and its buttons are wired by initViews before it is
        // shown.
        popupWindow = new PopupWindow(conentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup along with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(scrollview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化view
     */

    private void initViews(View view) {

        chosephoto = (Button) view.findViewById(R.id.photo);
        chosefile = (Button) view.findViewById(R.id.file);

        // throttleFirst keeps only the first tap in each one-second window, so a double tap does
        // not open the picker twice.
        bindSubscription(RxView.clicks(chosephoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                chosepicture();
                popupWindow.dismiss();
            }
        }));
        bindSubscription(RxView.clicks(chosefile).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                chosefiles();
                popupWindow.dismiss();
            }
        }));

    }

    /**
     * 选择图片
     */
    private void chosepicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        // At most photonum images can be selected in the picker.
        imagePicker.setSelectLimit(photonum);
        Intent intentPhoto = new Intent(SendMessageActivity.this, ImageGridActivity.class);
        intentPhoto.putExtra("IMAGES", mSelectPath);
        startActivityForResult(intentPhoto, REQUEST_IMAGE);
    }

    /**
     * 选择文件
     */
    private void chosefiles() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("*/*");
        getIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // If no app can handle ACTION_GET_CONTENT, startActivityForResult throws, and the user
        // gets a toast instead of a crash.
        try {
            startActivityForResult(getIntent, REQUEST_FILE);
        } catch (Exception e) {
            ToastUtils.show(SendMessageActivity.this, "没有正确打开文件管理器", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FILE) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                images.clear();
                // A single picked file replaces the pending paths. The existing image lists are
                // left in place, so the new file is added alongside the current attachments.
                images.add(FileUtil.getFileAbsolutePath(this, uri));
                getPresenter().getTime();

            }
        } else if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                for (File f : imagefilelist) {
                    allfilelist.remove(f);
                }
                // Raising the generation makes createFile drop compressed images still arriving
                // from a previous run.
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                // page goes back to 0 so the next upload chain starts at the first file.
                page = 0;
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath != null) {
                    for (ImageItem image : mSelectPath) {
                        images.add(image.path);
                    }
                    getPresenter().getTime();
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (mSelectPath != null && mSelectPath.size() > 0) {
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

    private void createFile(ArrayList<String> files, final String safetypeople) {
        // Compression runs on the io thread, on a copy of the paths. onNext runs on the main thread
        // once per file, so the grids refresh after each one.
        final int generation = compressGeneration;
        // The list is copied because images is cleared and refilled on the main thread while the
        // background work is still reading it. Each path becomes a pair of the original file and
        // its compressed image, or null for a non-image.
        bindSubscription(Observable.from(new ArrayList<>(files)).flatMap(new Func1<String, Observable<?>>() {
            @Override
            public Observable<?> call(String file) {
                final File oldFile = new File(file);
                return Observable.just(new File[]{oldFile, compressImage(oldFile, safetypeople)});
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                File[] pair = (File[]) o;
                // Only image results are checked against the generation; pairs with a null image
                // are always added.
                if (pair[1] != null && generation != compressGeneration) {
                    return;
                }
                addFile(pair[0], pair[1]);
                // The grid list is rebuilt from imageBeanList after each file, and the "new" entry
                // is added again at the end.
                imgageadapterlist.clear();
                imgageadapterlist.addAll(imageBeanList);
                imgageadapterlist.add("new");
                imageAdapter.refreshData(imgageadapterlist);
                fileAdapter.refreshData(fileBeanList);
            }
        }));


    }


    /**
     * Returns the image file to upload, or null when the file is not an image.
     */
    private File compressImage(File oldFile, String safetypeople) {
        // The extension is the text after the last dot, so "photo.jpg" gives "jpg". The match is
        // case-sensitive, so "PHOTO.JPG" is treated as a plain file and uploaded unchanged.
        String extension = oldFile.getName().substring(oldFile.getName().lastIndexOf(".") + 1);
        if (extension.equals("jpg") || extension.equals("png") || extension.equals("gif") || extension.equals("tif") || extension.equals("bmp")
                || extension.equals("jpeg") || extension.equals("webp")) {
            String newPath = oldFile.getPath();
            // The copy goes to the compress folder under a millisecond timestamp plus the original
            // extension, such as ".png", so repeated picks do not overwrite each other.
            String compressnewpath = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + oldFile.getName().substring(oldFile.getName().lastIndexOf("."));
            // watermark text: date, weekday (if known) and time
            StringBuffer safetypeoplebuffer = new StringBuffer();
            if (StringUtil.isNotEmpty(safetypeople)) {
                // A value of the form "D T" becomes "D W T", where W is the weekday DateUtils
                // returns for D; W is left out when it is empty.
                String[] dates = safetypeople.split(" ");
                if (ObjUtil.isNotEmpty(dates) && dates.length >= 2) {
                    safetypeoplebuffer.append(dates[0]);
                    safetypeoplebuffer.append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(dates[0]))) {
                        safetypeoplebuffer.append(DateUtils.getWeekDay(dates[0]));
                        safetypeoplebuffer.append(" ");
                    }
                    safetypeoplebuffer.append(dates[1]);
                }
            }
            // If the value has no space or is empty, the buffer is still empty, and the raw value
            // is used as the watermark text.
            if (StringUtil.isEmpty(safetypeoplebuffer.toString())) {
                safetypeoplebuffer.append(safetypeople);
            }
            // The image is compressed with quality argument 75 and signed with the watermark text.
            // If the output file does not exist, the original image is uploaded instead.
            String filePath = PictureUtil.compressImageAndSigned(newPath, compressnewpath, 75, safetypeoplebuffer.toString());
            File oldFile1 = new File(filePath);
            return oldFile1.exists() ? oldFile1 : oldFile;
        }
        return null;
    }

    /**
     * Images go to imagefilelist and imageBeanList, other files go to filelist and fileBeanList
     * (by name only), and both kinds are added to allfilelist, so the upload order follows the
     * order in which files finish processing.
     */
    private void addFile(File oldFile, File image) {
        if (image != null) {
            allfilelist.add(image);
            imagefilelist.add(image);
            imageBeanList.add(image.getPath());
        } else {
            allfilelist.add(oldFile);
            filelist.add(oldFile);
            fileBeanList.add(oldFile.getName());
        }
    }
}
