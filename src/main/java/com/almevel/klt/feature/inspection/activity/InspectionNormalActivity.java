/*
 * Runs the normal-result step of an NFC inspection check-in. An incoming NDEF intent is parsed
 * into a room description, a single location fix fills in the coordinates and address, and the
 * user then submits a normal result or opens the abnormal-report screen. Parsing goes from
 * readNfcTag to a record decoder and then to getNfcMessage, which builds nfcCardBean from JSON;
 * both buttons require that bean. With network the presenter submits, and showSuccess or showError
 * answers; offline, the record is stored through MessageDao. An InspectionEvent on the app bus
 * closes the screen.
 */
package com.almevel.klt.feature.inspection.activity;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.OnlineBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.InspectionEvent;
import com.almevel.klt.feature.inspection.InspectionaccidentContract;
import com.almevel.klt.feature.inspection.bean.NfcLocationBean;
import com.almevel.klt.feature.inspection.presenter.InspectionNormalPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.NetworkUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.UriPrefix;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 巡检正常操作
 */

public class InspectionNormalActivity extends BaseActivity<InspectionNormalPresenter> implements InspectionaccidentContract.View {

    /**
     * Stays null when no cached user is found; the normal button reads its id.
     */
    UserInfo myUserInfo;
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
    private AMapLocationClient mLocClient;
    /**
     * Text decoded from the first NDEF record; it is the JSON handed to getNfcMessage.
     */
    private String mTagText;
    /**
     * Coordinates from the latest fix; they stay 0 until the listener runs and are used as they
     * are by both buttons.
     */
    private double longitude;
    private double latitude;
    /**
     * Readable address; set only when a fix succeeds while the network is up, otherwise it keeps
     * its last value, which starts empty.
     */
    private String locationdes = "";
    /**
     * Room data decoded from the tag; null until a tag parses, and both buttons check it before
     * acting.
     */
    NfcLocationBean nfcCardBean;


    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("巡检签到");
        // Without a cached user the screen toasts and logs out, but the setup below still runs.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            myUserInfo = UserInfoCache.getMyUserInfo();
        } else {
            ToastUtils.showShort(InspectionNormalActivity.this, getResources().getString(R.string.show_login_expire));
            //退出登录操作
            LogoutHelper.logout(this, false);
        }
        // The launching intent may itself be the NFC discovery, so the tag is read before location
        // starts.
        readNfcTag(getIntent());
        textLoading.setVisibility(View.GONE);
        initLocation();
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // does not submit twice.
        bindSubscription(RxView.clicks(textNormal)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (NetworkUtils.isNetworkAvailable(this)) {//有网情况下上传正常数据
                        showProgressDialog();
                        // The dialog is shown before this check and hidden again when no tag was
                        // read.
                        if (ObjUtil.isEmpty(nfcCardBean)) {
                            hideProgressDialog();
                            ToastUtils.showShort(this, "请求nfc卡信息错误");
                        } else {

                            // The last argument is the current minute from
                            // DateUtils.getCurrentMin(); the presenter's answer arrives in
                            // showSuccess or showError.
                            getPresenter().submit(myUserInfo.getId(), longitude, latitude, locationdes, nfcCardBean.getRoomCode(), DateUtils.getCurrentMin());
                        }

                    } else {//保存正常数据，联网补上传
                        if (ObjUtil.isEmpty(nfcCardBean)) {
                            ToastUtils.showShort(this, "请求nfc卡信息错误");
                            return;
                        }
                        // The stored id is one past MessageDao's highest saved id, so a maximum of
                        // 5 gives 6; the coordinates are stored as strings by concatenation.
                        OnlineBean onlineBean = new OnlineBean("1", MessageDao.getInstance().getMaxOnlineId() + 1, DateUtils.getCurrentMin(), latitude + "", longitude + "", locationdes, nfcCardBean.getRoomCode(), myUserInfo.getId(), "1");
                        MessageDao.getInstance().addMessage(onlineBean);
                        Logger.e("保存正常数据到本地");
                        // An offline save finishes at once, without a dialog or a bus event.
                        finish();
                    }
                }));
        bindSubscription(RxView.clicks(textAbnormal)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (ObjUtil.isEmpty(nfcCardBean)) {
                        ToastUtils.showShort(this, "请求nfc卡信息错误");
                        return;
                    }
                    // Passes the tag's room code and name, plus the current coordinates and
                    // address, to the abnormal-report screen as extras.
                    Intent intent = new Intent(this, InspectionaccidentActivity.class);
                    intent.putExtra("code", nfcCardBean.getRoomCode());
                    intent.putExtra("name", nfcCardBean.getRoomName());
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("locationdes", locationdes);
                    startActivity(intent);
                }));

        // Any InspectionEvent posted on the bus, including the one showSuccess sends, closes this
        // screen; bindToLifecycle ties the subscription to the activity lifecycle.
        bindSubscription(RxBusUtil.getInstance()
                .toObserverable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> {
                    if (o instanceof InspectionEvent) {
                        finish();
                    }
                }));
    }


    /**
     * 定位
     */
    private void initLocation() {
        // Each call builds a new client; unregister stops and releases only the one held last.
        mLocClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // Once-location mode delivers a single fix per start, so the listener runs once for each
        // startLocation.
        option.setOnceLocation(true);
        option.setKillProcess(true);
        // With network, high-accuracy mode is used; offline, the client uses device sensors only.
        if (NetworkUtils.isNetworkAvailable(InspectionNormalActivity.this)) {
            option.setLocationMode(AMapLocationMode.Hight_Accuracy);
        } else {
            option.setLocationMode(AMapLocationMode.Device_Sensors);
        }
        mLocClient.setLocationOption(option);
        mLocClient.setLocationListener(mLocationListener);
        mLocClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // The coordinates are copied before the error check, so a failed fix still
                // overwrites them.
                try {
                    //获取位置信息
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    // A failed fix has a non-zero error code (and 0,0 coordinates).
                    if (location.getErrorCode() == 0) {
                        if (NetworkUtils.isNetworkAvailable(InspectionNormalActivity.this)) {
                            // The address joins city, district, street and street number with no
                            // separator.
                            locationdes = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum();
                        }
                    }
                } catch (Exception e) {
                    // On any exception the listener stops the client's location updates.
                    e.printStackTrace();
                    mLocClient.stopLocation();
                }
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // A tag scanned while this screen is already open arrives here; the tag is read again and
        // a fresh fix is started, so the coordinates follow the new scan.
        super.onNewIntent(intent);
        Logger.e("onNewIntent");
        readNfcTag(intent);
        initLocation();
    }

    @Nullable
    @Override
    protected InspectionNormalPresenter createPresenter() {
        return new InspectionNormalPresenter(this);
    }

    /**
     * 读取NFC的数据
     */

    private void readNfcTag(Intent intent) {
        Logger.e("intent-----" + intent.getAction());
        // Only ACTION_NDEF_DISCOVERED intents are parsed; any other action leaves the earlier tag
        // data in place.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            Parcelable[] rawMsgs = intent
                    .getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

            NdefMessage[] msgs = null;
            // The raw Parcelable array is cast element by element into NdefMessage objects.
            if (rawMsgs != null) {
                msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                }
            }
            try {
                if (msgs != null) {
                    // Only the first record of the first message is decoded.
                    NdefMessage msg = msgs[0];
                    NdefRecord[] records = msg.getRecords();
                    NdefRecord ndefRecord = records[0];

                    short tnf = ndefRecord.getTnf();
                    // Well-known URI records go through the prefix decoder, well-known text
                    // records through the text decoder, and absolute URIs are read as UTF-8; other
                    // record types leave mTagText as it was.
                    if (tnf == NdefRecord.TNF_WELL_KNOWN) {
                        if (Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_URI)) {
                            mTagText = parseWellKnown(ndefRecord).toString();
                        } else if (Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
                            mTagText = parseTextRecord(ndefRecord);
                        }
                    } else if (tnf == NdefRecord.TNF_ABSOLUTE_URI) {
                        mTagText = parseAbsolute(ndefRecord).toString();
                    }

                }
                textLoading.setVisibility(View.GONE);
                // Any exception while decoding, parsing the JSON or setting the text is caught and
                // dropped, and nfcCardBean keeps its earlier value unless fromJson has already
                // returned.
                getNfcMessage(mTagText.toString());

            } catch (Exception e) {

            }
        }

    }

    private void getNfcMessage(String info) {
        Logger.e("收到的信息" + info);
        //解析nfc数据返回bean
        nfcCardBean = new Gson().fromJson(info, NfcLocationBean.class);
        textView.setText(nfcCardBean.getRoomName());
    }

    /**
     * Dispatches a record by its TNF to the well-known or absolute URI decoder, and throws
     * IllegalArgumentException for any other TNF.
     */
    public static Uri parse(NdefRecord ndefRecord) {
        short tnf = ndefRecord.getTnf();
        if (tnf == NdefRecord.TNF_WELL_KNOWN) {
            return parseWellKnown(ndefRecord);
        } else if (tnf == NdefRecord.TNF_ABSOLUTE_URI) {
            return parseAbsolute(ndefRecord);
        } else {
            throw new IllegalArgumentException("Unknown TNF " + tnf);
        }
    }

    /**
     * 将TNF_ABSOLUTE_URI类型的记录解析为Uri
     */
    private static Uri parseAbsolute(NdefRecord ndefRecord) {
        byte[] payload = ndefRecord.getPayload();
        return Uri.parse(new String(payload, Charset.forName("UTF-8")));
    }


    /**
     * 将RTD_URI类型的记录解析为Uri，其他类型返回null
     *
     * @param ndefRecord use rtd to parse ndef type data
     * @return parse the data from ndef
     */
    private static Uri parseWellKnown(NdefRecord ndefRecord) {
        // Returns null for well-known records that are not of URI type.
        if (!Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_URI)) {
            return null;
        } else {
            byte[] payload = ndefRecord.getPayload();
            //首字节为URI前缀的编码
            String prefix = UriPrefix.URI_PREFIX_MAP.get(payload[0]);
            byte[] fulluri = concat(prefix.getBytes(Charset.forName("UTF-8")), Arrays.copyOfRange(payload, 1, payload.length));
            return Uri.parse(new String(fulluri, Charset.forName("UTF-8")));
        }
    }

    /**
     * 将来源两个数组合并到一起
     *
     * @return 合并后的数组
     */
    private static byte[] concat(byte[] A, byte[] B) {
        // For example, A of 3 bytes and B of 4 give C of 7 bytes, with B starting at index 3.
        int aLen = A.length;
        int bLen = B.length;
        byte[] C = new byte[aLen + bLen];
        System.arraycopy(A, 0, C, 0, aLen);
        System.arraycopy(B, 0, C, aLen, bLen);
        return C;
    }

    /**
     * 检测的tag标记为文本信息
     */
    public static String parseTextRecord(NdefRecord record) {
        try {
            byte[] payLoad = record.getPayload(); // 取得消息实体内容
            // In the NDEF text record layout, bit 7 of the status byte selects UTF-16 over UTF-8
            // and its low six bits give the language code length; status 0x02 means UTF-8 with a
            // 2-byte code such as en, so the text starts at index 3.
            String textEncoding = ((payLoad[0] & 0200) == 0) ? "UTF-8" : "UTF-16"; // 取得文本的字符集
            /* 取得语言编码的代码长度， */
            int languageCodeLength = payLoad[0] & 0077;
            /* 取得语言代码，返回字串值 */
            String languageCode =
                    new String(payLoad, 1, languageCodeLength, "US-ASCII");
            /* 取得实际的内容，且用指定的字符集解码，再回传一个解码后的字串 */
            String textRecord =
                    new String(
                            payLoad,
                            languageCodeLength + 1,
                            payLoad.length - languageCodeLength - 1,
                            textEncoding);
            return textRecord;
        } catch (Exception e) {
            // Any decoding failure, such as a payload that is too short, is rethrown as
            // IllegalArgumentException without its cause; in readNfcTag it lands in the catch
            // there.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_inspection;
    }


    @Override
    public void handlerIntent(Bundle params) {

    }

    @Override
    public void showError(String result) {
        // The progress dialog is hidden before the server message is shown as a toast.
        hideProgressDialog();
        ToastUtils.showShort(this, result);
    }

    @Override
    public void showSuccess(String result) {
        hideProgressDialog();
        ToastUtils.showShort(this, "上传成功");
        // Other screens listening on the bus receive the event too; this screen also finishes
        // directly below.
        RxBusUtil.getInstance().send(new InspectionEvent());
        finish();

    }

    public void unregister() {
        // The null guard makes a second call do nothing once the listener has been removed and the
        // reference dropped.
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
        // Stops and releases the location client when the screen is destroyed.
        unregister();
    }
}
