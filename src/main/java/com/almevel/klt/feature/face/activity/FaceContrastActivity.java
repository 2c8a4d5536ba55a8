package com.almevel.klt.feature.face.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceSimilar;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.util.sputils.AuthPreferences;

import java.io.IOException;

/**
 * 考勤人脸比对：像 ArcfaceActivity 一样从前置摄像头取到人脸特征码，与本地保存的特征码
 * （AuthPreferences.getFaceImageCode，上传时 JSON 编码的字节）比对，相似度超过 0.8 为通过；以结果码 0x441、
 * extra "isok"（"1" 通过，"0" 未通过）返回 CheckoutActivity，照片存到 KAO_ARCFACE_PATH 供考勤上传。
 * 激活被拒绝时提示并退出，不返回结果。
 */
public class FaceContrastActivity extends ArcfaceActivity {

    @Override
    protected void onFace(byte[] jpeg, FaceFeature feature) throws IOException {
        byte[] saved = JSON.parseObject(AuthPreferences.getFaceImageCode(), byte[].class);
        FaceSimilar similar = new FaceSimilar();
        boolean ok = saved != null && faceEngine.compareFaceFeature(feature, new FaceFeature(saved), similar) == ErrorInfo.MOK
                && similar.getScore() > 0.8f;
        setResult(0x441, new Intent().putExtra("isok", ok ? "1" : "0"));
        save(ConstansUrl.KAO_ARCFACE_PATH, "img_temp.jpg", jpeg);
    }
}
