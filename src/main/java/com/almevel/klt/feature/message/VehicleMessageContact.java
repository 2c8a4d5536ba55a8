/*
 * Pairs a view contract for loading messages and changing their state with an abstract presenter
 * that a concrete class completes. The int position passed to changeState matches the position
 * parameter of both state-change callbacks, so a row index can travel with the request.
 */
package com.almevel.klt.feature.message;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface VehicleMessageContact {
    interface IView extends IHView{
        void onMsgSuccess(String message);
        void onMsgFailed(String error);
        void onStateChangeSuccess(String message,int position);
        void onStateChangeFailed(String error,int position);
    }

    abstract class IPresenter extends BasePresenter<IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void requestMsg(String vid,int type, String startTime, String endTime);
        public abstract void changeState(String orderType, String orderId, String content, String fileName,String time, int position);
    }
}
