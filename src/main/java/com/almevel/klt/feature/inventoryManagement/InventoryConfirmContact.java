/*
 * Pairs four presenter operations on one order and checking user with success and failure
 * callbacks on the view. The operations load the order, upload a signature file, confirm with a
 * signature value and reject with a reason. Which signature value confirm receives is left to the
 * view and presenter implementations.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface InventoryConfirmContact {

    interface IView extends IHView {
        void onGetInfoSuccess(String msg);
        void onGetInfoFailed(String error);
        void onImageUploadSuccess(String msg);
        void onImageUploadFailed(String error);
        void onConfirmSuccess(String msg);
        void onConfirmFailed(String error);
        void onRejectSuccess(String msg);
        void onRejectFailed(String error);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void getInfo(String orderId,String checkUserId);

        public abstract void uploadSign(String orderId, String checkUserId, File file);

        public abstract void confirm(String orderId, String checkUserId, String checkSignature);

        public abstract void reject(String orderId, String checkUserId, String reason);
    }
}
