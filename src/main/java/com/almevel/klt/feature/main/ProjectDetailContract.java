/*
 * Pairs a view with an abstract presenter that fetches one project's details by user id and
 * project id. Unlike most contracts here, the view gets an already parsed AllLocaleBean on success
 * rather than a raw string.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.feature.entertainment.model.AllLocaleBean;

public interface ProjectDetailContract {

    interface IView extends IHView {

        void onSuccess(AllLocaleBean  projectInfo);
        void onFailed(String errorInfo);
    }


    abstract class IPresenter extends BasePresenter<ProjectDetailContract.IView> {

        public IPresenter(Context context) {
            super(context);
        }

        /**
         * 获取指定工程的详细信息
         * @param userId
         * @param projectid
         */
        public abstract void getProjectInfo(String userId, String projectid);
    }

}
