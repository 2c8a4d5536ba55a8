/*
 * Defines the contract between an alarm detail screen and its presenter. The presenter loads an
 * alarm's details, loads project data and changes whether an alarm is open, each by id. It reports
 * back through the view's paired success and error callbacks, each carrying a string.
 */
package com.almevel.klt.feature.alarmseting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface AlarmDetailContact {
    interface IView extends IHView {
        void requestAlarmDetailSuccess(String data);

        void requestAlarmDetailError(String error);

        void requestProjectSuccess(String data);

        void requestProjectError(String errMsg);

        void updateSuccess(String data);

        void updateError(String errMsg);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void requestAlarmDetailData(String id);

        public abstract void requestProjectData(String id);

        public abstract void updateAlarmData(String isOpen, String id);
    }
}
