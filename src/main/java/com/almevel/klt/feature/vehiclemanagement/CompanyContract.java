/*
 * Pairs a company list screen with its presenter: getCompanyList takes no arguments, and the view
 * receives the response string or an error text.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface CompanyContract {
    interface IView extends IHView {
        void showSuccess(String data);

        void showError(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getCompanyList();

    }
}
