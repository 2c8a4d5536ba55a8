/*
 * Defines a view and presenter pair with one request taking a code and a time string; the view
 * gets a String on success and an int on failure.
 */
package com.almevel.klt.feature.safelog;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SelectContract {
    interface IView extends IHView {

        void showSuccess(String data);

        void showError(int data);

    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String code, String strtime);

    }
}
