/*
 * Pairs the maintenance submit screen with its presenter: AddMaintainDate sends a car's
 * maintenance time, mileage, nature and type, and the view gets the returned data or an error
 * text.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface CarMaintainTijiaoContract {


    interface IView extends IHView {
        void showTijiaoSuccess(String data);

        void showTijiaoError(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void AddMaintainDate( String carId, String maintainTime,String maintainMileage,String maintainNature ,String type);

    }
}
