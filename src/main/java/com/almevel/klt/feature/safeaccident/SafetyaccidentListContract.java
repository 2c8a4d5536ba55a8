/*
 * Declares a paged accident-list request filtered by user, date, type, company, location and eid,
 * whose result the view receives as a string.
 */
package com.almevel.klt.feature.safeaccident;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SafetyaccidentListContract {

    interface IView extends IHView {

        /**
         * Both callbacks carry a choosetype int, the same type as the one passed to requestData.
         */
        void showSuccess(String result, int choosetype);

        void showError(String result, int choosetype);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }


        public abstract void requestData(
                 String  userid,
                 String  date,
                 int choosetype,
                 String  types,
                 String companyName,
                 String location,
                 String eid,
                 int nowpager);
    }
}
