package com.almevel.klt.feature.face.activity;

import android.app.Activity;
import android.os.Bundle;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.almevel.klt.util.FaceConstrastUtil;
import com.almevel.klt.util.ToastUtils;

/**
 * 人脸采集（intent 带 userId、name）：先激活并初始化人脸引擎（ArcSoft）。引擎没有授权时激活被拒绝，
 * 提示后退出；采集（照片和特征码存到 ARCFACE_PATH，交给 FaceUploadActivity）只在引擎可用时进行。
 */
public class ArcfaceActivity extends Activity {

    protected FaceEngine faceEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initEngine()) {
            finish();
        }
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
        int code = faceEngine.init(this, 0, 0, 16, 1, 0);
        if (code != ErrorInfo.MOK) {
            ToastUtils.showShort(this, "人脸引擎初始化失败，错误码：" + code);
            return false;
        }
        return true;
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
