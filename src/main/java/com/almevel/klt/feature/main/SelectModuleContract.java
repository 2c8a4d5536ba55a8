/*
 * Pairs a view with an abstract presenter for module selection. Two getters fetch modules using a
 * company id and a user id, and uploadModuleSelection sends the chosen module ids as a single
 * string. Each of the view's three success and failure pairs receives raw string data or an error
 * text.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SelectModuleContract {
    interface IView extends IHView {

        void onGetModuleSuccess(String response);

        void onGetModuleFailed(String errorInfo);

        void onUploadModuleSuccess(String result);

        void onUploadModuleFailed(String errorInfo);

        void onGetMarkedModuleSuccess(String data);

        void onGetMarkedModuleFailed(String error);
    }

    abstract class IPresenter extends BasePresenter<SelectModuleContract.IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void getModulesByUserId(String companyId, String userId);

        public abstract void uploadModuleSelection(String userId, String selectedModuleIds);

        public abstract void getModulesByCompanyId(String currentComapnyId, String userId);
    }
}
