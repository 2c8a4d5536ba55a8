/*
 * Contract for the event list screen. The presenter requests pages of events and deletes messages.
 * List results come back through onSuccess/onError, and deletions through
 * onDeleteSuccess/onDeleteError, all as raw strings.
 */
package com.almevel.klt.feature.eventHandling;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

/**
 * 事件列表
 */
public interface EventListContact {
    interface IView extends IHView {
        void onError(String msgJson);
        void onSuccess(String msgJson);
        //删除回传回调,需要删除请在具体实现实现
        void onDeleteSuccess(String msg);
        void onDeleteError(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }
        public abstract void requestEvents(final String assignUserId, final
         String page, final String provinceCode, final int isFirstCanLoad);
        //删除
        public abstract void deleteMsg(final String alarmId, final String alarmPushMsgId);
    }
}
