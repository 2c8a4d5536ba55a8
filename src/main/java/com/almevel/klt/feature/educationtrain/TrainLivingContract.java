/*
 * Declares the contract between the training live screen and its presenter. The view receives
 * success or error callbacks carrying a JSON result or a message, and the presenter is bound to
 * that view type through BasePresenter and loads data by URL and creates live rooms.
 */
package com.almevel.klt.feature.educationtrain;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface TrainLivingContract {

    interface IView extends IHView {
        void showLiveSuccess(String jsonResult, int action);

        void showLiveError(String msg, int action);

        void liveSuccess(String jsonResult);

        void liveError(String msg);
    }

    abstract class APresenter extends BasePresenter<TrainLivingContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        /**
         * 课程管理获取数据
         * @param url
         * @param action 请求号
         */
        public abstract void getTrainLivingData(String url, int action);

        /**
         * 创建直播标题
         * @param contentCheck
         * @param loadUrl
         * @param type
         * @param name
         */
        public abstract void createLiveRoom(boolean contentCheck, String loadUrl, String type, String name);

    }
}
