/*
 * Declares the view and presenter pair for loading risk content: an implementation of
 * getriskpoint, given a page size passed as a String, hands the returned text to showSuccess or a
 * server message to showError.
 */
package com.almevel.klt.feature.safeschedule;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface RiskpointandmeasureContract {
    interface IView extends IHView {

        /**
         * 返回风险内容
         *
         * @param msg
         */
        void showSuccess(String msg);
        /**
         * @param msg 服务器错误
         */
        void showError(String msg);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getriskpoint(String pageSize);
    }
}
