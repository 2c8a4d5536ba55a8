/*
 * Defines how the report download screen and its presenter talk: the presenter takes a create
 * request (company id, type, date) and a download request (URL, file name), and answers through
 * the view's success, error and progress callbacks.
 */
package com.almevel.klt.feature.statement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface DownloadReportContract {
    interface IView extends IHView {
        void createSucceed(String data);

        void createError(String e);

        void downloadSuccess();

        void downloadError(String e);

        void downloadProgress(float progress);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void createReport(String companyId, String type, String date);

        public abstract void downloadFile(String url, String fileName);
    }
}
