/*
 * Screen for recording one inspection at a card point: a reader types a card id into an edit text,
 * ending it with a newline. The id is looked up through the presenter when online, or in the local
 * database when offline. The presenter answers through showSuccess and showError, keyed by the
 * action constants. The normal button submits the result, or stores an offline record and closes.
 * The abnormal button opens the accident screen with the location and the card as JSON.
 * nfcInfoBean, mNfcId and the coordinates written by the location listener are shared by all of
 * these paths, and an AddInspectionEvent on the bus closes the screen.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.NfcCardLocalBean;
import com.almevel.klt.data.bean.OnlineBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.inspectionInt.InspectionIntContract;
import com.almevel.klt.feature.inspectionInt.bean.NfcInfoBean;
import com.almevel.klt.feature.inspectionInt.event.AddInspectionEvent;
import com.almevel.klt.feature.inspectionInt.presenter.InspectionIntPresenter;
import com.almevel.klt.util.MapUtil;
import com.almevel.klt.util.NetworkUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class InspectionIntNormalActivity extends BaseActivity<InspectionIntPresenter> implements InspectionIntContract.IView {

    /**
     * doOkAction uses these extra keys to pass latitude, longitude and the scanned card id to the
     * registration screen.
     */
    public static final String LAT = "LAT";
    public static final String LON = "LON";
    public static final String NFC = "NFC";
    //读卡输入框
    @Bind(R.id.et_read)
    EditText edRead;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text_loading)
    TextView textLoading;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.text_normal)
    TextView textNormal;
    @Bind(R.id.text_abnormal)
    TextView textAbnormal;
    @Bind(R.id.linearLayout_bottom)
    LinearLayout linearLayoutBottom;
    @Bind(R.id.layout_content)
    RelativeLayout layoutContent;
    /**
     * 定位信息
     */
    private double longitude;
    /**
     * Both coordinates stay 0.0 until the first fix arrives, and each button reads whatever values
     * are present when it is clicked.
     */
    private double latitude;
    /**
     * This starts empty and is filled only by a successful fix while online, so the accident
     * screen may receive an empty string.
     */
    private String locationdes = "";
    /**
     * 从服务器或本地得到的nfc卡信息
     */
    private NfcInfoBean nfcInfoBean;
    //登录的人员信息
    private UserInfo myUserInfo;
    /**
     * initLocation replaces this client on every call, and unregister releases it.
     */
    private AMapLocationClient mLocClient;
    /**
     * initDialog builds this once, and showSuccess shows it again each time an unknown card is
     * reported.
     */
    private EasyAlertDialog dialog;
    //nfcid
    private String mNfcId;
    //请求回调类型
    public static final int ACTION_GET_INFO = 0;
    public static final int ACTION_SUBMIT = 1;


    /**
     * Nothing is read from the launching intent, because the location and the card come from the
     * sensors and the reader.
     */
    @Override
    public void handlerIntent(Bundle intent) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_inspection;
    }

    /**
     * The user is cached before any click handler needs its id, and the dialog is built before a
     * lookup can call dialog.show.
     */
    @Override
    public void initUiAndListener() {
        //自定义简单顶部导航标题
        getTitleBar().setSimpleMode("智能巡检");
        // If no user is cached, the screen toasts and logs out, and myUserInfo stays null.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            myUserInfo = UserInfoCache.getMyUserInfo();
        } else {
            ToastUtils.showShort(InspectionIntNormalActivity.this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
        initReaderED();
        textLoading.setVisibility(View.GONE);
        initLocation();
        initDialog();
        //正常按钮监听事件
        bindSubscription(RxView.clicks(textNormal).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (ObjUtil.isEmpty(nfcInfoBean)) {
                ToastUtils.showShort(InspectionIntNormalActivity.this, "请先刷卡");
                return;
            }
            // When online, the submit result comes back through showSuccess with ACTION_SUBMIT,
            // which posts the event that closes this screen.
            if (NetworkUtils.isNetworkAvailable(InspectionIntNormalActivity.this)) {
                showProgressDialog();
                getPresenter().submit(myUserInfo.getId(), longitude, latitude,
                        nfcInfoBean.getLocation(), nfcInfoBean.getNfcId(), "1", nfcInfoBean.getId());
            } else {
                // The offline record's id is one more than the largest stored id, so a maximum of
                // 41 gives 42. The coordinates are stored as strings by concatenation, and the
                // screen closes right after saving.
                OnlineBean onlineBean = new OnlineBean(MessageDao.getInstance().getMaxOnlineId() + 1, "2", myUserInfo.getId(), nfcInfoBean.getLocation(), latitude + "", longitude + "", nfcInfoBean.getNfcId(), nfcInfoBean.getId(), "", "", "1", null);
                MessageDao.getInstance().addMessage(onlineBean);
                ToastUtils.showShort(this, "已缓存离线数据, 上报正常");
                Logger.e("保存异常数据到本地" + onlineBean.toString());
                finish();
            }
        }));
        //异常按钮监听事件
        bindSubscription(RxView.clicks(textAbnormal).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (ObjUtil.isEmpty(nfcInfoBean)) {
                ToastUtils.showShort(InspectionIntNormalActivity.this, "请先刷卡");
                return;
            }
            // This screen stays open after starting the accident screen and closes only when an
            // AddInspectionEvent arrives.
            Intent intent = new Intent(this, InspectionIntAccidentActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("locationdes", locationdes);
            String nfcInfo = new Gson().toJson(nfcInfoBean, NfcInfoBean.class);
            if (StringUtil.isNotEmpty(nfcInfo)) {
                intent.putExtra("nfcInfo", nfcInfo);
            }
            startActivity(intent);
        }));
        // Any AddInspectionEvent closes this activity, whether this screen posted it or another
        // one did, and bindToLifecycle ends the subscription with the screen.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(o -> {
            if (o instanceof AddInspectionEvent)
                finish();
        }));
    }

    /**
     * The reader delivers the card id as typed text, so the field takes focus to make sure the
     * keystrokes land in it.
     */
    public void initReaderED() {
        if (!edRead.hasFocus()) {
            edRead.requestFocus();
        }
        edRead.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup starts only once the text ends in a newline, for example "ABC123\n"
                // becomes mNfcId "ABC123". Partial input is ignored.
                String nfcId = editable.toString();
                if (StringUtil.isNotEmpty(nfcId)) {
                    if (nfcId.charAt(nfcId.length() - 1) == '\n') {
                        mNfcId = nfcId.substring(0, nfcId.length() - 1).trim();
                        // Clearing the field calls afterTextChanged again with empty text, which
                        // the isNotEmpty check skips, and leaves the field ready for the next
                        // card.
                        edRead.setText("");
                        // An online lookup answers later in showSuccess, while an offline lookup
                        // sets nfcInfoBean before this call returns.
                        if (NetworkUtils.isNetworkAvailable(InspectionIntNormalActivity.this)) {
                            getPresenter().getCardInfo(mNfcId);
                        } else {
                            getLocalNfcInfo(mNfcId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取本地nfc卡信息
     *
     * @param mNfcId 卡号
     */
    public void getLocalNfcInfo(String mNfcId) {
        NfcCardLocalBean nfc = null;
        List<NfcCardLocalBean> nfcCards = MessageDao.getInstance().queryAllNfc();
        // The loop checks every stored card and does not break, so if the same id appears twice
        // the last match wins.
        for (NfcCardLocalBean card : nfcCards) {
            if (StringUtil.equals(mNfcId, card.getNfcId())) {
                nfc = card;
            }
        }
        if (ObjUtil.isNotEmpty(nfc)) {
            // The stored card is copied into an NfcInfoBean so that the buttons work the same way
            // with either source.
            nfcInfoBean = new NfcInfoBean();
            nfcInfoBean.setCreateTime(nfc.getCreateTime());
            nfcInfoBean.setId(nfc.getId());
            nfcInfoBean.setNfcId(nfc.getNfcId());
            nfcInfoBean.setLatItude(nfc.getLatItude());
            nfcInfoBean.setLongItude(nfc.getLongItude());
            nfcInfoBean.setLocation(nfc.getLocation());
            nfcInfoBean.setLocationDesc(nfc.getLocationDesc());
            textView.setText(nfcInfoBean.getLocationDesc());
        } else {
            // For an unknown card, roles "1", "2", "5" and "6" are told that a new card cannot be
            // entered offline, and all other roles get the not-found message.
            String role = UserInfoCache.getMyUserInfo().getRoleId();
            if ("1".equals(role) || "2".equals(role) || "5".equals(role) || "6".equals(role)) {
                ToastUtils.showShort(InspectionIntNormalActivity.this, "离线状态无法录入新nfc卡");
            } else {
                ToastUtils.showShort(InspectionIntNormalActivity.this, "nfc卡信息不存在");
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocClient = new AMapLocationClient(this.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // This asks for a single fix, using high accuracy when online and the device sensors only
        // when offline.
        option.setOnceLocation(true);
        option.setKillProcess(true);
        if (NetworkUtils.isNetworkAvailable(this)) {
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else {
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
        mLocClient.setLocationOption(option);
        // The listener writes the shared coordinate and address fields that the buttons later
        // read.
        mLocClient.setLocationListener(mLocationListener);
        mLocClient.startLocation();

    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                try {
                    // The coordinates are assigned before the error code is checked, so whatever
                    // loc reports replaces the previous values.
                    longitude = loc.getLongitude();
                    latitude = loc.getLatitude();
                    // Passes unless the fix failed (a non-zero error code). The address text is
                    // only built while online.
                    if (loc.getErrorCode() == 0) {
                        if (NetworkUtils.isNetworkAvailable(InspectionIntNormalActivity.this)) {
                            String Country = loc.getCity();
                            String City = loc.getDistrict();
                            String Street = loc.getStreet();
                            String SubStreet = loc.getStreetNum();
                            locationdes = Country + City + Street + SubStreet;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If reading the fix throws, location updates stop and the fields keep their
                    // earlier values.
                    mLocClient.stopLocation();
                }
            }
        }
    };

    /**
     * 判断当前位置与nfc卡位置是不是大于指定距离
     *
     * @return 距离小于300时为true
     */
    public boolean checkLocation() {
        // This starts a new request, but the fix arrives asynchronously, so the distance below
        // uses the coordinates already stored.
        initLocation();
        if (ObjUtil.isEmpty(nfcInfoBean)) {
            ToastUtils.showShort(InspectionIntNormalActivity.this, "未获取服务器信息。");
            return false;
        }


        // The card's coordinates are held as strings, and Double.parseDouble throws
        // NumberFormatException if one is not numeric.
        double mSetlng = Double.parseDouble(nfcInfoBean.getLongItude());
        double mSetlat = Double.parseDouble(nfcInfoBean.getLatItude());
        // The arguments go in longitude, latitude order for both points. A distance of 300 or more
        // returns false, so 299.9 returns true.
        double llr = MapUtil.getDistance(longitude, latitude, mSetlng, mSetlat);
        Logger.e("设置位置：lng" + mSetlng + "lat" + mSetlat);
        Logger.e("定位位置：lng" + longitude + "lat" + latitude);
        ToastUtils.showShort(InspectionIntNormalActivity.this, llr + "距离");
        if (llr >= 300) {
            return false;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("onNewIntent");
        // A new fix is requested whenever the running activity receives a new intent.
        initLocation();
    }

    @Nullable
    @Override
    protected InspectionIntPresenter createPresenter() {
        return new InspectionIntPresenter(this);
    }

    /**
     * Every failure, whatever its action, hides the progress dialog and shows the message.
     */
    @Override
    public void showError(String msg, int action) {
        hideProgressDialog();
        ToastUtils.showShort(InspectionIntNormalActivity.this, msg);
    }

    public void initDialog() {
        // OK opens registration with the current coordinates and the last scanned id, and either
        // button dismisses the dialog.
        dialog = EasyAlertDialogHelper.createOkCancelDiolag(this,
                "提示", "未发现nfc卡信息，是否录入？",
                true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doOkAction() {
                        Intent intent = new Intent(InspectionIntNormalActivity.this, InspectionIntRegisterActivity.class);
                        intent.putExtra(LAT, latitude);
                        intent.putExtra(LON, longitude);
                        intent.putExtra(NFC, mNfcId);
                        // onActivityResult matches on request code 1 to read the registered card
                        // id.
                        startActivityForResult(intent, 1);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is used, and the returned "nfcid" goes
        // through the same online or offline lookup as a scan.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String nfcid = data.getStringExtra("nfcid");
                if (StringUtil.isNotEmpty(nfcid)) {
                    mNfcId = nfcid;
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        getPresenter().getCardInfo(nfcid);
                    } else {
                        getLocalNfcInfo(nfcid);
                    }
                }
            }
        }
    }

    @Override
    public void showSuccess(String json, int action) {
        hideProgressDialog();
        switch (action) {
            case ACTION_GET_INFO://请求信息回调
                if (StringUtil.isNotEmpty(json)) {
                    // This fixed server text means the card is unknown: roles "1", "2", "5" and
                    // "6" are offered registration, and other roles only get a toast.
                    if ("巡检信息不存在！".equals(json)) {
                        String role = UserInfoCache.getMyUserInfo().getRoleId();
                        Logger.d(json);
                        if ("1".equals(role) || "2".equals(role) || "5".equals(role) || "6".equals(role)) {
                            dialog.show();
                        } else {
                            ToastUtils.showShort(InspectionIntNormalActivity.this, "nfc卡信息不存在");
                        }
                    } else {
                        NfcInfoBean nfcInfoBean1 = null;
                        // Any other reply is parsed as a card, and only a non-empty result
                        // replaces the current card and shows its location description.
                        nfcInfoBean1 = new Gson().fromJson(json, NfcInfoBean.class);
                        if (ObjUtil.isNotEmpty(nfcInfoBean1)) {
                            Logger.d("已找到设备信息");
                            nfcInfoBean = nfcInfoBean1;
                            textView.setText(nfcInfoBean.getLocationDesc());
                        }
                    }
                }
                break;
            case ACTION_SUBMIT:
                // A non-empty reply posts AddInspectionEvent, and the bus subscription in
                // initUiAndListener then finishes this activity.
                if (StringUtil.isNotEmpty(json)) {
                    ToastUtils.showShort(this, "上传成功");
                    AddInspectionEvent addInspectionEvent = new AddInspectionEvent();
                    RxBusUtil.getInstance().send(addInspectionEvent);
                }
                break;

        }
    }

    /**
     * The client is stopped if it is running, its listener is detached and the reference is
     * dropped, so a second call does nothing.
     */
    public void unregister() {
        if (ObjUtil.isNotEmpty(mLocClient)) {
            if (mLocClient.isStarted()) {
                mLocClient.stopLocation();
            }
            mLocClient.unRegisterLocationListener(mLocationListener);
            mLocClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the location client after the base class has finished its own teardown.
        unregister();
    }
}
