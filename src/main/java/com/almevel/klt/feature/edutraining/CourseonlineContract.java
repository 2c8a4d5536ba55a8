/*
 * Contract for the online course list: the presenter loads courses for a user, and the view
 * receives either the raw data or an error message. Both callbacks return the same next value the
 * load was started with.
 */
package com.almevel.klt.feature.edutraining;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface CourseonlineContract {
    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context mContext) {
            super(mContext);
        }
        public abstract void getCourseonline(String userId, int next);
    }

    interface IView extends IHView {

        void showSuccess(String data, int next);

        void showError(String errMsg, int next);


    }
}
