/*
 * Pairs a view with a presenter for one lamp's loop state. The presenter loads data by lamp id,
 * submits a switch operation, and queries that operation's result by an hsetId. Each of these
 * steps has its own success and error callback on IView.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface LoopStateContract {

    interface IView extends IHView {
        void showError(String message);

        void showSuccess(String message);
        void showSwitchError(String message);
        void showSwitchSuccess(String msg);

        void showResultError(String message);

        void showResultSuccess(String message);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData(String lampId);

        /**
         * The outcome of this call arrives through showSwitchSuccess or showSwitchError, which are
         * separate from the load callbacks.
         */
        public abstract void submitSwitchOperation(String loopId, String lampId, String handleCode);

        public abstract void getResultData(String hsetId);
    }

}
