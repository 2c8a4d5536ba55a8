/*
 * Contract for an attendance detail screen: the presenter takes a latitude and longitude through
 * getLocation, and the view receives either an address string or an error string.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface AttendanceDetailConstract {

    interface IView extends IHView {
        void onLocateSuccess(String address);

        void onLocateError(String error);
    }
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getLocation(double latitude, double Longitude);

    }
}
