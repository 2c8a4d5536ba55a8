/*
 * Declares the view and presenter for a tabbed list. The presenter fetches title data and the
 * loop-control message list, and each result reaches IView as a raw JSON string or a failure
 * message.
 */
package com.almevel.klt.feature.hwlighting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface TabListContact {

    interface  IView extends IHView{
        void onGetLoopControlListSuccess(String json);
        void onGetLoopControlListFailed(String message);
        void onGetTitleSuccess(String json);
        void onGetTitleFailed(String message);
    }
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }
        public abstract void getTitleData();
        public abstract void getLoopControlMessageList();
    }
}
