/*
 * Builds a report of a risk at a room from a chosen type, a description and up to nine photos,
 * then either sends it or stores it for later. Picked photos are not used directly: the presenter
 * is first asked for a time string, and returntime then compresses each photo with a date label
 * into a folder named after the room, filling the grid as each one finishes. When online, submit
 * goes to the presenter, and showSuccess takes the new record id and starts a chain of single-file
 * uploads that uplodSuccess advances through page. When offline, the report and its compressed
 * files are saved through MessageDao. Both paths post an InspectionEvent and close the screen.
 */
package com.almevel.klt.feature.inspection.activity;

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
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.FileBean;
import com.almevel.klt.data.bean.OnlineBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.InspectionEvent;
import com.almevel.klt.feature.inspection.InspectionaccidentContract;
import com.almevel.klt.feature.inspection.bean.InspectionMessage;
import com.almevel.klt.feature.inspection.bean.NfcLocationBean;
import com.almevel.klt.feature.inspection.presenter.InspectionaccidentPresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.NetworkUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class
InspectionaccidentActivity extends BaseActivity<InspectionaccidentPresenter> implements InspectionaccidentContract.IView{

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
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imagerecyclerview;
    @Bind(R.id.tv_photonum)
    TextView tvPhotonum;


    /**
     * images holds the raw picked paths and imagefilelist the compressed files that get uploaded
     * or saved. imageBeanList holds those files' paths for PhotoViewActivity, and
     * imgageadapterlist is imageBeanList plus a trailing "new" entry that draws the add-photo
     * tile.
     */
    ArrayList<String> images = new ArrayList<>();
    private Gson mGson;
    UserInfo myUserInfo;
    String safetypeople;
    String userid;
    String recordId;
    /**
     * Index into imagefilelist of the file being uploaded. showSuccess starts at it and
     * uplodSuccess increments it after each file.
     */
    int page = 0;
    private List<File> imagefilelist = new ArrayList<>();
    private ArrayList<String> imageBeanList = new ArrayList<>();
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Bumped whenever the selection is rebuilt, so results from an earlier run are ignored.
     */
    private int compressGeneration = 0;


    private static final int REQUEST_IMAGE = 2;
    /**
     * Passed to ImagePicker as the selection limit, so at most nine photos can be chosen.
     */
    private int photonum = 9;
    /**
     * Last selection returned by the picker or the preview screen, handed back to both so earlier
     * choices stay marked. It is null until the first pick.
     */
    private ArrayList<ImageItem> mSelectPath = null;

    private double latitude;
    private double longitude;
    private RealmList<FileBean> realmList;
    /**
     * riskcode and roomcode start empty, which confirmsubmit rejects, so a type and a location
     * must be set before sending.
     */
    private String riskcode = "";
    private String roomname = "";
    private String roomcode = "";
    private String locationdes = "";

    /**
     * Request code for the photo preview. The picker uses REQUEST_IMAGE (2), the type screen uses
     * 102 and the location result uses 103, all handled in onActivityResult.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    public int initContentView() {
        return R.layout.activity_inspectionaccident;
    }

    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        // The cached user must be present, because getContacts and getId are called on it
        // directly.
        myUserInfo = UserInfoCache.getMyUserInfo();
        safetypeople = myUserInfo.getContacts();
        userid = myUserInfo.getId();
        tvDate.setText(DateUtils.getCurrentDate());
        tvSafetyofficer.setText(safetypeople);
        tvPhotonum.setText(getString(R.string.inspeciton_accidentphoto,0));

        getTitleBar().setSimpleMode(getString(R.string.inspeciton_titleaccident));

        initRecyclerview();

        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // throttleFirst drops any further taps within one second of an accepted tap, so a quick
        // double tap sends only one report.
        bindSubscription(RxView.clicks(buttonSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                            String describe = etDescribe.getText();
                            // confirmsubmit returns true when a field is missing; it has already
                            // shown the toast, so the handler just stops.
                            if (confirmsubmit(roomcode, describe,  riskcode)) {
                                return;
                            }
                            if (NetworkUtils.isNetworkAvailable(InspectionaccidentActivity.this)) {
                                showProgressDialog();
                                getPresenter().submit(userid, longitude, latitude, locationdes, roomcode,  describe, riskcode, DateUtils.getCurrentMin());
                            }else {
                                // Only files whose compression has already finished are in
                                // imagefilelist, so the stored report carries those files, named
                                // and located as they are on disk.
                                realmList = new RealmList<>();
                                for (int i = 0; i < imagefilelist.size(); i++) {
                                    FileBean fileBean = new FileBean(imagefilelist.get(i).getName(), imagefilelist.get(i).getPath());
                                    realmList.add(fileBean);
                                }
                                // The stored message gets the next id after the highest one
                                // MessageDao already holds.
                                OnlineBean message = new OnlineBean("1",
                                        MessageDao.getInstance().getMaxOnlineId() + 1,
                                        DateUtils.getCurrentMin(), latitude + "", longitude + "",
                                        locationdes,
                                        roomcode,
                                        describe,
                                        riskcode, userid, "2", realmList);
                                MessageDao.getInstance().addMessage(message);
                                //通知更新
                                RxBusUtil.getInstance().send(new InspectionEvent());
                                Logger.e("保存异常数据到本地" + message.toString());
                                finish();
                            }


                        }
                ));

        // The chosen type comes back in onActivityResult under request code 102 as a code and a
        // display name.
        bindSubscription(RxView.clicks(tvType)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                            Intent intent = new Intent(this, NfcaccdientTypeActivity.class);
                            startActivityForResult(intent, 102);
                        }
                ));
        getTitleBar().setLeftOnClickListener((View v) -> {
            finish();
        });

    }


    /**
     * 监听返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels the HTTP requests tied to this activity, so an upload in progress does not call
        // back into a closed screen, then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //中断网络
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    private void initRecyclerview() {
        //九宫格效果
        GridLayoutManager layoutManager = new GridLayoutManager(InspectionaccidentActivity.this, 4);
        imagerecyclerview.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(InspectionaccidentActivity.this, "");
        imagerecyclerview.setAdapter(imageAdapter);
        // The "new" sentinel always sits last. With two photos the list is [p1, p2, "new"], and a
        // click at position 2 (size minus 1) opens the picker.
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);
        View head = View.inflate(this, R.layout.uploadfile_footer, null);
        imagerecyclerview.addFooterView(head);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A long-form view of the compressed photos, starting at the tapped position.
                Intent intent = new Intent(InspectionaccidentActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag","inspeciton");
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {
                // The last position is the add tile; any other position opens the selection in the
                // preview screen, whose deletions come back with resultCode 1005.
                if (position == imgageadapterlist.size()-1) {
                    chosepicture();
                } else {
                    Intent intent = new Intent(InspectionaccidentActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", mSelectPath);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            }
        });
    }

    private boolean confirmsubmit(String locationcode, String describe, String riskcode) {
        // Checks run in order: location, then type, then description. Only the first missing one
        // is reported.
        if (StringUtil.isEmpty(locationcode)) {
            ToastUtils.showShort(this, getString(R.string.inspeciton_accidentchooselocale));
            return true;
        }
        if (StringUtil.isEmpty(riskcode)) {
            ToastUtils.showShort(this, getString(R.string.inspeciton_accidentchoosetype));
            return true;
        }
        if (StringUtil.isEmpty(describe)) {
            ToastUtils.showShort(this, getString(R.string.inspeciton_accidentdes));
            return true;
        }
        return false;
    }


    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        // Room code, name, coordinates and location text come from the bundle the base class hands
        // in. getDouble gives 0.0 for an absent key, and that 0.0 would be sent as the coordinate.
        roomcode = savedInstanceState.getString("code");
        roomname = savedInstanceState.getString("name");
        latitude = savedInstanceState.getDouble("latitude");
        longitude = savedInstanceState.getDouble("longitude");
        locationdes = savedInstanceState.getString("locationdes");
        tvConstructionsite.setText(savedInstanceState.getString("name"));
    }

    @Nullable
    @Override
    protected InspectionaccidentPresenter createPresenter() {
        return new InspectionaccidentPresenter(this);
    }

    @Override
    public void showError(String response) {
        hideProgressDialog();
        ToastUtils.showShort(this, response);
    }

    @Override
    public void showSuccess(String response) {
        hideProgressDialog();
        // Locks the description counter and the type field, because the record now exists on the
        // server.
        etDescribe.setNumHide();
        tvType.setClickable(false);
        // The response is parsed as an InspectionMessage only to get the record id that each file
        // upload is attached to.
        InspectionMessage baseMessage = mGson.fromJson(response, InspectionMessage.class);
        recordId = baseMessage.getId();
        // With no compressed files the report is complete. Otherwise upload starts at
        // imagefilelist[page].
        if (imagefilelist.size() == 0) {
            ToastUtils.showShort(this, "风险隐患上传成功");
            RxBusUtil.getInstance().send(new InspectionEvent());
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(userid, recordId, imagefilelist.get(page));
        }


    }

    @Override
    public void uploadError(int error) {
        // Any upload failure ends the flow: a message chosen by code, the event, removal of the
        // room's compressed-photo folder, and close. The record created by submit is not removed.
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (error) {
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
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
        }

        RxBusUtil.getInstance().send(new InspectionEvent());
        // This is the folder compressFile writes into: DOWNLOADPATH + "nfc/" + roomname + "/".
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH+"nfc/" + roomname + "/");
        finish();

    }

    @Override
    public void uplodSuccess(String s) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        // Trace with three files: showSuccess uploads index 0, and each success moves page to 1,
        // then 2, then 3. At 3, which equals the size, the folder is deleted and the screen
        // closes.
        page++;
        if (page < imagefilelist.size()) {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(userid, recordId, imagefilelist.get(page));
        } else {
            ToastUtils.showShort(this, "风险隐患上传成功");
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH+"nfc/" + roomname + "/");
            RxBusUtil.getInstance().send(new InspectionEvent());
            finish();
        }
    }

    @Override
    public void uploadProgerss(float percent) {
        Logger.e("上传文件progress" + percent);
        layoutProgress.setVisibility(View.VISIBLE);
        // percent is treated as a fraction: 0.456 times 100 rounds to 46, shown as 46%.
        tvProgress.setText("文件上传进度:" + Math.round((percent * 100)) + "%");
    }

    @Override
    public void returntime(String time) {
        // Called back by the presenter's getTime; the string it returns becomes the label drawn
        // onto every compressed photo.
        createFile(images, time);
    }

    /**
     * 选择图片
     */
    private void chosepicture() {
        // The picker is a shared instance, so crop and limit are set again on each open.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the location (103) and type (102) results use RESULT_OK. The picker answers with
        // resultCode 1004 and the preview with 1005.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    NfcLocationBean nfcLocationBean = data.getParcelableExtra("location");
                    roomcode = nfcLocationBean.getRoomCode();
                    roomname = nfcLocationBean.getRoomName();
                    tvConstructionsite.setText(nfcLocationBean.getRoomName());
                    break;
                case 102:
                    riskcode = data.getStringExtra("code");
                    tvType.setText(data.getStringExtra("name"));
                    break;
            }

        } else if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                // The counter is raised before the lists are cleared, so compressions still
                // running for the old selection fail the check in onNext and add nothing.
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath != null) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }
                    // Compression starts only after getTime answers, through returntime and then
                    // createFile.
                    getPresenter().getTime();
                }
                tvPhotonum.setText(getString(R.string.inspeciton_accidentphoto,mSelectPath.size()));
            }
        } else if (resultCode == 1005) {
            if(data != null && requestCode ==REQUEST_CODE_PREVIEW){
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (ImageItem imageItem : mSelectPath) {
                        images.add(imageItem.path);
                    }

                    getPresenter().getTime();
                } else {
                    // Every photo was deleted in preview. The lists were cleared above, so the
                    // grid falls back to the add tile alone and no compression starts.
                    imgageadapterlist.clear();
                    imgageadapterlist.addAll(imageBeanList);
                    imgageadapterlist.add("new");
                    imageAdapter.refreshData(imgageadapterlist);
                }

                tvPhotonum.setText(getString(R.string.inspeciton_accidentphoto,mSelectPath.size()));
            }
        }

    }

    private void createFile(ArrayList<String> images, String time) {

        // Compression runs on the io thread. onNext runs on the main thread once per image and adds
        // it to the lists, so the grid fills in as each image finishes. onError is empty, so a
        // failure just stops further images.
        final int generation = compressGeneration;
        // The paths are copied so that clearing images for a newer selection does not disturb this
        // run.
        bindSubscription(Observable.from(new ArrayList<>(images))
                .map(compress -> compressFile(new File(compress), time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(File file) {
                        // A result from an older selection is dropped, which keeps the lists
                        // matched to the current mSelectPath.
                        if (generation != compressGeneration) {
                            return;
                        }
                        // A null result, meaning a non-image file, adds nothing, but the grid is
                        // still rebuilt.
                        if (file != null) {
                            imagefilelist.add(file);
                            imageBeanList.add(file.getPath());
                        }
                        // The adapter list is rebuilt from imageBeanList each time, so the "new"
                        // tile stays last.
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                    }
                })
        );
    }

    /**
     * Only names whose text after the last dot exactly matches one of the lowercase extensions are
     * processed; any other file gives null and is left out of both lists.
     */
    public File compressFile(File photofile, String time) {
        boolean isImage = false;
        String filename = photofile.getName();
        // The extension is the text after the last dot: "a.b.png" gives "png". A name with no dot
        // gives the whole name.
        String type = filename.substring(filename.lastIndexOf(".") + 1);
        if (type.equals("jpg") || type.equals("png") || type.equals("gif") || type.equals("tif")
                || type.equals("bmp") || type.equals("jpeg") || type.equals("webp")) {
            isImage = true;
        }
        if(isImage) {
            String filepath = photofile.getPath();
            // The output name is the current time in milliseconds plus the original extension, so
            // "IMG_1.jpg" becomes "<millis>.jpg" in the room's folder.
            String newPath = ConstansUrl.DOWNLOADPATH +"nfc/"+roomname+"/" + System.currentTimeMillis() + photofile.getName().substring(photofile.getName().lastIndexOf("."));
            StringBuffer dateTime = new StringBuffer();
            // For time "D T" the label becomes "D W T", where W is DateUtils' weekday for D and is
            // skipped if empty. A time with no space leaves the label empty, and the raw time is
            // used instead.
            if (StringUtil.isNotEmpty(time)) {
                String[] date = time.split(" ");
                if (ObjUtil.isNotEmpty(date) && date.length >= 2) {
                    dateTime.append(date[0]);
                    dateTime.append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(date[0]))) {
                        dateTime.append(DateUtils.getWeekDay(date[0]));
                        dateTime.append(" ");
                    }
                    dateTime.append(date[1]);
                }
            }
            if (StringUtil.isEmpty(dateTime.toString())) {
                dateTime.append(time);
            }
            String reallPath =PictureUtil.compressImageAndSigned(filepath, newPath, 75, dateTime.toString());

            File file = new File(reallPath);
            // If nothing exists at the returned path, the original photo is kept, so it is
            // uploaded uncompressed.
            return file.exists() ? file : photofile;
        }
        return null;
    }
}
