package com.almevel.klt.feature.orientation;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface OrientationContract {
    interface IView extends IHView {
        void showError(int errorCode);

        //公司人员最新位置列表(JSON数组)
        void showSuccess(String content);

        //通知更新位置后回调，content 含 date
        void sendToRefresh(String content);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String companyId);

        public abstract void sendPushLocation(String roleId);
    }
}
