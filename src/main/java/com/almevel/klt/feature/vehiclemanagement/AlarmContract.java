/*
 * Pairs the alarm screen with its presenter: getAlarmData fetches one page for a company and time
 * range, and the view gets that data with the page number, or an error.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface AlarmContract {
    interface IView extends IHView {
        void showSuccess(String data, int page);

        void showError(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getAlarmData(String companyId, String startTime, String endTime, int page);

    }
}
