/*
 * Defines the view and presenter pair for a log report screen: submitting a report, uploading a
 * file to a report, downloading a report's file and getting a time value. The presenter extends
 * BasePresenter typed to IView, so its results go back to the screen through the view callbacks.
 */
package com.almevel.klt.feature.safelog;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface SafetylogContract {
    interface IView extends IHView {
        void showSuccess(String data);

        void showError(String data);

        void uplodSuccess(String data);

        /**
         * Upload and download failures come as an int, while showError carries a String; progress
         * for both transfers comes as a float.
         */
        void uploadError(int data);
        void uploadProgerss(float fileProgress);
        void downloadSuccess();

        void downloadError(int data);
        void downProgerss(float fileProgress);
        void returntime(String data);

    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void  submit(String projectId,String userId,String description,String reportType,String siteCode);

        public abstract void  uploadfile(String filename,String projectId,String userId,String reportId,File file);

        public abstract void  downloadfile(String projectId, String reportId);

        public abstract void  getTime();

    }
}
