/*
 * Defines the view and presenter contract for applying for leave. The presenter submits or updates
 * an application, uploads and deletes attached files, and fetches a time. It reports each outcome
 * back through the matching IView callback.
 */
package com.almevel.klt.feature.attendance;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface ApplyLeavesContract {
    interface IView extends IHView {
        /**
         * 显示错误信息
         */
        void showError(String errorMsg);

        /**
         * 显示信息
         */
        void showSuccess(String successMsg);

        void uplodSuccess(String res);
        void deleteSuccess(String res);

        void uploadError(int errorcode);

        void uploadProgerss(float progerss);
        void returntime(String time);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context mContext) {
            super(mContext);
        }

        /**
         * urlchoose picks the endpoint: the exact value add creates a new application, and any
         * other value updates one. id is sent only when it is non-empty.
         */
        public abstract void submit(String typeId, String startTime, String endTime, String leaveReason,String applicantId, String approveId,String id,String urlchoose);

        public abstract void uploadfile(String leaveId,String userId,File file);
        public abstract void getTime();
        public abstract void delete(String id);
    }
}
