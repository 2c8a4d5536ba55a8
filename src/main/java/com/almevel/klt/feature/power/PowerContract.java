/*
 * Pairs a view interface, which receives the site list as a raw string or an error message, with
 * an abstract presenter whose getAllsite starts that request.
 */
package com.almevel.klt.feature.power;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface PowerContract {
    interface IView extends IHView{
        void showSuccess(String data);
        void showError(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getAllsite();
    }
}
