/*
 * Declares the view and presenter pair for reporting an accident at a site. The presenter submits
 * a report with location, type, description, time, file ids and contact, fetches risk types and a
 * time, and uploads an image file for a user and business. The view has callbacks for success and
 * error messages, a returned time, risk types, and upload success, progress and error code.
 */
package com.almevel.klt.feature.inspectionInt;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface InspectionIntAccidentContract {

    interface IView extends IHView {

        void showSuccess(String msg);

        void showError(String msg);

        void returntime(String msg);
        void onGetRiskSuccess(String msg);

        void uplodSuccess(String msg);

        void uploadProgerss(float rate);

        void uploadError(int code);

    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }
        public abstract void submit(String siteId, double longitude, double latitude, String accidentType, String description, String happenTime, String fileIds, String contacts, String contactTel);
        public abstract void getRiskType(String ywitNoStr);

        public abstract void getTime();
        public abstract void uploadImage(String userId, String businessId, File file);
    }
}
