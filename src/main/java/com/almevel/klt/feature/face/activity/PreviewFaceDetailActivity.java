/*
 * Shows one person's recorded face: the photo, the name and the update time, with an optional
 * button that clears the face record. Intent extras supply the name, the user id and the display
 * mode. The view setup then asks the presenter for the record, and the presenter answers through
 * requestDateSuccess or requestDataFail. A confirmed clear goes through the presenter and ends in
 * clearDateSuccess, which announces the change on the event bus and closes the screen, or in
 * clearDataFail. A progress dialog is shown before each presenter call and hidden in each of these
 * callbacks.
 */
package com.almevel.klt.feature.face.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.ClearFaceEvent;
import com.almevel.klt.feature.face.ClearEntryDetailContract;
import com.almevel.klt.feature.face.presenter.ClearEntryDetailPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class PreviewFaceDetailActivity extends BaseActivity<ClearEntryDetailPresenter> implements ClearEntryDetailContract.IView{

    /**
     * 有清除按钮
     */
    public static final int HAVE_TILTE = 1;
    /**
     * 没有清除按钮
     */
    public static final int NO_TITLE = 2;

    @Bind(R.id.iv_face_image_id)
    ImageView ivFaceImageId;
    @Bind(R.id.btn_clear_id)
    Button btnClearId;
    @Bind(R.id.tv_name_id)
    TextView tvNameId;
    @Bind(R.id.tv_date_id)
    TextView tvDateId;


    private String name;
    private String userId;
    /**
     * Holds the Base64 text of the face photo, as last returned by the server.
     */
    private String faceImagecode;

    private EasyAlertDialog noticeDialog = null;

    private int showType;


    @Override
    public int initContentView() {
        return R.layout.activity_detail_face_preview;
    }

    @Override
    public void initUiAndListener() {
        intiView();
        initOnClick();
    }

    /**
     * Taps within one second of an accepted tap are dropped, so a quick double tap opens only one
     * confirmation dialog.
     */
    private void initOnClick() {
        bindSubscription(RxView.clicks(btnClearId).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        noticeDialog = EasyAlertDialogHelper.createOkCancelDiolag(PreviewFaceDetailActivity.this, null, "确定清除吗？",
                                getString(R.string.confirm), getString(R.string.cancel), true,
                                new EasyAlertDialogHelper.OnDialogActionListener() {

                                    @Override
                                    public void doCancelAction() {
                                        noticeDialog.dismiss();
                                    }

                                    @Override
                                    public void doOkAction() {

                                        // The clear request is sent only when both the cached
                                        // current user id and the previewed user id are non-empty;
                                        // otherwise confirming sends nothing.
                                        if(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId()) && StringUtil.isNotEmpty(userId)){
                                            showProgressDialog();
                                            getPresenter().clearFaceDate(userId, 0);
                                        }
                                    }
                                });
                        noticeDialog.show();
                    }
                }));
    }

    /**
     * Relies on handlerIntent having filled name, userId and showType. Without a user id no record
     * is requested, so the image and the date stay empty.
     */
    private void intiView() {
        getTitleBar().setSimpleMode("人脸录入详情");
        if(StringUtil.isNotEmpty(name)){
            tvNameId.setText(name);
        }
        if(StringUtil.isNotEmpty(userId)){
            showProgressDialog();
            getPresenter().requestDate(userId);
        }
        if(HAVE_TILTE == showType){
            btnClearId.setVisibility(View.VISIBLE);
        }else{
            btnClearId.setVisibility(View.GONE);
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // A missing showtype key yields 0, which hides the clear button.
        name = bundle.getString("name");
        userId = bundle.getString("userId");
        showType = bundle.getInt("showtype");
    }

    @Nullable
    @Override
    protected ClearEntryDetailPresenter createPresenter() {
        return new ClearEntryDetailPresenter(this);
    }

    @Override
    public void clearDateSuccess(String list) {
        hideProgressDialog();
        ToastUtils.showShort(this, "清除成功");
        // Sending the event before finish lets subscribers to ClearFaceEvent learn that the record
        // was cleared.
        RxBusUtil.getInstance().send(new ClearFaceEvent());
        finish();
    }

    @Override
    public void clearDataFail(String mes) {
        hideProgressDialog();
        ToastUtils.showShort(this,mes);
    }

    @Override
    public void requestDateSuccess(String list) {
        hideProgressDialog();

        try {
            // A code of 200 reads the data object, and any other code passes the body's msg to
            // requestDataFail. A missing key throws JSONException, which is only logged. A missing
            // faceImageCode therefore also skips the date.
            JSONObject jsonObject = new JSONObject(list);
            if(jsonObject.getInt("code") == 200){

                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                if(ObjUtil.isNotEmpty(jsonObject1.getString("faceImageCode")) && jsonObject1.getString("faceImageCode").length()>0){
                    faceImagecode = jsonObject1.getString("faceImageCode");
                    // The Base64 text is turned back into the raw image bytes that BitmapFactory
                    // decodes.
                    byte[] first = Base64.decode(faceImagecode, Base64.DEFAULT);
                    initImage(first);
                }
                if(StringUtil.isNotEmpty(jsonObject1.getString("faceUpdateTime")) && jsonObject1.getString("faceUpdateTime").length()>0){
                    tvDateId.setText(jsonObject1.getString("faceUpdateTime"));
                }
            }else{
                requestDataFail(jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataFail(String mes) {
        hideProgressDialog();
        ToastUtils.showShort(this,mes);
    }

    /**
     * Decoding runs on a new thread, and the bitmap is handed back through runOnUiThread because
     * views may only be touched on the UI thread. Null or empty input starts no thread.
     */
    private void initImage(final byte[] image){

        if(ObjUtil.isNotEmpty(image) && image.length >0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // decodeByteArray returns null for bytes that are not an image, which leaves
                    // the view with no picture.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivFaceImageId.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
        }
    }
}
