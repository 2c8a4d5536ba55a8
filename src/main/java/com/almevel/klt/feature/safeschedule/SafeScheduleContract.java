/*
 * Defines the contract between a schedule entry screen and its presenter. The presenter exposes
 * four requests: form submission, streaming file upload, fetching a drawing's download path, and
 * fetching server time. Each has its own view callbacks. Upload has uploadProgerss with a float,
 * uplodSuccess and uploadError with an int code, and download has the matching three. Submission
 * ends in showSuccess or showError, and the time arrives through returntime.
 */
package com.almevel.klt.feature.safeschedule;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface SafeScheduleContract {
    interface IView extends IHView {

        /**
         * 上传成功
         *
         * @param msg
         */
        void uplodSuccess(String msg);

        /**
         * 返回图纸的下载路径
         *
         * @param msg
         */
        void downloadSuccess(String msg);

        void returntime(String time);

        /**
         * 提交成功
         *
         * @param msg
         */
        void showSuccess(String msg);


        /**
         * @param msg 服务器错误
         */
        void showError(String msg);

        /**
         * 显示上传的进度
         *
         * @param progress
         */
        void uploadProgerss(float progress);

        /**
         * 上传失败
         */
        void uploadError(int code);

        /**
         * 显示下载的进度
         *
         * @param progress
         */
        void downProgerss(float progress);

        /**
         * 下载失败
         */
        void downloadError(int code);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        /**
         * All nine submission fields, including the file reference, are passed as Strings.
         */
        public abstract void submit(String age, String name, String sex, String sart, String sno, String studio, String gradeid, String grade, String file);

        //在线流式上传的方法
        public abstract void uploadfile(String fileType, String fileName, File file);

        //获取下载图纸的地址
        public abstract void downloaddetail(String path);

        //获取服务器时间
        public abstract void getTime();
    }
}
