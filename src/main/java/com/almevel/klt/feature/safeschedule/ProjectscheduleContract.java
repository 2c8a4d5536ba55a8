/*
 * Pairs a list screen's callbacks with an abstract presenter: requestDatas takes a project id and
 * a page number, and results return through requestSuccess with that same page, or through
 * reqeustError with the server's message.
 */
package com.almevel.klt.feature.safeschedule;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ProjectscheduleContract {
    interface IView extends IHView {

        /**
         * 获取列表数据
         *
         * @param data
         */
        void requestSuccess(String data, int page);

        /**
         * @param msg 服务器错误
         */
        void reqeustError(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestDatas(String projectId, int page);

    }
}
