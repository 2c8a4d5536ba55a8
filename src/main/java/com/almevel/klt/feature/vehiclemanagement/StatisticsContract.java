/*
 * Pairs a statistics screen with its presenter: getStatisticsData requests a company's report over
 * a time range, and the view gets the result or error tagged with the same type it was asked with.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface StatisticsContract {
    interface IView extends IHView {
        void showSuccess(String data, int type);  //  进行区分 不同页

        void showError(String error, int type);  //  进行区分 不同页  传递不同的参数
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getStatisticsData(String companyId, String startTime, String endTime, String report, int type);

    }

}
