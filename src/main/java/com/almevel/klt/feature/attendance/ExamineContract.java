/*
 * Contract for auditing a leave request. The presenter's submit sends the audit decision, and the
 * view receives either a success payload through showSuccess or a message through showError.
 */
package com.almevel.klt.feature.attendance;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ExamineContract {

    interface IView extends IHView {
        /**
         * 显示错误信息
         */
        void showError(String errorMsg);

        /**
         * 显示信息
         */
        void showSuccess(String successMsg);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void submit(String auditId, String id,String status, String auditMessage);

    }
}
