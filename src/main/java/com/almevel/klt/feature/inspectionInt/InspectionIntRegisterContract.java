/*
 * Declares the view and presenter pair for registering a card with its number, type, location,
 * name, phone and remark. The presenter also looks up a site id from an ssoNo, and the view has a
 * callback for it. Success brings a time and day count, and errors bring a message and count.
 */
package com.almevel.klt.feature.inspectionInt;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InspectionIntRegisterContract {

    interface IView extends IHView {

        void showSuccess(String time, int day);

        void showError(String msg, int count);

        void onGetSiteIdSuccess(String siteId);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void submit(String cardNo, String cardType, double longitude, double latitude, String name, String phone, String remark);

        public abstract void getSiteId(String ssoNo);
    }
}
