/*
 * Declares two view–presenter pairs for inspection reports. The larger pair submits a report with
 * user, coordinates, address, room code, info type, explanation and picture URL. It also uploads a
 * file with progress, success and error callbacks, and fetches a time string through returntime.
 * The smaller Presenter and View pair submits the same report without explanation or picture, and
 * reports only success or error strings.
 */
package com.almevel.klt.feature.inspection;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface InspectionaccidentContract {
    interface IView extends IHView {
        void showSuccess(String result);

        void showError(String result);

        void uploadError(int stete);

        void uplodSuccess(String url);

        void uploadProgerss(float progress);

        void returntime(String result);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void submit(String userId, double longtitude, double latitude, String address, String roomcode, String infotype, String explain, String picturl);

        public abstract void uploadfile(String name, String filename, File file);

        public abstract void getTime();
    }

    interface View extends IHView {
        void showSuccess(String result);

        void showError(String result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context) {
            super(context);
        }

        public abstract void submit(String userId, double longtitude, double latitude, String address, String roomcode, String infotype);
    }
}
