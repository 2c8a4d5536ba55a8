package com.almevel.klt.feature.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.util.FaceConstrastUtil;
import com.almevel.klt.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 人脸采集（intent 带 userId、name）：激活并初始化人脸引擎（ArcSoft）后打开前置摄像头预览，
 * 在 NV21 帧上检测人脸、提取特征码，把照片 img_temp.jpg 和特征码 feature_temp 存到 ARCFACE_PATH，
 * 带同样的 extra 打开 FaceUploadActivity 后退出。引擎没有授权时激活被拒绝，提示后退出。
 */
public class ArcfaceActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    protected FaceEngine faceEngine;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initEngine()) {
            finish();
            return;
        }
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    /**
     * 激活并初始化引擎；失败时提示错误码
     */
    protected boolean initEngine() {
        if (!new FaceConstrastUtil(this).activeEngine()) {
            ToastUtils.showShort(this, "人脸引擎激活失败");
            return false;
        }
        faceEngine = new FaceEngine();
        int code = faceEngine.init(this, 0, FaceEngine.ASF_OP_0_HIGHER_EXT, 16, 1, FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION);
        if (code != ErrorInfo.MOK) {
            ToastUtils.showShort(this, "人脸引擎初始化失败，错误码：" + code);
            return false;
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtils.showShort(this, "摄像头打开失败");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * 每帧检测人脸，检测到并提取出特征码后停止取帧，交给 onFace 后退出
     */
    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        List<FaceInfo> faceInfos = new ArrayList<>();
        FaceFeature feature = new FaceFeature();
        if (faceEngine.detectFaces(nv21, size.width, size.height, FaceEngine.CP_PAF_NV21, faceInfos) != ErrorInfo.MOK || faceInfos.isEmpty()
                || faceEngine.extractFaceFeature(nv21, size.width, size.height, FaceEngine.CP_PAF_NV21, faceInfos.get(0), feature) != ErrorInfo.MOK) {
            return;
        }
        camera.setPreviewCallback(null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, size.width, size.height, null).compressToJpeg(new Rect(0, 0, size.width, size.height), 100, jpeg);
        try {
            onFace(jpeg.toByteArray(), feature);
        } catch (IOException e) {
            ToastUtils.showShort(this, "人脸数据保存失败");
        }
        finish();
    }

    /**
     * 照片和特征码存到 ARCFACE_PATH（FaceUploadActivity 按这两个文件名读取），打开 FaceUploadActivity
     */
    protected void onFace(byte[] jpeg, FaceFeature feature) throws IOException {
        save(ConstansUrl.ARCFACE_PATH, "img_temp.jpg", jpeg);
        save(ConstansUrl.ARCFACE_PATH, "feature_temp", feature.getFeatureData());
        startActivity(new Intent(this, FaceUploadActivity.class).putExtras(getIntent()));
    }

    protected void save(String dir, String name, byte[] data) throws IOException {
        new File(dir).mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
    }

    @Override
    protected void onDestroy() {
        if (faceEngine != null) {
            faceEngine.unInit();
            faceEngine = null;
        }
        super.onDestroy();
    }
}
