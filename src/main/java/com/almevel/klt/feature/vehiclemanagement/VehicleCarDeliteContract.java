/*
 * Pairs a vehicle detail screen with its presenter, which runs three separate requests for one
 * car. These fetch the latest location at a given time, the movement list at a given time, and
 * location info. The first two share showDateError for failures, while location info has its own
 * success and failure callbacks.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface VehicleCarDeliteContract {
    interface IView extends IHView {
        void showlocationSuccess(String data);

        void showMoveListDateSuccess(String data);

        void showDateError(String error);

        //位置信息
        void onLocateInfoResponse(String data);

        void onLocateInfoFailed(String failed);

    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getCarNewLocationDate(String carId, String time);

        public abstract void getCarMovelistDate(String carId, String time);

        public abstract void getLocationInfo(String carId);

    }

}
