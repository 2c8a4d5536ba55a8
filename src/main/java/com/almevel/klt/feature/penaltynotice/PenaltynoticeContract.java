/*
 * Declares the contract between a presenter and its view. The abstract presenter is built on
 * BasePresenter with a Context and exposes operations to submit a record, download and upload
 * files, and fetch a time. The view receives the outcomes through success and error callbacks,
 * float progress callbacks and a time callback. The upload and download error callbacks take an
 * int.
 */
package com.almevel.klt.feature.penaltynotice;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface PenaltynoticeContract {
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }
        public abstract void submit(String applystatus,String id,String title,String content,String userid);
        public abstract void downloadfile(String url, String name);
        public abstract void uploadfile(String title,String userid,String filetype,File file);
        public abstract void getTime();
    }

    interface IView extends IHView {
        void showSuccess(String str);
        void showError(String msg);
        void uplodSuccess(String str);
        void downProgerss(float progress);
        void uploadProgerss(float progress);
        void downloadSuccess();
        void uploadError(int progeress);
        void downloadError(int progeress);
        void returntime(String time);
    }
}
