/*
 * Scans QR codes from the camera or from a picked image. When a code's JSON has type "openMeeting"
 * and a userId list, it loads the contact list through ContactsFragmentPresenter. It keeps only
 * the contacts whose ids appear in the code and opens MettingSetActivity with them. hasSpot
 * latches on the first decoded result so further results are ignored while one is handled. Every
 * failure path shows a toast, then after 1000 ms restarts recognition and clears the latch. The
 * camera runs between onStart and onStop.
 */
package com.almevel.klt.feature.zBar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.ContactFragmentContract;
import com.almevel.klt.feature.main.model.Contact;
import com.almevel.klt.feature.main.presenter.ContactsFragmentPresenter;
import com.almevel.klt.feature.metting.activity.MettingSetActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeScanActivity extends BaseActivity<ContactsFragmentPresenter> implements QRCodeView.Delegate
        , ContactFragmentContract.IView{

    private final String TAG = CodeScanActivity.class.getSimpleName();
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private final int REQUEST_IMAGE = 1000;

    @Bind(R.id.zbarview)
    ZBarView mZBarView;
    @Bind(R.id.iv_light)
    ImageView ivLight;
    @Bind(R.id.iv_pick)
    ImageView ivPick;
    @Bind(R.id.iv_finish)
    ImageView ivFinish;

    /**
     * True from the moment a result is accepted until recognition is restarted; it keeps repeated
     * decode callbacks from being processed twice.
     */
    private boolean hasSpot = false;
    /**
     * Mirrors the flashlight state; only adjustLight changes it, so the icon and the light stay in
     * step.
     */
    private boolean isLightOn = false;
    /**
     * Filled by onScanQRCodeSuccess before the contact request is sent, and read when the contact
     * list arrives in requestContactsDateSuccess.
     */
    private String[] selectIds = null;
    private ArrayList<Contact> selectContacts = new ArrayList<>();
    private Gson mGson = new Gson();

    @Override
    public void initUiAndListener() {
        initBaseView();
        initScanView();
    }

    private void initBaseView(){
        getTitleBar().setVisibility(View.GONE);
        setFullScreen();
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap cannot pick twice or switch the light on and straight off.
        bindSubscription(RxView.clicks(ivFinish).throttleFirst(1, TimeUnit.SECONDS).subscribe(v->{finish();}));
        bindSubscription(RxView.clicks(ivPick).throttleFirst(1, TimeUnit.SECONDS).subscribe(v->{pickImage();}));
        bindSubscription(RxView.clicks(ivLight).throttleFirst(1, TimeUnit.SECONDS).subscribe(v->{
            if (isLightOn){
                adjustLight(false);
            }else {
                adjustLight(true);
            }
        }));
    }

    private void initScanView(){
        // Decoding is limited to QR codes, so other barcode formats are never reported.
        mZBarView.setType(BarcodeType.ONLY_QR_CODE,null);
        mZBarView.setDelegate(this);
    }

    private void pickImage(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);        //是否裁剪
        imagePicker.setSelectLimit(1);     //选择图片的数量

        Intent intent = new Intent(this, ImageGridActivity.class);
        // The picker opens with an empty list of already-selected images.
        intent.putExtra("IMAGES", new ArrayList<ImageItem>());
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan rectangle is shown again for every activity result, including cancelled picks
        // and other request codes.
        mZBarView.showScanRect();
        // Only result code 1004 for REQUEST_IMAGE is handled. With a select limit of 1, just the
        // first item's path is decoded, and the decoded text arrives through the delegate's
        // onScanQRCodeSuccess.
        if (resultCode == 1004 && requestCode == REQUEST_IMAGE) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>)data.getSerializableExtra("extra_result_items");
            if (ObjUtil.isNotEmpty(images))
                mZBarView.decodeQRCode(images.get(0).path);
        }
    }

    private void adjustLight(boolean open) {
        if (open) {
            ivLight.setImageResource(R.drawable.newbarcode_light_on);
            mZBarView.openFlashlight();
        } else {
            ivLight.setImageResource(R.drawable.newbarcode_light_off);
            mZBarView.closeFlashlight();
        }
        isLightOn = open;
    }

    @Nullable
    @Override
    protected ContactsFragmentPresenter createPresenter() {
        return new ContactsFragmentPresenter(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Latch: once a result is being handled, later callbacks return here without doing
        // anything.
        if (hasSpot) return;
        hasSpot = true;
        // Recognition stops while the result is processed and is restarted only by the delayed
        // runnables on the failure paths.
        mZBarView.stopSpot();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Both keys are required. For example, {"type":"openMeeting","userId":"a,b"} gives
            // selectIds ["a","b"], and "userId":"a" gives ["a"].
            if (jsonObject.has("type") && jsonObject.has("userId")){
                String type = jsonObject.getString("type");
                String userId = jsonObject.getString("userId");
                if (userId.contains(","))
                    selectIds = userId.split(",");
                else {
                    selectIds = new String[1];
                    selectIds[0] = userId;
                }
                if ("openMeeting".equals(type)){
                    if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())
                            && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
                        // The request is sent only when the cached user and id are non-empty. Its
                        // outcome comes back through requestContactsDateSuccess or
                        // requestContactsDataFaile, and both hide this progress dialog.
                        getPresenter().requestContactsDate(UserInfoCache.getMyUserInfo().getId(), 0, "");
                        showProgressDialog();
                    }
                }
            } else {
                // Reached for valid JSON that lacks either the type key or the userId key.
                ToastUtils.showShort(this, "app不支持此类型的二维码");
                // After one second, recognition restarts and the latch clears, so the next code is
                // accepted again.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mZBarView.startSpot();
                        hasSpot = false;
                    }
                },1000);
            }
        } catch (JSONException e) {
            // Reached for scanned text that is not a JSON object at all.
            e.printStackTrace();
            ToastUtils.showShort(this, "app不支持此类型的二维码");
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mZBarView.startSpot();
                    hasSpot = false;
                }
            },1000);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The darkness hint is appended to the tip text at most once, thanks to the contains
        // check. When light returns, the text is cut at the hint's index, so anything after it is
        // dropped too.
        String tipText = mZBarView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZBarView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                int index = tipText.indexOf("\n环境过暗，请打开闪光灯");
                tipText = tipText.substring(0, index);
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
        ToastUtils.showShort(this, "打开相机出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started here and stopped in onStop, so it is released whenever the screen
        // is not visible.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the base teardown runs.
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void requestContactsDateSuccess(String string) {
        hideProgressDialog();
        try {
            // Cleared first so matches from an earlier scan do not carry over into this one.
            selectContacts.clear();
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0 ; i < jsonArray.length() ; i ++){
                // Each array element is turned back into a JSON string and parsed by Gson into a
                // Contact.
                Contact contact = mGson.fromJson(jsonArray.get(i).toString(),Contact.class);
                if (ObjUtil.isNotEmpty(contact)){
                    // A contact is added once per matching id, so a code with userId "a,a" adds
                    // contact a twice.
                    for (String selectId : selectIds)
                        if (contact.getId().equals(selectId))
                            selectContacts.add(contact);
                }
            }

            // On any match, the contacts go to MettingSetActivity as the "data" extra, and the
            // scanner finishes so it does not stay on the back stack.
            if (ObjUtil.isNotEmpty(selectContacts)){
                Intent intent = new Intent(this, MettingSetActivity.class);
                intent.putExtra("data", selectContacts);
                startActivity(intent);
                finish();
            } else {
                // No contact matched any scanned id, so scanning resumes after the toast.
                ToastUtils.showShort(this, "没有找到指定人员");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mZBarView.startSpot();
                        hasSpot = false;
                    }
                },1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "网络数据解析异常");
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mZBarView.startSpot();
                    hasSpot = false;
                }
            },1000);
        }
    }

    @Override
    public void requestContactsDataFaile(String string) {
        hideProgressDialog();
        // The presenter's failure message is shown as it is, before recognition restarts a second
        // later.
        ToastUtils.showShort(this, string);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mZBarView.startSpot();
                hasSpot = false;
            }
        },1000);
    }
}
