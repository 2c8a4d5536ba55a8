/*
 * Contract for an approval screen: the presenter's submit takes a token, an id, a status and a
 * reason, and the view gets back a success message or an error string.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ExamineContract {

    interface IView extends IHView {
        void showSuccess(String message);

        void showError(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void submit(String token, String id, String status, String reason);

    }
}
