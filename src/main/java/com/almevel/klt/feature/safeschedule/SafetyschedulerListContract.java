/*
 * Connects a filtered list screen to its presenter: requestData takes a project id, a numeric
 * project type, start and end times as Strings, and a page; the view gets showSuccess with that
 * page, or showError with a message and a showType category.
 */
package com.almevel.klt.feature.safeschedule;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SafetyschedulerListContract {
    interface IView extends IHView {
        /**
         * 获取列表数据
         *
         * @param data
         */
        void showSuccess(String data, int page);

        /**
         * @param msg      服务器错误
         * @param showType 错误类型
         */
        void showError(String msg, int showType);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String projectId, int projectType, String startTime, String endTime, int page);

    }
}
