/*
 * Declares the inventory-statistics contract. The presenter fetches a list by warehouse and
 * commodity name, and whichFragment identifies the requester; each view callback carries an int
 * flag with the message.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InventoryStatisticsContract {

    interface IView extends IHView {
        void showSuccess(String msg, int flag);

        void showError(String error, int flag);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getStatisticsList(String warehouseId, String commodityName, int whichFragment);
    }
}
