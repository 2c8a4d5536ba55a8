/*
 * Face upload screen. On a background thread it loads a captured photo and a stored feature file
 * from the face directory, shows the photo, and lets the user upload both for the user ID passed
 * in the intent. The loader fills bitmapBytes and featureCode and then sets encodeFinish, which
 * the submit button checks before it offers the confirm dialog. On confirmation the byte arrays
 * become JSON array strings and go to the presenter. Its callbacks close the progress dialog, and
 * on success they post a FaceRequestEvent and finish with RESULT_OK.
 */
package com.almevel.klt.feature.face.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.arcsoft.face.FaceEngine;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.event.FaceRequestEvent;
import com.almevel.klt.feature.face.FaceUploadContact;
import com.almevel.klt.feature.face.presenter.FaceUploadPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FaceUploadActivity extends BaseActivity<FaceUploadPresenter> implements FaceUploadContact.IView {


    private static final String TAG = "FaceUploadActivity";
    private static final int MAX_DETECT_NUM=10;

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_name_id)
    TextView tvNameId;
    @Bind(R.id.tv_date_id)
    TextView tvDateId;


    private FaceEngine faceEngine;
    private int afCode = -1;
    private byte[] nv21 = null;
    private byte[] featureCode = null;//特征码
    private byte[] bitmapBytes = null;//照片二进制流
    /**
     * Set to true on the loader thread only after both arrays are filled; the submit handler reads
     * it on the main thread to block an early upload.
     */
    private boolean encodeFinish=false;//图片转码完成标识
    private EasyAlertDialog noticeDialog;

    /**
     * Filled in handlerIntent. currentUserId is the user the features are uploaded for; the
     * logged-in user's ID is only checked to exist.
     */
    private String currentUserId;
    private String currentName;


    @Override
    public void initUiAndListener() {

        getTitleBar().setSimpleMode("人脸录入");
        // The name is shown only when the intent supplied a non-empty one, and the date field
        // always gets DateUtils.getCurrentMin.
        if(StringUtil.isNotEmpty(currentName)){
            tvNameId.setText(currentName);
        }
        tvDateId.setText(DateUtils.getCurrentMin());
        init();
    }

    private void initEvents() {

        // throttleFirst passes the first click and ignores further clicks for one second, so a
        // double tap opens only one dialog.
        bindSubscription(RxView.clicks(btnSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if(encodeFinish){
                        String nameMsg="确定要上传吗？";
                        noticeDialog = EasyAlertDialogHelper.createOkCancelDiolag(this,
                                null, nameMsg, getString(R.string.confirm), getString(R.string.cancel), true,
                                new EasyAlertDialogHelper.OnDialogActionListener() {

                                    @Override
                                    public void doCancelAction() {

                                        noticeDialog.dismiss();
                                    }

                                    @Override
                                    public void doOkAction() {

                                        // A missing cached user or user ID counts as an expired
                                        // login: the user is told and logged out instead of
                                        // uploading.
                                        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())&&
                                                StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())){
                                            // fastjson turns each byte array into a JSON string.
                                            // Only nv21Code and features are tested before the
                                            // upload; bytes is sent without a check.
                                            String bytes = JSONArray.toJSONString(bitmapBytes);
                                            String nv21Code= JSONArray.toJSONString(nv21);
                                            String features = JSONArray.toJSONString(featureCode);
                                            if(StringUtil.isNotEmpty(nv21Code) && StringUtil.isNotEmpty(features)){
                                                // The progress dialog shown here is closed by either
                                                // presenter callback.
                                                showProgressDialog();
                                                getPresenter().uploadFeatureCode(currentUserId,features,bytes);
                                            }else{
                                                ToastUtils.showShort(FaceUploadActivity.this,"转码错误，请尝试重新录入");
                                            }
                                        }else{
                                            ToastUtils.showShort(FaceUploadActivity.this,"登录过期，请重新登录");
                                            LogoutHelper.logout(FaceUploadActivity.this, false);
                                        }
                                    }
                                });
                        noticeDialog.show();

                    }else{
                        // Clicks that come before the loader sets encodeFinish only show a wait
                        // message.
                        ToastUtils.showShort(FaceUploadActivity.this,"正在转码，请稍等");
                    }

                }));


    }

    @Override
    public void handlerIntent(Bundle bundle) {
        currentUserId = bundle.getString("userId");
        currentName = bundle.getString("name");
    }



    private void  init(){
        initEvents();
        // Lets the code text view scroll when its content is longer than the view.
        tvCode.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Loading runs on the single-thread executor, which keeps the file reads and the JPEG
        // compression off the main thread. initEvents runs first, so the button already responds
        // while loading.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                getImageBytes();
            }
        });


    }

    /**
     * Reads img_temp.jpg and feature_temp from ConstansUrl.ARCFACE_PATH. The decoded photo is
     * recompressed at JPEG quality 100 into bitmapBytes, and it is posted to the image view
     * through runOnUiThread because views may only be touched on the main thread.
     */
    private   void getImageBytes(){
        String arcFilePath= ConstansUrl.ARCFACE_PATH;
        File cacheFile = new File(arcFilePath+File.separator+"img_temp.jpg");
        String cacheFilePath = cacheFile.getAbsolutePath();

        File about = new File(arcFilePath+File.separator+"feature_temp");


        final Bitmap bmp=BitmapFactory.decodeFile(cacheFilePath);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bitmapBytes = baos.toByteArray();

        runOnUiThread(()->{
            ivImage.setImageBitmap(bmp);
        });


        FileInputStream out = null;
        try {
            out = new FileInputStream(arcFilePath+File.separator+"feature_temp");
            // The feature file is read in a single read into a fixed 1032-byte buffer, and the
            // whole buffer becomes featureCode.
            byte[] buff = new byte[1032];
            out.read(buff);
            out.close();
            featureCode=buff;
            encodeFinish=true;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    protected FaceUploadPresenter createPresenter() {
        return new FaceUploadPresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_face_upload;
    }

    @Override
    public void onUploadSuccess() {
        hideProgressDialog();
        ToastUtils.showShort(this,"人脸数据上传成功");
        // RESULT_OK is set before finish so a caller waiting for a result sees success, and a
        // FaceRequestEvent is sent on the app's RxBus.
        setResult(Activity.RESULT_OK);
        RxBusUtil.getInstance().send(new FaceRequestEvent());
        finish();

    }

    @Override
    public void onUploadFailed(String err) {
        hideProgressDialog();
        ToastUtils.showShort(this,err);
    }


    /**
     * Field initializers run at construction, so this executor exists before init uses it even
     * though it is declared last; its one thread runs tasks in order.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
