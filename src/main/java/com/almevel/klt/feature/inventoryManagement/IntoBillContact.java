/*
 * Declares the inbound-bill contract: the presenter submits one request body, and the view
 * receives either a success message or an error string.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface IntoBillContact {

    interface IView extends IHView {
        void onRequestSuccess(String msg);
        void onRequestFailed(String error);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void requestInToBillInventory(String requestBody);
    }
}
