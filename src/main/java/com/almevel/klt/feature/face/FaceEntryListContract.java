package com.almevel.klt.feature.face;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

/**
 * 人脸录入管理：本单位人员列表，配置是否需要人脸打卡
 */
public interface FaceEntryListContract {

    interface IView extends IHView {
        void requestContactsDateSuccess(String result);

        void requestContactsDataFaile(String error);

        void configFaceSuccess(String result);

        void configFaceFaile(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestContactsDate(String userId, int page);

        /**
         * type：1 需要人脸打卡，0 不需要
         */
        public abstract void configFaceDate(String userId, String userIdList, String type);
    }
}
