/*
 * Records an attendance entry. It locates the device, turns the fix into an address and a list of
 * nearby POIs, and marks the entry abnormal when the fix is out of range of the company's
 * attendance addresses. It then submits status, note, device UUID and optional photos through
 * CheckoutPresenter. The LocationUtil callback getLocation moves the map, requests the company
 * addresses and starts reverse geocoding, and addOverlay redraws the markers and decides abnormal.
 * When isCanFace is "1", submit first goes through FaceContrastActivity; otherwise it calls
 * initSubimt directly. After showSuccess returns the record id, images upload one per uplodSuccess
 * callback, the face image goes last, and isUploading blocks repeat submits until the chain ends.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.almevel.klt.data.bean.CompanyAddressBean;
import com.almevel.klt.data.bean.event.AttendanceEvent;
import com.almevel.klt.data.bean.event.RefereshClickEvent;
import com.almevel.klt.feature.attendanceNew.CheckoutContract;
import com.almevel.klt.feature.attendanceNew.adapter.TimeCardImageAdapter;
import com.almevel.klt.feature.attendanceNew.model.AttendanceBean;
import com.almevel.klt.feature.attendanceNew.presenter.CheckoutPresenter;
import com.almevel.klt.feature.face.activity.ArcfaceActivity;
import com.almevel.klt.feature.face.activity.FaceContrastActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.DeviceUuidFactory;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.InputUtils;
import com.almevel.klt.util.LocationUtil;
import com.almevel.klt.util.NetworkUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.SoftHideKeyBoardUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.SystemUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.MultiSelectDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤提交界面
 */

public class CheckoutActivity extends BaseActivity<CheckoutPresenter> implements CheckoutContract.IView,LocationUtil.CallBack{

    /**
     * Request code for ImagePreviewDelActivity. Its result is taken in onActivityResult only when
     * the result code is 1005.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int MODE_UPDATE = 2;
    public static final int MODE_CHECKOUT = 1;
    /**
     * 状态，1为正常，2为请假，3为出差，4为其他
     */
    private String status = "1";
    /**
     * Kept in a field so that onDestroy can dismiss the dialog if it is still showing.
     */
    private EasyAlertDialog gpsDialog = null;
    /**
     * These view fields are assigned by CheckoutActivity$$ViewBinder from
     * R.layout.activity_checkout and set back to null by its unbind.
     */
    @Bind(R.id.mv_map)
    MapView mvMap;
    @Bind(R.id.iv_close)
    ImageView ivClose;//关闭
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;//刷新
    @Bind(R.id.tv_time)
    TextView tvTime;//   时间钟表
    @Bind(R.id.tv_date)
    TextView tvDate;//   日期
    @Bind(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.iv_point)
    ImageView ivPoint;
    @Bind(R.id.tv_location_desc)
    TextView tvLocationDesc;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.iv_rightarrow)
    ImageView ivRightarrow;
    @Bind(R.id.rl_status)
    RelativeLayout rlStatus;
    @Bind(R.id.tv_note_text)
    TextView tvNoteText;
    @Bind(R.id.et_note)
    EditText etNote;
    @Bind(R.id.tv_note_count)
    TextView tvNoteCount;
    @Bind(R.id.rl_note)
    RelativeLayout rlNote;
    @Bind(R.id.tv_image_text)
    TextView tvImageText;
    @Bind(R.id.recycler_image)
    RecyclerView recyclerImage;
    @Bind(R.id.rl_image)
    RelativeLayout rlImage;
    @Bind(R.id.rl_info)
    LinearLayout rlInfo;
    @Bind(R.id.rl_total)
    RelativeLayout rlTotal;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.scroller)
    NestedScrollView scroller;

    /**
     * Request code for ImageGridActivity. Its result is taken only together with result code 1004.
     * The face check uses the separate code 0x440.
     */
    public static final int REQUEST_IMAGE = 0;
    /**
     * type and id come from the intent extras and are passed unchanged to the presenter's submit.
     */
    private String type;
    private String id;
    private TimeCardImageAdapter adapter;
    MultiSelectDialog dialog;
    /**
     * Taken from mvMap in initMap. refresh and addOverlay draw on it.
     */
    private AMap aMap;
    private String attendanid;
    private LatLng mPos;
    private String locationDesc;
    private GeocodeSearch geocoderSearch;
    private String note;
    /**
     * Read with getInt, so it is 0 when the extra is absent. It is sent to the server as a string.
     */
    private int startMode;
    /**
     * Set only by refresh, so both stay 0 until the first fix or POI choice. The submit checks
     * reject any value at or below 0.
     */
    private double latitude, longitude;
    private String userId;
    private LocationUtil locationUtil;
    private DeviceUuidFactory mDeviceUuidFactory;
    private Gson mGson;
    String location;
    private boolean locateSuccess;
    /**
     * Index of the image in imagefilelist that is currently uploading. It is reset to 0 whenever a
     * picker result rebuilds the selection.
     */
    private int page = 0;
    private PopupWindow popupWindow;
    /**
     * Rows shown by the image grid. The last row is always the "add" placeholder built with true.
     */
    private List<AttendanceBean.AttendanceFileListBean> imgList = new ArrayList<>();
    /**
     * Files to upload, in the same order as the non-placeholder rows of imgList.
     */
    private List<File> imagefilelist = new ArrayList<>();
    /**
     * Current picker selection. It is null until the first pick and is passed back to the picker
     * and the preview so they start from it.
     */
    private ArrayList<ImageItem> mSelectPath = null;
    private int photonum = 9;
    /**
     * Last successful reverse-geocode result. selectLocation reads its POI list by position.
     */
    RegeocodeResult locationResult = null;
    boolean regeocodeSuccess;
    private String isCanFace;//是否开启人脸识别

    /**
     * getString gives null for a missing key. A null isCanFace never equals "1", so submit then
     * skips the face check.
     */
    @Override
    public void handlerIntent(Bundle extras) {
        type = extras.getString("type");
        id = extras.getString("id");
        startMode = extras.getInt("startMode");
        isCanFace = extras.getString("isCanFace");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_checkout;
    }

    @Nullable
    @Override
    protected CheckoutPresenter createPresenter() {
        return new CheckoutPresenter(this);
    }

    /**
     * The "locating" progress dialog is shown before initView because initMap may start locating
     * at once. getLocation or the failed-check branch hides it again.
     */
    @Override
    public void initUiAndListener() {

        showProgressDialog("正在定位");
        mDeviceUuidFactory = new DeviceUuidFactory(this);
        initView();
        userId = UserInfoCache.getMyUserInfo().getId();
        Message message = handler.obtainMessage();
        message = Message.obtain();
        message.what = 2;
        // A message with what=2 starts the handler's self-rescheduling clock update, which then
        // repeats every minute.
        handler.sendMessage(message);
        // Sends a RefereshClickEvent on the app's Rx bus as the screen starts.
        RxBusUtil.getInstance().send(new RefereshClickEvent());
        saveUUidAsFile();
        SoftHideKeyBoardUtil.assistActivity(this);

    }


    private EasyAlertDialog noticeDialog=null;


    /**
     * Returns true only when the network is available and location services are on, and in that
     * case does nothing else. Each call resets regeocodeSuccess and locateSuccess. With no
     * network, it shows a toast, sets the location text and hides the progress dialog. With the
     * network up but location services off, it shows a dialog instead.
     */
    private boolean checkForNetWorkAndGps() {
        regeocodeSuccess = false;
        locateSuccess = false;
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!LocationUtil.isGpsEnable(this)) {
                gpsDialog = EasyAlertDialogHelper.createOkCancelDiolag(this, null, "位置服务未开启，是否打开?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        tvLocation.setText("未开启位置服务，定位失败");
                        ToastUtils.showShort(CheckoutActivity.this, "未开启位置服务,定位失败");
                    }

                    @Override
                    public void doOkAction() {
                        // The OK button opens the system location settings. The result arm for
                        // request code 1315 rechecks network and location services when the user
                        // comes back.
                        LocationUtil.openGpsSetting(CheckoutActivity.this);
                    }
                });
                gpsDialog.show();
                // The description text is cleared, so intiSubimtInfo and intiSubimtInfos refuse to
                // submit until a new fix fills it in.
                tvLocationDesc.setText("");
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtils.showShort(this, "网络异常，请检查网络是否连接,并尝试重新定位");
            tvLocation.setText("网络异常，请检查网络设置");
            tvLocationDesc.setText("");
            hideProgressDialog();
            return false;
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // Order matters here. initUiComponent builds the map and may start locating, and
        // initRxBind then subscribes to the clicks on the views that are already bound.
        setFullScreen();
        initUiComponent();
        initRxBind();
        getTitleBar().setVisibility(View.GONE);
        Logger.e("11111111111111111111111");

    }



    /**
     * 界面组件初始化
     */
    private void initUiComponent() {
        // Both texts are overwritten shortly after: initMap rewrites the date and the handler
        // rewrites the time.
        tvDate.setText(DateUtils.getCurrentDate() + " " + DateUtils.getCurrentWeek());
        tvTime.setText(DateUtils.getCurrentTime());
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the note at 200 characters. For example, pasting 250 characters keeps
                // characters 0 to 199 and moves the cursor to 200. The setText call runs this
                // callback again with length 200, and the else branch then shows "200/200".
                String s1 = s.toString();
                if (s1.length() > 200) {
                    tvNoteCount.setText("200/200");
                    etNote.setText(etNote.getText().toString().substring(0, 200));
                    etNote.setSelection(200);
                } else {
                    tvNoteCount.setText(s1.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initRecycler();
        initMap();
    }

    private void initRecycler() {
        // The placeholder is added first so that an empty selection still shows an "add" cell.
        imgList.add(new AttendanceBean.AttendanceFileListBean(true));
        adapter = new TimeCardImageAdapter(CheckoutActivity.this, 2);
        adapter.refreshData(imgList);
        adapter.setListener(new TimeCardImageAdapter.OnViewHolderClickListener() {
            @Override
            public void onClick(int pos) {
                // Opens the preview on the current selection at the tapped position. Deletions
                // made there come back through the REQUEST_CODE_PREVIEW branch.
                Intent intentPreview = new Intent(CheckoutActivity.this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", mSelectPath);
                intentPreview.putExtra("selected_image_position", pos);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
            }

            @Override
            public void onDefaultClick() {
                // Tapping the placeholder cell opens the picker.
                chosepicture();
            }
        });
        recyclerImage.setLayoutManager(new GridLayoutManager(CheckoutActivity.this, 4));
        recyclerImage.setAdapter(adapter);
    }


    private void initMap() {
        if (ObjUtil.isNotEmpty(mvMap)) {
            // The MapView must receive onCreate before getMap is called, as the AMap map view
            // requires.
            mvMap.onCreate(null);
        }
        aMap = mvMap.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        geocoderSearch = new GeocodeSearch(this);
        locationUtil = new LocationUtil(this);
        // Location is initialised even when the checks fail, but is passed false. Only the failing
        // branch hides the progress dialog here; the success path leaves it to getLocation.
        if (checkForNetWorkAndGps()) {
            locationUtil.initLocation(true);
        } else {
            locationUtil.initLocation(false);
            hideProgressDialog();
        }
        // Takes characters 5 to 9 of the current-time string, so it depends on DateUtils returning
        // a fixed-width format.
        tvDate.setText(DateUtils.getCurrentTime().substring(5,10)+" "+ DateUtils.getCurrentWeek());
        // 触摸地图时禁止外层滚动视图拦截事件
        aMap.setOnMapTouchListener(motionEvent -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scroller.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    scroller.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        });
    }


    /**
     * view控件
     *
     */
    private void initRxBind() {
        //关闭界面
        bindSubscription(RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            finish();

        }));

        //刷新定位
        bindSubscription(RxView.clicks(ivRefresh).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Locating is restarted only when network and location services are both available.
            if (checkForNetWorkAndGps()) {
                locationUtil.stratLocation();
            }
        }));

        //点 击 提 交
        bindSubscription(RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Only the exact string "1", compared ignoring case, routes submit through face
            // verification.
            if("1".equalsIgnoreCase(isCanFace)){
                intiSubimtInfo();
            }else{
                intiSubimtInfos();
            }
        }));
        //请假状态
        bindSubscription(RxView.clicks(rlStatus).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if(InputUtils.isSoftInputShow(this)){
                InputUtils.hideInput(this);
            }
            chooseStatus();
        }));


        bindSubscription(RxView.clicks(rlLocation).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {

            // The POI list opens only when a reverse-geocode result has already built dialog and
            // the network and location checks pass again.
            if((ObjUtil.isNotEmpty(dialog)&&checkForNetWorkAndGps())){
                dialog.show();
            }else{
                ToastUtils.showShort(this,"poi信息获取失败。");
            }

        }));

        // rlLocation starts disabled, so its click subscription does not fire while it stays
        // disabled.
        rlLocation.setEnabled(false);

    }

    /**
     * Submits through the face check. Both coordinates must be above 0, which also rejects the
     * unset default of 0, and the location description must not be empty. A click while
     * isUploading is set only shows a toast.
     */
    private void intiSubimtInfo() {
        if(!isUploading) {
            if (latitude > 0 && longitude > 0 && StringUtil.isNotEmpty(tvLocationDesc.getText().toString())) {
                // Request code 0x440. onActivityResult acts on it only when the result code is
                // 0x441.
                startActivityForResult(new Intent(CheckoutActivity.this, FaceContrastActivity.class), 0x440);
            } else if (latitude <= 0 || longitude <= 0) {
                ToastUtils.showShort(this, "经纬度数据获取异常，请尝试重新定位");
            } else {
                ToastUtils.showShort(this, "获取位置信息失败，请检查定位权限是否开启或网络是否连接,并尝试重新定位");
            }
        }else{
            ToastUtils.showShort(this,"正在上传，请勿重复点击");
        }
    }


    /**
     * Applies the same checks as intiSubimtInfo but calls initSubimt directly, with no face step.
     */
    private void intiSubimtInfos() {
        if(!isUploading) {
            if (latitude > 0 && longitude > 0 && StringUtil.isNotEmpty(tvLocationDesc.getText().toString())) {
                initSubimt();
            } else if (latitude <= 0 || longitude <= 0) {
                ToastUtils.showShort(this, "经纬度数据获取异常，请尝试重新定位");
            } else {
                ToastUtils.showShort(this, "获取位置信息失败，请检查定位权限是否开启或网络是否连接,并尝试重新定位");
            }
        }else{
            ToastUtils.showShort(this,"正在上传，请勿重复点击");
        }
    }


    /**
     * Set from the face result. When true, showSuccess and uplodSuccess also upload the file at
     * KAO_QIN_FACE_PATH.
     */
    private boolean isHaveFace = false;//是否识别人脸成功

    /**
     * Set to true in initSubimt. It is set back to false when the upload chain finishes or an
     * upload fails.
     */
    private boolean isUploading = false;

    /**
     * 提交信息
     */
    private void initSubimt() {
        // Note and description are read from the views at this moment. abnormal is sent as "1" or
        // "0". The device UUID is sent when present and an empty string is sent otherwise.
        showProgressDialog("正在提交");
        note = etNote.getText().toString();
        locationDesc = tvLocationDesc.getText().toString();
        isUploading = true;
        if(ObjUtil.isNotEmpty(mDeviceUuidFactory.getDeviceUuid())&&StringUtil.isNotEmpty(mDeviceUuidFactory.getDeviceUuid().toString())){
            Logger.e("我得到的UUID="+mDeviceUuidFactory.getDeviceUuid().toString());
            getPresenter().submit(latitude, longitude, locationDesc, userId, note, type, status,abnormal?"1":"0",mDeviceUuidFactory.getDeviceUuid().toString(), startMode+"", id);
        }else{
            getPresenter().submit(latitude, longitude, locationDesc, userId, note, type, status,abnormal?"1":"0", "", startMode+"", id);
        }

    }


    /**
     * Writes the current minute, "debug" or "release" depending on the build, and the device UUID,
     * followed by a blank line, to uuid_record.txt. The directory is created first if it does not
     * exist.
     */
    private void saveUUidAsFile() {
        File courseDir = new File(ConstansUrl.UUIDDOWNLOADPATH);
        if (!courseDir.exists()) {
            courseDir.mkdirs();
        }
        FileUtil.writeFileData(ConstansUrl.UUIDDOWNLOADPATH + "uuid_record.txt", DateUtils.getCurrentMin()+ "\n"
                        + (SystemUtil.isApkInDebug(this) ? "debug" : "release") + "\n"
                        + mDeviceUuidFactory.getDeviceUuid().toString() + "\n" + "\n");
    }

    private LatLng point;

    /**
     * This is the only place that writes latitude and longitude. It also zooms the camera to level
     * 17 and redraws the markers through addOverlay.
     */
    private void refresh(LatLng point) {
        this.point = point;
        latitude = point.latitude;
        longitude = point.longitude;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 17));
        addOverlay();
    }

    /**
     * 选择图片
     */
    private void chosepicture() {
        // ImagePicker is a shared instance, so crop and the 9-image limit are set again on every
        // pick. The current selection is passed in so it appears preselected.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(CheckoutActivity.this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    @Override
    public void setResult() {

    }

    /**
     * 状态列表
     */
    private void chooseStatus() {

        View v = View.inflate(CheckoutActivity.this, R.layout.popwindow_attendancestatus, null);
        Button btnNormal = (Button) v.findViewById(R.id.btn_normal);
        Button btnGoout = (Button) v.findViewById(R.id.btn_goout);
        Button btnBusiness = (Button) v.findViewById(R.id.btn_business);
        Button btnother = (Button) v.findViewById(R.id.btn_other);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.up_down_dialogAnim);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(rlTotal, Gravity.BOTTOM, 0, 0);
        bindSubscription(RxView.clicks(btnNormal).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            tvStatus.setText(getString(R.string.status_normal));
            status = "1";
            popupWindow.dismiss();
        }));
        bindSubscription(RxView.clicks(btnGoout).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            tvStatus.setText(getString(R.string.status_leave));
            status = "2";
            popupWindow.dismiss();
        }));
        bindSubscription(RxView.clicks(btnBusiness).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            tvStatus.setText(getString(R.string.status_business));
            status = "3";
            popupWindow.dismiss();
        }));
        bindSubscription(RxView.clicks(btnother).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            tvStatus.setText(getString(R.string.status_other));
            status = "4";
            popupWindow.dismiss();
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first. 1004 comes with a picker result and 1005 with a
        // preview result. The other arms match the settings return (1315) or the face check
        // (0x440/0x441).
        if (resultCode == 1004) {
            if ((data != null && requestCode == REQUEST_IMAGE) || resultCode == 1005) {
                // The selection replaces the old one completely. Both lists are cleared and page
                // goes back to 0 before the new paths are added.
                imagefilelist.clear();
                imgList.clear();
                page = 0;
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (ObjUtil.isNotEmpty(mSelectPath)) {
                    for (ImageItem imageItem : mSelectPath) {
                        imgList.add(new AttendanceBean.AttendanceFileListBean(imageItem.path));
                        imagefilelist.add(new File(imageItem.path));
                    }
                    imgList.add(new AttendanceBean.AttendanceFileListBean(true));
                    adapter.refreshData(imgList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 1005) {
            if ((data != null && requestCode == REQUEST_CODE_PREVIEW)) {
                imgList.clear();
                imagefilelist.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (ObjUtil.isNotEmpty(mSelectPath)) {
                    for (ImageItem imageItem : mSelectPath) {
                        imgList.add(new AttendanceBean.AttendanceFileListBean(imageItem.path));
                        imagefilelist.add(new File(imageItem.path));
                    }
                }
                // The placeholder is added again whenever a list came back, even an empty one.
                // Deleting every image in the preview therefore leaves only the "add" cell.
                if (mSelectPath != null) {
                    imgList.add(new AttendanceBean.AttendanceFileListBean(true));
                    adapter.refreshData(imgList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1315) {//从设置页返回后重新检查网络和定位服务
            if (NetworkUtils.isNetworkAvailable(this) && LocationUtil.isGpsEnable(this)) {
                locationUtil.stratLocation();
            } else if (!NetworkUtils.isNetworkAvailable(this)) {
                tvLocation.setText("网络异常，请检查网络设置");
            } else {
                tvLocation.setText("未开启位置服务，定位失败");
            }
        }else if(requestCode == 0x440 && resultCode == 0x441){
            // "isok" equal to "1" means the face matched. The submit then runs and the face image
            // is queued for upload.
            if("1".equalsIgnoreCase(data.getStringExtra("isok"))){
                isHaveFace = true;
                initSubimt();
            }else{
                isHaveFace = false;
                ToastUtils.showShort(this,"人脸识别未通过，请重新提交考勤");
            }

        }
    }

    /**
     * Every error from the presenter shows a toast and closes the screen.
     */
    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtils.showShort(CheckoutActivity.this, errorMsg);
        finish();
    }

    @Override
    public void showSuccess(String msg) {
        hideProgressDialog();
        etNote.setText("");
        // The response is parsed as an AttendanceBean. Its id is the record to which every later
        // file upload is attached.
        attendanid = new Gson().fromJson(msg, AttendanceBean.class).getId();
        // With no images, and either no face check or no face file, the record is complete at
        // once.
        if (ObjUtil.isEmpty(imagefilelist) && !(isHaveFace && new File(ConstansUrl.KAO_QIN_FACE_PATH).exists())) {
            isUploading = false;
            ToastUtils.showShort(CheckoutActivity.this, "考勤记录上传成功");
            RxBusUtil.getInstance().send(new AttendanceEvent());
            finish();
        } else if (ObjUtil.isNotEmpty(imagefilelist)) {
            showProgressDialog("文件上传中: 0/" + imagefilelist.size());
            // Starts the upload chain with imagefilelist.get(page). The last argument "0" marks an
            // ordinary image, and "1" is used for the face file.
            getPresenter().uploadfile(attendanid, "", imagefilelist.get(page),"0");
        }


        // When there is only a face image, it uploads alone. isHaveFace stays true, so
        // uplodSuccess takes its first branch and finishes.
        if(isHaveFace && ObjUtil.isEmpty(imagefilelist)){
            File mFile = new File(ConstansUrl.KAO_QIN_FACE_PATH);
            if(mFile.exists()){
                showProgressDialog("文件上传中: 0/1");
                getPresenter().uploadfile(attendanid, "", mFile,"1");
            }
        }
    }

    @Override
    public void uploadError(int errorCode) {
        hideProgressDialog();
        tvSubmit.setVisibility(View.VISIBLE);
        switch (errorCode) {
            case 403:

                break;
            case 407:
                ToastUtils.showShort(CheckoutActivity.this, getString(R.string.show_fileupload_error));
                break;
            case 409:
                ToastUtils.showShort(CheckoutActivity.this, getString(R.string.show_filenlarge_error));
                break;
            case 406:
                ToastUtils.showShort(CheckoutActivity.this, getResources().getString(R.string.show_analysis_error));
                break;
            case 408:
                ToastUtils.showShort(CheckoutActivity.this, getString(R.string.show_filenotfind_error));
                break;
            default:
                ToastUtils.showShort(CheckoutActivity.this, getResources().getString(R.string.show_request_error));
                break;
        }
        isUploading = false;
        RxBusUtil.getInstance().send(new AttendanceEvent());
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();
    }

    @Override
    public void uplodSuccess(String s) {

        // Handles the face-only upload started by showSuccess. The images-then-face chain clears
        // isHaveFace before the face upload, so it never reaches this branch.
        if(isHaveFace&&imagefilelist.size()==0){
            hideProgressDialog();
            showProgressDialog("文件上传中");
            isUploading = false;
            ToastUtils.showShort(CheckoutActivity.this, "考勤文件上传成功");
            RxBusUtil.getInstance().send(new AttendanceEvent());
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            finish();
        }else {
            // page++ inside the string shows the old value and then advances. With 3 files, the
            // successes show "0/3", "1/3" and "2/3", then page reaches 3 and the face file, if
            // any, uploads before the screen finishes.
            showProgressDialog("文件上传中: " + page++ + "/" + imagefilelist.size());
            if (page < imagefilelist.size()) {
                getPresenter().uploadfile(attendanid, "", imagefilelist.get(page), "0");
            } else if (isHaveFace && new File(ConstansUrl.KAO_QIN_FACE_PATH).exists()) {
                // isHaveFace is cleared before the face upload. The next success then takes the
                // else branch with page past the end and finishes.
                isHaveFace = false;
                getPresenter().uploadfile(attendanid, "", new File(ConstansUrl.KAO_QIN_FACE_PATH), "1");
            } else {
                hideProgressDialog();
                isUploading = false;
                ToastUtils.showShort(CheckoutActivity.this, "考勤文件上传成功");
                RxBusUtil.getInstance().send(new AttendanceEvent());
                FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
                finish();
            }
        }
    }

    @Override
    public void uploadProgerss(float v) {
        Logger.e("上传文件progress" + v);
    }

    @Override
    public void downloadSuccess() {

    }

    @Override
    public void downloadError(int errorCode) {

    }

    @Override
    public void downProgerss(float v) {

    }

    @Override
    public void returntime(String time) {

    }

    /**
     * Replaced in full on each address response. addOverlay picks the nearest entry from this
     * list.
     */
    private List<CompanyAddressBean> mCompanyAddressBeans = new ArrayList<>();

    /**
     * 获取公司地址列表成功
     * @param s
     */
    @Override
    public void getCompanyAddressSuccess(String s) {
        mCompanyAddressBeans.clear();
        JSONArray mArray = null;
        try {
            if(ObjUtil.isEmpty(mGson)){
                mGson = new Gson();
            }
            mArray = new JSONArray(s);
            for(int i = 0 ;i<mArray.length();i++){
                JSONObject mObj = mArray.getJSONObject(i);
                CompanyAddressBean mCompanyAddressBean = mGson.fromJson(mObj.toString(), CompanyAddressBean.class);
                mCompanyAddressBeans.add(mCompanyAddressBean);
            }
            addOverlay();
        } catch (JSONException e) {
            showError("解析错误");
            e.printStackTrace();
        }
    }

    @Override
    public void getCompanyAddressError(String errorMess) {

    }

    //获取用户是否已提交人脸识别信息方法成功
    @Override
    public void getUserFaceInfoDateSuccess(String string) {
        try {
            JSONObject mJSONObject = new JSONObject(string);
            if(mJSONObject.getInt("code") == 200){//请求成功
                JSONObject mObj = mJSONObject.getJSONObject("data");
                if(ObjUtil.isNotEmpty(mObj.getString("faceIdentifyCode"))&&mObj.getString("faceIdentifyCode").length()>0){//有人脸信息
                    intiSubimtInfo();
                }else{
                    intiSubimtInfos();
                }
            }else{
                getUserFaceInfoDateError(mJSONObject.getString("msg"));
            }
        } catch (JSONException mE) {
            mE.printStackTrace();
        }
    }

    @Override
    public void getUserFaceInfoDateError(String errorMsg) {
        ToastUtils.showShort(this,errorMsg);
    }

    @Override
    public void onLocateSuccess(String desc) {

    }

    @Override
    public void onLocateError(String errorText) {


    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void getLocation(double lon, double lat, String desc) {
        locateSuccess = true;
        hideProgressDialog();
        locationDesc = desc;
        mPos = new LatLng(lat, lon);
        point = new LatLng(lat, lon);
        tvLocationDesc.setText(locationDesc);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany())&&StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())){
            Logger.e("22222222222222222222");
            getPresenter().getCompanyAddress(UserInfoCache.getMyUserInfo().getCompany().getId());
        }
        refresh(point);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        if(NetworkUtils.isNetworkAvailable(this)){
            getLocation(latLonPoint);
        }else{
            ToastUtils.showShort(this,"网络异常，请检查网络是否连接,并尝试重新定位");
        }
    }

    private void getLocation(LatLonPoint latLonPoint) {
        if (ObjUtil.isNotEmpty(latLonPoint)) {
            Logger.e(latLonPoint.toString());
            // Searches POIs within 500 metres of the fix, and GeocodeSearch.GPS gives the type of
            // the input coordinates. The listener is set again on every call. The progress dialog
            // shown after the request is hidden in the callback.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.GPS);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    hideProgressDialog();
                    List<String> titles = new ArrayList<>();
                    List<String> items = new ArrayList<>();
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && ObjUtil.isNotEmpty(result) && ObjUtil.isNotEmpty(result.getRegeocodeAddress())) {
                        locationResult = result;
                        regeocodeSuccess = true;
                        location = result.getRegeocodeAddress().getFormatAddress();
                        // The formatted address fills tvLocation only while it is empty, so a
                        // company name already shown by addOverlay is kept.
                        if(StringUtil.isEmpty(tvLocation.getText().toString())){
                            tvLocation.setText(location);
                        }
                        for (PoiItem poiItem : result.getRegeocodeAddress().getPois()) {
                            titles.add(poiItem.getTitle());
                            items.add(poiItem.getSnippet());
                        }

                        // Each successful result rebuilds the POI dialog from the same POI list
                        // that selectLocation indexes, so a tapped position matches the right POI.
                        // A failed search keeps any earlier dialog.
                        dialog = new MultiSelectDialog(CheckoutActivity.this, titles.toArray(new String[]{}),items.toArray(new String[]{}), (parent, view, position, id) -> {
                            selectLocation(position);
                            dialog.dismiss();
                        });
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    hideProgressDialog();
                    ToastUtils.showShort(CheckoutActivity.this, result.toString());

                }
            });
            geocoderSearch.getFromLocationAsyn(query);
            showProgressDialog();
        }
    }

    /**
     * 选择位置
     *
     */
    final void selectLocation(int position) {
        PoiItem poiItem = locationResult.getRegeocodeAddress().getPois().get(position);
        tvLocation.setText(poiItem.getTitle());
        tvLocationDesc.setText(poiItem.getSnippet());
        point = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        refresh(point);
    }

    @Override
    public void onLocateFail() {
        locateSuccess = false;
        tvLocation.setText("获取位置信息失败");
        tvLocationDesc.setText("获取位置信息失败");
    }

    /**
     * Does nothing until point is set. It clears the map, marks the fix, and marks every company
     * address that has both coordinates. It then keeps the nearest one by straight-line distance
     * in metres. With an empty address list, abnormal keeps its previous value.
     */
    private void addOverlay() {
        if (ObjUtil.isEmpty(point)) {
            return;
        }
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.public_btn_addi_nor));
        aMap.addMarker(markerOptions);

        CompanyAddressBean mCompanyAddressBean = null;

        // -1 means no distance has been measured yet. Real distances are never negative, so the
        // first address that qualifies always replaces it.
        float militerminal = -1;

        if(mCompanyAddressBeans.size()>0){
            for(int i = 0 ;i<mCompanyAddressBeans.size();i++){
                if(StringUtil.isNotEmpty(mCompanyAddressBeans.get(i).getLatItude())&&StringUtil.isNotEmpty(mCompanyAddressBeans.get(i).getLongItude())){
                    MarkerOptions mQYMarkerOptions = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(mCompanyAddressBeans.get(i).getLatItude()),Double.parseDouble(mCompanyAddressBeans.get(i).getLongItude())))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.map_img_mylocation_nor))
                            .snippet(mCompanyAddressBeans.get(i).getAttendanceDesc());
                    aMap.addMarker(mQYMarkerOptions);
                    float mi = AMapUtils.calculateLineDistance(point,new LatLng(Double.parseDouble(mCompanyAddressBeans.get(i).getLatItude()),Double.parseDouble(mCompanyAddressBeans.get(i).getLongItude())));

                    if(militerminal==-1) {
                        mCompanyAddressBean = mCompanyAddressBeans.get(i);
                        militerminal = mi;
                    }else if(mi<militerminal){
                        militerminal = mi;
                        mCompanyAddressBean = mCompanyAddressBeans.get(i);
                    }
                }
            }
            // The range is the nearest address's meter value, or 500 when that value is 0. For
            // example, the nearest address is 320 m away: with meter 0 the limit is 500, so the
            // entry is normal; with meter 300 it is abnormal.
            int mAttendanceMeter = 500;
            if(ObjUtil.isNotEmpty(mCompanyAddressBean)&&mCompanyAddressBean.getMeter()!=0){
                mAttendanceMeter = mCompanyAddressBean.getMeter();
            }

            if(ObjUtil.isNotEmpty(mCompanyAddressBean)&&(militerminal<mAttendanceMeter)){//在范围内
                Logger.e("<500米啊啊啊啊啊啊"+mCompanyAddressBean.toString()+militerminal);
                // abnormal is sent to the server as "1" or "0" by initSubimt.
                abnormal = false;
                locationDesc = mCompanyAddressBean.getAddressDesc();
                tvLocationDesc.setText(mCompanyAddressBean.getAddressDesc());
                tvLocation.setText(mCompanyAddressBean.getAttendanceDesc());
            }else{//超出远范围
                Logger.e(">500米啊啊啊啊啊啊"+mCompanyAddressBean+militerminal);
                abnormal =true;
                if(StringUtil.isNotEmpty(location)&&StringUtil.isEmpty(tvLocation.getText().toString())){
                    tvLocation.setText(location);
                }
            }
        }

    }

    /**
     * 是否异常标志
     */
    private boolean abnormal = false;

    /**
     * For what=2, it shows characters 11 to 15 of the current-time string and posts the same
     * message again 60 seconds later. This gives the repeating clock update.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    tvTime.setText(DateUtils.getCurrentTime().substring(11,16));
                    handler.sendEmptyMessageDelayed(2, 60*1000);
                    break;
            }
        }
    };



    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing the pending messages stops the minute loop, so it cannot touch the views
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Cancels the HTTP requests made for this activity and stops location updates. The map and
        // any open dialogs are released before super.onDestroy.
        HttpUtils.getInstance().cancel(this);
        if (ObjUtil.isNotEmpty(locationUtil)) {
            locationUtil.unregister();
        }
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onDestroy();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        HttpUtils.getInstance().cancel(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onResume();
        }

        super.onResume();


    }

    @Override
    public void onPause() {
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly. The event is still passed on to the
        // superclass.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the user to register a face. OK opens ArcfaceActivity, and cancel only closes the
     * dialog.
     */
    private void showdialog(){
        noticeDialog=EasyAlertDialogHelper.createOkCancelDiolag(this, null, "尊敬的用户，您还未注册人脸，请开始注册", this.getString(R.string.confirm), this.getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
                noticeDialog.dismiss();
            }

            @Override
            public void doOkAction() {
                startActivity(new Intent(CheckoutActivity.this,ArcfaceActivity.class));
            }
        });
        noticeDialog.show();
    }
}
