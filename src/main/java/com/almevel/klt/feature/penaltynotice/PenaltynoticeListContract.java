/*
 * Declares a list presenter that requests one page of records, filtered by locale id, apply status
 * and begin/end dates. Its view gets back the raw response or an error message, tagged with the
 * same type value that was sent in the request.
 */
package com.almevel.klt.feature.penaltynotice;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface PenaltynoticeListContract {
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String localeid, String applystatus, int page, String begin, String end, int type);

    }

    interface IView extends IHView {
       void showSuccess(String string,int type);
       void showError(String string,int type);

    }
}
