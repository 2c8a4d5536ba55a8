/*
 * Pairs the route playback screen with its presenter. getCarMovelistDate loads a car's movement
 * list between two times, and getLocationInfo looks up location info by device id rather than car
 * id. Each request reports through its own success and failure callbacks.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface VehicleRoutePlaybackContract {
    interface IView extends IHView {
        void showMoveListFailed(String data);

        void showMoveListDateSuccess(String data);

        //位置信息
        void onLocateInfoResponse(String data);//位置信息成功

        void onLocateInfoFailed(String failed);//位置信息失败
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getCarMovelistDate(String carId, String startTime, String endTime);

        public abstract void getLocationInfo(final String deviceId);
    }
}
