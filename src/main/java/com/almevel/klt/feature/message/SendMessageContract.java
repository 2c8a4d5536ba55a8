/*
 * Declares the view callbacks and abstract presenters for two flows. One presenter drives an IView
 * through getTime, submit and uploadfile, and that view has callbacks for the time, for submit
 * success or error, and for upload progress, success and error codes. The other presenter drives a
 * MessageView through downloadfile, with matching download progress, success and error callbacks.
 * Each presenter is tied to its view type through BasePresenter's type parameter and is built with
 * a Context.
 */
package com.almevel.klt.feature.message;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface SendMessageContract {
    interface IView extends IHView {
        void returntime(String time);
        void showSuccess(String message);
        void showError(String error);
        void uploadProgerss(float progerss);
        void uplodSuccess(String filename);
        void uploadError(int code);
    }
    interface MessageView extends IHView{
        void downloadError(int code);
        void showSuccess();
        void downProgerss(float progerss);
        void downloadSuccess(String file);
    }

    /**
     * Concrete subclasses supply downloadfile; the MessageView it is typed to receives the
     * download callbacks.
     */
    abstract class MessagePresenter extends BasePresenter<MessageView>{
        public MessagePresenter(Context context) {
            super(context);
        }
        public abstract void downloadfile(String url,String path);
    }

    /**
     * Concrete subclasses supply getTime, submit and uploadfile against the IView declared above.
     */
    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getTime();
        public abstract void submit(String orderType,String orderId,String content,String address,String remark,String name);
        public abstract void uploadfile(String url,String path, String filePath, File file);
    }
}
