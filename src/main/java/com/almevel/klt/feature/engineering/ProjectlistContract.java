/*
 * Defines the callbacks and presenter operations for browsing projects, tasks and nodes. The
 * presenter fetches each level by user id, parent id and keyword, and hands the raw reply string
 * back to the view.
 */
package com.almevel.klt.feature.engineering;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ProjectlistContract {

    interface IView extends IHView {
        void showError(String s);

        void showSuccess(String s);

        void showError(String s, int offset);

        void showSuccess(String s, int offset);
    }




    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestProjectData(String id,String keyword,int pageIndex);
        public abstract void requestTaskData(String id,String proid,String keyword,int pageIndex);
        /**
         * Node requests take no page index, and NodeListActivity handles their replies in the
         * one-argument callbacks.
         */
        public abstract void requestNodeData(String id,String taskid,String keyword);
    }


}
