package com.almevel.klt.util;

import android.content.Context;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.almevel.klt.commen.constans.ConstansValue;
import com.orhanobut.logger.Logger;

/**
 * 人脸引擎（ArcSoft）激活
 */
public class FaceConstrastUtil {
    private Context mContext;

    public FaceConstrastUtil(Context context) {
        mContext = context;
    }

    /**
     * 在线激活引擎，已激活也算成功
     */
    public boolean activeEngine() {
        int code = FaceEngine.activeOnline(mContext, ConstansValue.ARCFACE_APP_ID, ConstansValue.ARCFACE_SDK_KEY);
        if (code == ErrorInfo.MOK || code == ErrorInfo.MERR_ASF_ALREADY_ACTIVATED) {
            return true;
        }
        Logger.e("人脸引擎激活失败，错误码：" + code);
        return false;
    }
}
