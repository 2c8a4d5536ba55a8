/*
 * Contract for a time-card screen: the presenter fetches attendance by an update time and fetches
 * face company ids and face dates by user id. The view has three success and error callback pairs,
 * and every one of them passes a string.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface TimeCardContract {

    interface IView extends IHView {
        void showSuccess(String message);

        void showError(String error);

        void onFaceCompanySuccess(String data);

        void onFaceCompanyError(String message);

        void onGetFaceDateSuccess(String data);

        void onGetFaceDateError(String message);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getAttendance(String updatetime);

        public abstract void getFaceComPanyIds(String userid);

        public abstract void getFaceDate(String userid);
    }
}
