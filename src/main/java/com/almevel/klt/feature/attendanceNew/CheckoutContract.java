/*
 * Contract for a check-out screen that couples a view of callbacks with an abstract presenter
 * bound to it through BasePresenter. The presenter declares requests for a location lookup, the
 * time, the company address, face information, a check-out submission, and a file upload and
 * download. The view has success and error callbacks for these, plus progress callbacks for the
 * two transfers.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface CheckoutContract {

    interface IView extends IHView {
        void onLocateSuccess(String address);

        void onLocateError(String error);

        void returntime(String datatime);

        void showSuccess(String message);

        void showError(String error);

        void getCompanyAddressSuccess(String address);

        void getCompanyAddressError(String error);

        void getUserFaceInfoDateSuccess(String data);

        void getUserFaceInfoDateError(String error);


        void uplodSuccess(String url);

        void uploadError(int responsecode);

        void uploadProgerss(float progress);
        //下载
        void downProgerss(float progress);

        /**
         * A failed download carries an int response code, and downloadSuccess takes no argument,
         * so the downloaded content is not passed back through this callback.
         */
        void downloadError(int responsecode);

        void downloadSuccess();
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getLocation(double latitude, double Longitude);

        public abstract void getTime();

        public abstract void submit(double latitude, double Longitude, String address, String remark, String type,
                                    String userId, String companyId, String recordTime, String dateTime,
                                    String skaddresscommon,String sksksoftwareversion);

        public abstract void getCompanyAddress(String companyId);

        public abstract void getFaceInfoMessage(String userId);

        public abstract void uploadfile(String url, String contentLength,
                                        File file,String headUrl);

        public abstract void downloadfile(String url, String contentLength);

    }
}
