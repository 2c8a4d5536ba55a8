/*
 * Declares the view and presenter pair for an inspection check-in. The presenter looks up card
 * info from emOrSiteId and submits a record with site, location, name, phone, ssoNo and remark.
 * The view takes a time and day count on success, or a message and count on error.
 */
package com.almevel.klt.feature.inspectionInt;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InspectionIntContract {

    interface IView extends IHView {

        void showSuccess(String time, int day);

        void showError(String msg, int count);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getCardInfo(String emOrSiteId);

        public abstract void submit(String siteId, double longitude, double latitude, String name, String phone, String ssoNo, String remark);
    }
}
