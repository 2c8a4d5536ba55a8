/*
 * Declares the inventory-list contract: the presenter requests one page filtered by order status
 * and user. Both view callbacks carry an int flag along with the message.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InventoryManagementContact {

    interface IView extends IHView {
        void onSuccess(String msg, int flag);

        void onFailed(String error, int flag);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        /**
         * pageNo and pageSize are passed through unchanged, so any paging base is set by the
         * implementation.
         */
        public abstract void requestInventoryList(String orderStatus, String inventoryUserId,
                                                  int pageNo, int pageSize);
    }
}
