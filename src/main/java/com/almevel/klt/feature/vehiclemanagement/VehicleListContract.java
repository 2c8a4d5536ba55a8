/*
 * Pairs the vehicle list screen with its presenter: requestCarList fetches a page filtered by
 * company and car number, and deleteCar removes one car, each with its own view callbacks.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface VehicleListContract {
    interface IView extends IHView {
        void onDeleteSuccess(String data);

        void onDeleteError(String error);

        /**
         * The type is echoed back so replies for different lists can be told apart.
         */
        void showSuccess(String data, int type);  //  进行区分 不同页

        void showError(String error, int type);  //  进行区分 不同页  传递不同的参数
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestCarList(String companyId, String carNumber, int page, int type);

        public abstract void deleteCar(String carId, String companyId);
    }
}
