/*
 * Declares the add-goods screen's contract: a view that reports upload results as error or success
 * messages, and a presenter whose single operation uploads a photo file for an inventory user
 * under a type string.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface AddGoodsContract {

    interface IView extends IHView {
        void showError(String msg);
        void showSuccess(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        /**
         * AddGoodsActivity passes a compressed copy of the picked photo and "1" as the type.
         */
        public abstract void uploadPhoto(File file,String inventoryUserId,String type);
    }
}
