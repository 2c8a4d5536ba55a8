/*
 * Contract with two paged list queries, requestData and requestExamineData, that share one
 * parameter list: token, page, start and end date, status, type and page size.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface MyApplyContract {

    interface IView extends IHView {
        /**
         * Results carry an int tag alongside the message, while the one-argument showError
         * overload carries no tag.
         */
        void showSuccess(String message, int tag);

        void showError(String error, int tag);

        void showError(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String token, int page, String startDate, String endDate, String status, String type,
                                         int pageSize);

        public abstract void requestExamineData(String token, int page, String startDate, String endDate, String status, String type,
                                         int pageSize);

    }
}
