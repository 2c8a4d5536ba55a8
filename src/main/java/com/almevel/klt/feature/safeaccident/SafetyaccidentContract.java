/*
 * Pairs the accident-report screen with its presenter. The presenter submits a report, uploads and
 * downloads files and fetches a time, and it answers through the view callbacks. Upload and
 * download each have their own success, progress and error callbacks.
 */
package com.almevel.klt.feature.safeaccident;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

   public interface SafetyaccidentContract {

         interface IView extends IHView {

               void showSuccess(String result);

             void uplodSuccess(String result);

             /**
              * Upload and download errors arrive as an int resource id, unlike showError, which
              * takes ready-made text.
              */
             void uploadError(int resId);

             void uploadProgerss(float totalbyte);

             void downloadSuccess();

             void downProgerss(float totalbyte);

             void downloadError(int resourceId);

             void showError(String error);

             void returntime(String time);
         }

         abstract class APresenter extends BasePresenter<IView> {

             public APresenter(Context context) {
                   super(context);
               }

               public abstract void submit(String userid, String date, String location, String types,
                                           String reportId, String details, String companyName);

               public abstract void uploadfile(String keyString, String rname, String path, File file);

               public abstract void downloadfile(String keyString, String name);

        public abstract void getTime();
           }
}
