/*
 * Contract for an alarm setup screen whose presenter makes four requests: selected people for a
 * given string, every person, submitting alarm data, and project data by id. Each request has a
 * paired success and error callback on the view, carrying the returned string or an error message.
 */
package com.almevel.klt.feature.alarmseting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface AlarmSetIingContact {
    interface IView extends IHView {
        void requestPresionSuccess(String data);

        void requestPresionError(String errMsg);

        void requestAllPresionSuccess(String data);

        void requestAllPresionErroe(String msg);

        void submitSuccess(String data);

        void submitError(String errMsg);

        void requestProjectSuccess(String data);

        void requestProjectError(String errMsg);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void requestPresionData(String data);

        public abstract void requestAllPresionData();

        public abstract void submitAlarmData(String data);

        public abstract void requestProjectData(String id);
    }
}
