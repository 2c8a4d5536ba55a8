/*
 * Declares the view–presenter pair that fetches data for an address code, returning a result
 * string through showSuccess or an int error code through showError.
 */
package com.almevel.klt.feature.inspection;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface NfcaccidenttypeContract {
    interface IView extends IHView {
        void showSuccess(String result);

        void showError(int error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData(String adressCode);
    }

}
