package com.almevel.klt.feature.face.activity;

/**
 * 考勤人脸比对：与本地保存的特征码（AuthPreferences.getFaceImageCode）比对后以结果码 0x441、
 * extra "isok"（"1" 通过）返回 CheckoutActivity。比对要用已激活的引擎：激活被拒绝时提示并退出，不返回结果。
 */
public class FaceContrastActivity extends ArcfaceActivity {
}
