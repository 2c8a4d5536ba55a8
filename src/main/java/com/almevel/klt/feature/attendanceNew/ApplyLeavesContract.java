/*
 * Pairs a view interface of result callbacks with an abstract presenter. The presenter is bound to
 * that view through BasePresenter's type parameter and declares requests for submitting and
 * deleting leave applications, getting the time and uploading a file.
 */
package com.almevel.klt.feature.attendanceNew;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface ApplyLeavesContract {

    interface IView extends IHView {
        void returntime(String datatime);

        void showSuccess(String message);

        void showError(String error);

        void deleteSuccess(String message);

        void uplodSuccess(String url);

        /**
         * A failed upload is reported as an int response code rather than a message string, unlike
         * showError.
         */
        void uploadError(int responsecode);

        void uploadProgerss(float progress);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }
        //提交申请
        public abstract void submit(String name, String state, String startDate, String endDate, String days, String reason,
                                    String type,String attachId);

        public abstract void getTime();

        //删除申请
        public abstract void delete(String agentId);

        public abstract  void uploadfile(String token, String lujing,
                                         File headImgFile);
    }
}
