package com.almevel.klt.feature.face;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

/**
 * 人脸录入详情：查看某人的人脸照片，清除其人脸数据
 */
public interface ClearEntryDetailContract {

    interface IView extends IHView {
        void clearDateSuccess(String result);

        void clearDataFail(String error);

        void requestDateSuccess(String result);

        void requestDataFail(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void clearFaceDate(String userId, int type);

        public abstract void requestDate(String userId);
    }
}
