/*
 * Contract for an alarm settings list. The presenter fetches alarm settings filtered by name,
 * project id, status and type, and deletes one by id. Results come back through the view, and the
 * show callbacks also carry an int type.
 */
package com.almevel.klt.feature.alarmseting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface AlarmSetContact {
    interface IView extends IHView {
        void showSuccess(String data,int type);

        void showError(String errorMsg,int type);

        void deleteSuccess(String data);

        void deleteError(String errorMsg);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void getAlarmSetListData(String name, String proId,int status,int type);

        public abstract void deleteAlarm(String id);

    }
}
