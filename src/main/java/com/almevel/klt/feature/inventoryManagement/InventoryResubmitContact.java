/*
 * Declares the resubmission contract for an existing bill. It loads a bill, voids it, queries
 * stock by warehouse, name and keywords, and resubmits an EntryBean as either an inbound or an
 * outbound bill. Each operation has its own success and failure callback pair on the view, so
 * results from different calls never share a handler.
 */
package com.almevel.klt.feature.inventoryManagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;

public interface InventoryResubmitContact {

    interface IView extends IHView {
        void onGetInfoSuccess(String msg);
        void onGetInfoFailed(String error);

        void onInvalidSuccess(String msg);
        void onInvalidFailed(String error);

        void onGetInventorySuccess(String msg);
        void onGetInventoryFailed(String error);

        void onResubmitInSuccess(String msg);
        void onResubmitInFailed(String error);

        void onResubmitOutSuccess(String msg);
        void onResubmitOutFailed(String error);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void getInfo(String billId, String checkUserId);

        public abstract void setInvalid(String billId, String checkUserId);

        public abstract void getInventory(String inventoryUserId,String warehouseId,String commodityName,String keyWords);

        /**
         * resubmitIn and resubmitOut accept the same EntryBean type; the choice of method, not the
         * bean, selects the direction.
         */
        public abstract void resubmitIn(EntryBean inBean);

        public abstract void resubmitOut(EntryBean outBean);
    }
}
