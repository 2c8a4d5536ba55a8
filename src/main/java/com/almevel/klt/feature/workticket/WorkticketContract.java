/*
 * Declares the contract between a work-ticket screen and its presenter. The presenter exposes
 * requests to save, delete, update, change status, fetch the time, upload a file and download a
 * file, and the view has matching result callbacks. Upload and download report progress as a float
 * and failure as an HTTP code, while the other results arrive as strings.
 */
package com.almevel.klt.feature.workticket;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface WorkticketContract {
    interface IView extends IHView {
        void Success(String data);
        void deleteSuccess(String s);
        void showSuccess(String s);
        void showError(String errorMessage);
        void returntime(String s);
        void uplodSuccess(String s);

        void uploadError(int HttpCode);
        void uploadProgerss(float value);

        void downloadSuccess();
        void downloadError(int HttpCode);
        void downProgerss(float value);
    }

    abstract class APresenter extends BasePresenter<WorkticketContract.IView> {

        public APresenter(Context context) {
            super(context);
        }
        public abstract void saveworkticket(String userid, String token , String jsonstr ,String type);
        public abstract void delete(String id);
        public abstract void update(String jsonobject,String userid,String companyid);
        public abstract void changestutus(String id,String result);
        public abstract void getTime();
        public abstract void uploadfile(String url, String type , File file);

        public abstract void downloadfile(String url, String localpath);
    }

}
