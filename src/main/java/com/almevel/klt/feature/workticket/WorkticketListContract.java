/*
 * Declares a list screen's contract. requestData has a short form and a filtered, paged form that
 * adds a name, ticket id, project, company and page number. The view receives results and errors
 * as strings, most of them tagged with an int type.
 */
package com.almevel.klt.feature.workticket;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface WorkticketListContract {
    interface IView extends IHView {
        void showError(String errorMessage);
        void showError(String s,int type);
        void showSuccess(String data,int type);
    }

    abstract class APresenter extends BasePresenter<WorkticketListContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String id,String type,int status);
        public abstract void requestData(String id,String type,int status,String nikename,String walkticketid,String projectname,String companyid,int page);
    }

}
