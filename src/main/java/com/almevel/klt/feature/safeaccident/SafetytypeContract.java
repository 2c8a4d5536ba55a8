/*
 * Declares a parameterless getData request for the type list, whose result or error the view
 * receives as a single string.
 */
package com.almevel.klt.feature.safeaccident;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SafetytypeContract {

    interface IView extends IHView {
        void showSuccess(String result);

        void showError(String errorString);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData();


    }
}
