/*
 * Defines the outbound-bill screen's contract with two independent requests. One submits the bill
 * as a single request string. The other fetches warehouse product data for a user, warehouse,
 * parameter id and model code. Each request has its own success and failure callbacks on the view.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface GoAwayBillContact {

    interface IView extends IHView {
        void onRequestSuccess(String msg);
        void onRequestFailed(String error);

        void onRequestProductSuccess(String msg);
        void onRequestProductFailed(String error);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void requestGoAwayBillInventory(String requestData);

        public abstract void requestWareHouseProductDate(String inventoryUserId, String warehouseId, String commodityParameterId, String commodityModelCode);
    }
}
