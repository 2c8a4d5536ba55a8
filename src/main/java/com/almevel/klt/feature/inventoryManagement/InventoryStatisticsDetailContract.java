/*
 * Declares the statistics-detail contract: the presenter fetches detail rows for a warehouse goods
 * id and inventory user, and the view gets one success or error callback.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InventoryStatisticsDetailContract {

    interface IView extends IHView {
        void showSuccess(String msg);

        void showError(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getStatisticsDetailList(String warehouseGoodsId, String inventoryUserId);
    }
}
