/*
 * Declares the view and presenter for a monitoring screen. The presenter loads data by id, a light
 * value and title data. It submits a switch operation for a loop and handle code, then uses the
 * returned hsetId to query the operation's result or to call recoverAuto. IView receives each
 * outcome through a dedicated callback.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface MonitoringContract {
    interface IView extends IHView {
        void showError(String message);

        void showSuccess(String message);

        /**
         * A successful switch reports an area string along with the message.
         */
        void showSwitchSuccess(String msg, String area);

        void showSwitchError(String msg);

        void onGetResultSuccess();

        void onGetResultFailed(String message);

        /**
         * A third outcome beside success and failure, for an operation result that is not yet
         * final.
         */
        void onGetResultUnFinish(String msg);

        void onRecoverSuccess(String msg);

        void onRecoverFailed(String msg);

        void onGetLightValueSuccess(String value);

        void onGetLightValueFailed(String msg);

        void onGetTitleSuccess(String json);

        void onGetTitleFailed(String message);

    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData(String id);
        public abstract void getLightValue();
        public abstract void getTitleData();

        public abstract void submitSwitchOperation(String loopId, String handleCode);

        public abstract void getOperationResult(String hsetId);

        public abstract void recoverAuto(String hsetId);
    }
}
