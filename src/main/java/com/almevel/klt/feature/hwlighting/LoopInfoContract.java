/*
 * Declares the view and presenter pair for a loop-information screen. A presenter subclass fetches
 * title data, fetches paged records for a loop and handle code, and saves a lamp number. It
 * reports each outcome through the matching IView callback.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface LoopInfoContract {
    interface  IView extends IHView{
        void showError(String message,int state);
        void showSuccess(String message,int state);
        void onGetTitleSuccess(String json);
        void onGetTitleFailed(String message);
        void onSaveSuccess();
        void onSaveFailed(String message);
    }
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }
        public abstract void getTitleData();
        /**
         * page and pageSize pick one slice of records; their base and range are set by the
         * implementing presenter.
         */
        public abstract void getData(String loopId, String handleCode, int page, int pageSize);

        public abstract void savesStreeLampNum(String loopId, String lampNum);
    }
}
