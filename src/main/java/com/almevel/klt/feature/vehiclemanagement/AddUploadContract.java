/*
 * Pairs the vehicle-add screen with its presenter. The view receives upload success or error. The
 * presenter offers two uploads taking the same vehicle fields, one of which also sends an image
 * file.
 */
package com.almevel.klt.feature.vehiclemanagement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface AddUploadContract {
    interface IView extends IHView {
        void uploadsuccess(String data);

        void uploaderror(String error);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        /**
         * Text-only variant, sending the same fields without a file.
         */
        public abstract void UploadVehicle(String carNumber, String carBrand, String carModel, String carColor, String engineNumber, String carCode, String companyId);

        public abstract void UploadVehicleWithIcon(String carNumber, String carBrand, String carModel, String carColor, String engineNumber, String carCode, String companyId, File file);

    }
}
