/*
 * Defines the view and presenter pair for the version check: the presenter takes an id and a type,
 * and the view hears back through an error code or a success string.
 */
package com.almevel.klt.feature.mine;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface NewMineContract {

    interface IView extends IHView {
        void showError(int errorCode);

        void showSuccess(String string);

    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void appUpdate(String id, String type);
    }

}
