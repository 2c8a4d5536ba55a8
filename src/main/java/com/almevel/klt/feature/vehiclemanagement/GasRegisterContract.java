/*
 * Pairs the gas registration screen with its presenter, which offers three independent requests.
 * They look up the price for a region, register a fill-up from a GasRegisterUploadBean, and fetch
 * paged history for a car. Each request has its own success and error callbacks on the view.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.feature.vehiclemanagement.data.GasRegisterUploadBean;

public interface GasRegisterContract {
    interface IView extends IHView {
        void onGetPriceSuccess(String data); //  获取价格

        void onGetPriceFailed(String error);

        void onUploadSuccess(String success);  //  登记   上传

        void onUploadError(String error);

        /**
         * The page is passed back so the view knows which page a reply belongs to.
         */
        void showSuccess(String data, int page);

        void showError(String error, int page);  //  进行区分 不同页  传递不同的参数
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getGasHistory(String carId, int type, int page);

        public abstract void getGasPrice(String region);

        public abstract void registerGas(GasRegisterUploadBean bean);

    }
}
