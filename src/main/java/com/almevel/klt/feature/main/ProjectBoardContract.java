/*
 * Pairs a view with an abstract presenter for the project board, whose two requests both take a
 * user id and a project id. View callbacks come in two kinds: string results with an int code, and
 * project results already parsed into an AllLocaleBean or given as an error string.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;

public interface ProjectBoardContract {

    interface IView extends IHView {

        void requestDataSuccess(String result,int code);

        void requestDataFail(String err,int code);

        void getProjectSuccess(AllLocaleBean projectBean);

        void getProjectFailed(String errorInfo);
    }


    abstract class IPresenter extends BasePresenter<ProjectBoardContract.IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void confirmIsLive(String userId,String projectId);

        public abstract void getProjectInfo(String userId,String projectId);
    }
}
