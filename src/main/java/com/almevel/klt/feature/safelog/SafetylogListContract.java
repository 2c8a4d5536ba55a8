/*
 * Defines the view and presenter pair for a paged log report list, which is asked for by page
 * number and load type; both view callbacks carry an int type with the String data.
 */
package com.almevel.klt.feature.safelog;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SafetylogListContract {
    interface IView extends IHView {
        void showSuccess(String data,int type);

        void showError(String data,int type);

    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void  requestData(String serverTime,String startTime,int pageNum,String projectId,String userId,String reportType,int loadType,String siteCode);

    }
}
