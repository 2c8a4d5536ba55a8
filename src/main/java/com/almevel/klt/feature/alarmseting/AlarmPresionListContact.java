/*
 * Pairs a people-list view with a presenter whose single request loads everyone. The answer comes
 * back through one success callback with the raw data string, or one error callback with a
 * message.
 */
package com.almevel.klt.feature.alarmseting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface AlarmPresionListContact {
    interface IView extends IHView {
        void requestAllPresionSuccess(String data);

        void requestAllPresionErroe(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void requestAllPresionData();
    }
}
