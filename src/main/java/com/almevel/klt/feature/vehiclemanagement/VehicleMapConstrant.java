/*
 * Pairs the vehicle map screen with its presenter: getAllVehicleInfo loads every vehicle of a
 * company and reports through showSuccess or showError, while getLocationInfo for one car has its
 * own pair of callbacks.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface VehicleMapConstrant {
    interface IView extends IHView {
        void showSuccess(String data, int type);

        void showError(String error, int type);

        //位置信息
        void onLocateInfoResponse(String data);

        void onLocateInfoFailed(String failed);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getAllVehicleInfo(String companyId);

        public abstract void getLocationInfo(String carId);
    }
}
