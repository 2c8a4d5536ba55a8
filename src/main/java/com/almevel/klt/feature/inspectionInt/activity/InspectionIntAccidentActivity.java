/*
 * Records a hazard at an NFC-tagged location, with a risk type, a description and optional photos.
 * handlerIntent reads the coordinates and NFC JSON, and the risk type comes back from
 * InspectionIntSelectTypeActivity under request 102. Picked photos flow through presenter getTime,
 * returntime and createFile, where each one is compressed and stamped with that time on an io
 * thread. The results are appended to imagefilelist, imageBeanList and the grid's list. On submit
 * with a network, the presenter creates the record, then showSuccess and uplodSuccess upload the
 * files one at a time using page. With no network, the report is stored as an OnlineBean in
 * MessageDao and the screen closes.
 */
package com.almevel.klt.feature.inspectionInt.activity;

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
import com.google.gson.reflect.TypeToken;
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
import com.almevel.klt.data.bean.NfcRiskLocalBean;
import com.almevel.klt.data.bean.OnlineBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.inspection.bean.InspectionMessage;
import com.almevel.klt.feature.inspectionInt.InspectionIntAccidentContract;
import com.almevel.klt.feature.inspectionInt.bean.NfcInfoBean;
import com.almevel.klt.feature.inspectionInt.bean.NfcRiskBean;
import com.almevel.klt.feature.inspectionInt.event.AddInspectionEvent;
import com.almevel.klt.feature.inspectionInt.presenter.InspectionIntAccidentPresenter;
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
import io.realm.RealmResults;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * NFC安全隐患录入
 */
public class InspectionIntAccidentActivity extends BaseActivity<InspectionIntAccidentContract.APresenter> implements InspectionIntAccidentContract.IView {

    /**
     * These view fields are filled by the generated view binder after the layout is inflated, and
     * set to null on unbind.
     */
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
     * Raw paths of the current picker selection. createFile compresses them once the server time
     * arrives.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Index of the next file in imagefilelist to upload. It starts at 0 and only uplodSuccess
     * advances it.
     */
    int page = 0;
    /**
     * Compressed files in selection order. They are uploaded one by one online, or stored as
     * FileBeans offline.
     */
    private List<File> imagefilelist = new ArrayList<>();
    /**
     * Paths of the compressed files, handed to the photo viewer and copied into the grid list.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Grid data: the compressed paths plus a trailing "new" entry, which is the add-photo tile and
     * is always last.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    // Bumped whenever the selection is rebuilt, so results from an earlier run are ignored.
    private int compressGeneration = 0;
    /**
     * Upper limit of photos handed to the image picker.
     */
    private int photonum = 9;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Selection returned by the picker or preview. It is passed back so both reopen with the same
     * items.
     */
    private ArrayList<ImageItem> mSelectPath = null;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Id of the created record, parsed in showSuccess and sent with every image upload.
     */
    String recordId;
    private double longitude;
    private double latitude;
    /**
     * Id of the chosen risk type. While it is empty, confirmsubmit blocks submission.
     */
    private String riskcode = "";
    private String questionDesc = "";
    private String siteName = "";
    private String nfcId = "";
    private String nfcBasisId = "";
    UserInfo myUserInfo;
    String userid;
    String safetypeople;
    private String locationdes = "";
    private Gson mGson;


    @Override
    public int initContentView() {
        return R.layout.activity_inspectionaccident;
    }

    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        myUserInfo = UserInfoCache.getMyUserInfo();
        safetypeople = myUserInfo.getContacts();
        userid = myUserInfo.getId();
        tvDate.setText(DateUtils.getCurrentDate());
        tvSafetyofficer.setText(safetypeople);
        // The photo counter starts at 0 and is rewritten after every picker or preview result.
        tvPhotonum.setText(getString(R.string.inspeciton_accidentphoto, 0));
        getTitleBar().setSimpleMode(getString(R.string.inspeciton_titleaccident));
        initRecyclerview();
        // The two input-type flags are distinct bits, so adding them gives the same value as
        // OR-ing them.
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // cannot submit twice.
        bindSubscription(RxView.clicks(buttonSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The description is read before validation because confirmsubmit checks
                    // questionDesc.
                    questionDesc = etDescribe.getText();
                    //判断创建数据是否有误
                    if (confirmsubmit()) return;

                    //判断网络状态，组装数据
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // The reply comes back through showSuccess or showError, which close this
                        // dialog.
                        showProgressDialog();
                        getPresenter().submit(userid, longitude, latitude, locationdes, nfcId, "0", nfcBasisId, questionDesc, riskcode);
                    } else {
                        // Offline, each compressed file is stored as a FileBean holding its name
                        // and path, so the photos travel with the saved report.
                        realmList = new RealmList<>();
                        for (int i = 0; i < imagefilelist.size(); i++) {
                            FileBean bean = new FileBean(imagefilelist.get(i).getName(), imagefilelist.get(i).getPath());
                            realmList.add(bean);
                        }
                        //online类型：2-风险隐患
                        OnlineBean onlineBean = new OnlineBean(MessageDao.getInstance().getMaxOnlineId() + 1, "2", userid, locationdes, latitude + "", longitude + "", nfcId,
                                nfcBasisId, riskcode, questionDesc, "0", realmList);
                        // The cached report takes the next id after the largest stored one; if the
                        // highest is 6, it gets 7. The event lets listeners refresh before the
                        // screen closes, and no upload happens here.
                        MessageDao.getInstance().addMessage(onlineBean);
                        RxBusUtil.getInstance().send(new AddInspectionEvent());
                        ToastUtils.showShort(this, "已缓存离线数据，上报异常");
                        Logger.e("保存异常数据到本地" + onlineBean.toString());
                        finish();
                    }
                }));
        // Both branches open the type chooser with request code 102 and type 1. Online, the list
        // comes from the presenter via onGetRiskSuccess; offline, it comes from the cached
        // NfcRiskLocalBean rows.
        bindSubscription(RxView.clicks(tvType).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {

                    if (NetworkUtils.isNetworkAvailable(InspectionIntAccidentActivity.this)) {
                        getPresenter().getRiskType(userid);
                    } else {
                        RealmResults<NfcRiskLocalBean> dataSource = MessageDao.getInstance().getAllNfcRisk();
                        // With an empty cache nothing opens, so the type cannot be chosen offline.
                        if (ObjUtil.isNotEmpty(dataSource)) {
                            ArrayList<NfcRiskBean> nfcRiskBeanList = new ArrayList<>();
                            for (NfcRiskLocalBean nfcRiskLocalBean : dataSource) {
                                nfcRiskBeanList.add(new NfcRiskBean(nfcRiskLocalBean.getCompanyId(), nfcRiskLocalBean.getId(), nfcRiskLocalBean.getRiskType()));
                            }
                            // The TypeToken keeps the list's element type so Gson serializes it as
                            // a list of NfcRiskBean.
                            Type type = new TypeToken<ArrayList<NfcRiskBean>>() {
                            }.getType();
                            String json = new Gson().toJson(nfcRiskBeanList, type);
                            Intent intent = new Intent(InspectionIntAccidentActivity.this, InspectionIntSelectTypeActivity.class);
                            intent.putExtra("JSON", json);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 102);
                        }

                    }


                }));
        //标题栏左侧按钮关闭页面
        getTitleBar().setLeftOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Builds a four-column grid whose adapter starts with only the "new" add tile, and attaches
     * the upload footer below it.
     */
    private void initRecyclerview() {
        imageAdapter = new ImageAdapter(this, "");
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        imagerecyclerview.setLayoutManager(manager);
        imagerecyclerview.setAdapter(imageAdapter);
        imgageadapterlist.add("new");
        imageAdapter.refreshData(imgageadapterlist);

        View footview = View.inflate(InspectionIntAccidentActivity.this, R.layout.uploadfile_footer, null);
        imagerecyclerview.addFooterView(footview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            // A long or item click opens the photo viewer at the tapped position over the
            // compressed paths.
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(InspectionIntAccidentActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "inspeciton");
                intent.putStringArrayListExtra("url", imageBeanList);
                InspectionIntAccidentActivity.this.startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {
                // The last position is always the "new" tile, so it opens the picker. Any other
                // position opens the delete-preview, which reports back with RESULT_CODE_BACK.
                if (position == imgageadapterlist.size() - 1) {
                    chosepicture();
                } else {
                    Intent intent = new Intent(InspectionIntAccidentActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mSelectPath);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
            }
        });


    }

    /**
     * Checks the NFC id, then the risk type, then the description, and toasts only the first
     * missing one. For example, with an NFC id but an empty riskcode it shows the type message and
     * returns true, which stops the submit.
     */
    private boolean confirmsubmit() {
        if (StringUtil.isEmpty(nfcId)) {
            ToastUtils.showShort(this, getString(R.string.inspeciton_accidentchooselocale));
            return true;
        } else if (StringUtil.isEmpty(riskcode)) {
            ToastUtils.showShort(this, getString(R.string.inspeciton_accidentchoosetype));
            return true;
        } else if (StringUtil.isEmpty(questionDesc)) {
            ToastUtils.showShort(this, getString(R.string.inspeciton_accidentdes));
            return true;
        }
        return false;
    }

    @Override
    public void handlerIntent(Bundle intent) {
        latitude = intent.getDouble("latitude");
        longitude = intent.getDouble("longitude");
        //尝试获取nfc信息
        String nfcInfo = intent.getString("nfcInfo");
        if (StringUtil.isNotEmpty(nfcInfo)) {
            NfcInfoBean NfcInfoBean = new Gson().fromJson(nfcInfo, NfcInfoBean.class);
            locationdes = NfcInfoBean.getLocation();
            nfcId = NfcInfoBean.getNfcId();
            nfcBasisId = NfcInfoBean.getId();
            tvConstructionsite.setText(NfcInfoBean.getLocationDesc());
        } else {
            ToastUtils.showShort(InspectionIntAccidentActivity.this, "传递出错");
        }

    }

    @Nullable
    @Override
    protected InspectionIntAccidentContract.APresenter createPresenter() {
        return new InspectionIntAccidentPresenter(this);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(InspectionIntAccidentActivity.this, msg);
    }

    @Override
    public void showSuccess(String recordId) {
        hideProgressDialog();
        etDescribe.setNumHide();
        tvType.setClickable(false);
        InspectionMessage inspectionMessage = mGson.fromJson(recordId, InspectionMessage.class);
        this.recordId = inspectionMessage.getId();
        if (imagefilelist.size() == 0) {
            ToastUtils.showShort(this, "风险隐患上传成功");
            RxBusUtil.getInstance().send(new AddInspectionEvent());
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadImage(userid, this.recordId, imagefilelist.get(page));
        }

    }

    @Override
    public void uploadError(int error) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (error) {
            case 403:
                ToastUtils.showShort(InspectionIntAccidentActivity.this, getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(InspectionIntAccidentActivity.this, getResources().getString(R.string.show_analysis_error));
                break;
            case 407:
                ToastUtils.showShort(InspectionIntAccidentActivity.this, getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(InspectionIntAccidentActivity.this, getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(InspectionIntAccidentActivity.this, getString(R.string.show_filenlarge_error));
                break;
            default:
                ToastUtils.showShort(InspectionIntAccidentActivity.this, getResources().getString(R.string.show_request_error));
                break;

        }

        RxBusUtil.getInstance().send(new AddInspectionEvent());
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "inspectionInt/" + siteName + "/");
        finish();
    }

    @Override
    public void uplodSuccess(String success) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        page++;
        if (page < imagefilelist.size()) {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadImage(userid, recordId, imagefilelist.get(page));
        } else {
            ToastUtils.showShort(InspectionIntAccidentActivity.this, "风险隐患上传成功");
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "inspectionInt/" + siteName + "/");
            RxBusUtil.getInstance().send(new AddInspectionEvent());
            finish();
        }
    }

    @Override
    public void uploadProgerss(float progerss) {
        Logger.e("上传文件progress" + progerss);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件上传进度:" + Math.round(progerss * 100) + "%");
    }

    @Override
    public void onGetRiskSuccess(String data) {
        if (StringUtil.isNotEmpty(data)) {
            Intent intent = new Intent(InspectionIntAccidentActivity.this, InspectionIntSelectTypeActivity.class);
            intent.putExtra("JSON", data);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 102);
        }
    }


    @Override
    public void returntime(String data) {
        createFile(images, data);
    }

    /**
     * Opens the picker without cropping, limited to photonum items and preselecting mSelectPath.
     */
    private void chosepicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);                        //不进行裁剪
        imagePicker.setSelectLimit(photonum);              //选中数量限制
        Intent intent = new Intent(InspectionIntAccidentActivity.this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, mSelectPath);//已选中的图片
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) { //resultcode ==-1 返回成功 选择风险类型使用
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { //确定
            if (requestCode == 102) {
                riskcode = data.getStringExtra("id");
                tvType.setText(data.getStringExtra("name"));

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                compressGeneration++;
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
                tvPhotonum.setText(getString(R.string.inspeciton_accidentphoto, mSelectPath.size()));
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                compressGeneration++;
                images.clear();
                imagefilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (null != mSelectPath && mSelectPath.size() > 0) {
                    for (ImageItem item : mSelectPath) {
                        images.add(item.path);
                    }
                    getPresenter().getTime();
                } else {
                    // With everything deleted in the preview, the grid is reset to just the "new"
                    // tile, because imageBeanList was cleared above.
                    imgageadapterlist.clear();
                    imgageadapterlist.addAll(imageBeanList);
                    imgageadapterlist.add("new");
                    imageAdapter.refreshData(imgageadapterlist);
                }
                tvPhotonum.setText(getString(R.string.inspeciton_accidentphoto, mSelectPath.size()));

            }
        }
    }

    /**
     * 创建图片文件
     **/
    private void createFile(ArrayList<String> falist, String time) {
        // compressFile runs on one io thread, one file at a time, so the lists keep the selection
        // order. onNext on the main thread adds each file to the lists and refreshes the grid, so
        // images appear as they finish.
        final int generation = compressGeneration;
        // Iterates a copy so later clears of images cannot disturb this run.
        bindSubscription(Observable.from(new ArrayList<>(falist))
                .map(s -> compressFile(new File(s), time))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(File file) {
                        // Results from a selection that has since been replaced are discarded.
                        if (generation != compressGeneration) {
                            return;
                        }
                        // A null file, meaning one with an unsupported extension, is skipped, but
                        // the grid is still redrawn.
                        if (file != null) {
                            imagefilelist.add(file);
                            imageBeanList.add(file.getPath());
                        }
                        // The grid list is rebuilt from imageBeanList with "new" appended last,
                        // keeping the add tile at the end.
                        imgageadapterlist.clear();
                        imgageadapterlist.addAll(imageBeanList);
                        imgageadapterlist.add("new");
                        imageAdapter.refreshData(imgageadapterlist);
                    }
                })
        );
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns a compressed, time-stamped copy for image extensions and null for anything else. The
     * match is case-sensitive: "a.JPG" gives null, and a name with no dot uses the whole name as
     * suffix and also gives null.
     */
    public File compressFile(File file, String time) {

        String suffixName = file.getName().substring(file.getName().lastIndexOf(".") + 1);

        if (suffixName.equals("jpg") || suffixName.equals("png") || suffixName.equals("gif")
                || suffixName.equals("tif") || suffixName.equals("bmp") || suffixName.equals("jpeg")
                || suffixName.equals("webp")) {

            String path = file.getPath();
            // The copy is named by the current milliseconds plus the original extension; for
            // photo.jpg at millis 1000 it ends in "/1000.jpg".
            String filePath = ConstansUrl.DOWNLOADPATH + "inspectionInt/" + siteName + "/" + System.currentTimeMillis() + file.getName()
                    .substring(file.getName().lastIndexOf("."));
            StringBuffer stringBuffer = new StringBuffer();
            // A time of the form "D T" becomes "D W T", where W is the weekday DateUtils gives for
            // D. W is left out when DateUtils returns nothing.
            if (StringUtil.isNotEmpty(time)) {
                String[] str = time.split(" ");
                if (ObjUtil.isNotEmpty(str) && str.length >= 2) {
                    stringBuffer.append(str[0]);
                    stringBuffer.append(" ");
                    if (StringUtil.isNotEmpty(DateUtils.getWeekDay(str[0]))) {
                        stringBuffer.append(DateUtils.getWeekDay(str[0]));
                        stringBuffer.append(" ");
                    }

                    stringBuffer.append(str[1]);
                }
            }

            // With fewer than two space-separated parts the buffer stays empty, so the raw time is
            // used as the stamp.
            if (StringUtil.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(time);
            }

            // The compression quality is 75. If no output file exists afterwards, the original
            // file is returned and used instead.
            String newImagePath = PictureUtil.compressImageAndSigned(path, filePath, 75, stringBuffer.toString());
            File newfile = new File(newImagePath);
            return newfile.exists() ? newfile : file;
        }
        return null;
    }

    /**
     * FileBeans for the offline report, built only in the offline submit branch.
     */
    private RealmList<FileBean> realmList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.getInstance().cancel(this);
    }
}
