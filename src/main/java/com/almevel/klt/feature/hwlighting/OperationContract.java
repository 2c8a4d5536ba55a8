/*
 * Declares the view and presenter for an operation-log screen. The presenter pages through a
 * user's log with a state value and sends huifuLineRequest for one entry id. showError and
 * showSuccess echo the state back, and requestError and requestSuccess report the single request.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface OperationContract {
    interface IView extends IHView {
        void showError(String message, int state);

        void showSuccess(String message, int state);

        void requestError(String msg);

        void requestSuccess(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getOperationLog(String userId, int pageNum, int pageSize, int state);
        public abstract void  huifuLineRequest(String id);
    }

}
