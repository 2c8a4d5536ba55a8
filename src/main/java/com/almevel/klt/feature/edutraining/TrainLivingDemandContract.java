/*
 * Holds two independent presenter/view pairs for training lists. Presenter/View fetches a
 * company's on-demand trainings, with the page number passed as a string. APresenter/IView fetches
 * live trainings with an int next that is echoed back in both result callbacks. Each view extends
 * IHView.
 */
package com.almevel.klt.feature.edutraining;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface TrainLivingDemandContract {
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context) {
            super(context);
        }
        public abstract void getTrainDemandData(String companyId, String pageNo);
    }

    interface View extends IHView {
        void showSuccess(String data);

        void showError(String message);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void getTrainlivingData(String companyId, int next);
    }

    interface IView extends IHView {
        void showSuccess(String data, int next);

        void showError(String errMsg, int next);


    }
}
