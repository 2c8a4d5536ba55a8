package com.almevel.klt.feature.face;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

/**
 * 人脸录入上传：特征码和照片
 */
public interface FaceUploadContact {

    interface IView extends IHView {
        void onUploadSuccess();

        void onUploadFailed(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void uploadFeatureCode(String userId, String faceIdentifyCode, String faceImageCode);
    }
}
