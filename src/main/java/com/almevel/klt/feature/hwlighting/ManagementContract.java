/*
 * Declares the view and presenter for a management screen that loads loop data, title data and a
 * lamp's control state. Each of these three requests has its own pair of success and failure
 * callbacks on IView.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ManagementContract {
    interface IView extends IHView {
        void showError(String message);

        void showSuccess(String message);

        void showControlSuccess(String msg);

        void showControlError(String msg);

        void onGetTitleSuccess(String json);

        void onGetTitleFailed(String message);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData(String loopId);
        public abstract void getTitleData();

        public abstract void getControlState(String lampId, int type);
    }

}
