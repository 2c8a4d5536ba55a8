/*
 * Declares the inventory-detail contract: the presenter loads one order for an inventory user, and
 * the view gets one success or failure callback.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InventoryDetailContact {

    interface IView extends IHView {
        void onSuccess(String msg);
        void onFailed(String error);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void getInfo(String orderId,String inventoryUserId);
    }
}
