/*
 * Declares a minimal statistics view and presenter: getData takes a day flag, and the view
 * receives either an error message or the raw JSON string on success.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface StatisticsContract {
    interface IView extends IHView {
        void showError(String message);
        void showSuccess(String json);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getData(boolean isDay);
    }
}
