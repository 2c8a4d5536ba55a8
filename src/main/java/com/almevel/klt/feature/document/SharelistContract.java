/*
 * Pairs two view interfaces with abstract presenters for shared files. IView goes with APresenter
 * for listing, downloading and cancelling shares, and ShareView goes with SharePresenter for share
 * details and removing a shared user. Both presenters take a Context and are bound to their view
 * through BasePresenter's type parameter.
 */
package com.almevel.klt.feature.document;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SharelistContract {
    interface ShareView extends IHView{

        void cancelSuccess(String msg,int position);

        void ShareDetailSuccess(String msg);

        void ShareError(String msg);

    }

    interface IView extends IHView{

        void cancelSuccess(String msg,int position);

        void downloadSuccess();

        void downProgerss(float progress);

        void downloadError(String msg);

        void showSuccess(String message, int tag);

        void showError(String error, int tag);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getMydocumentlist(String cancel, String username, int start, int limit);
        public abstract void downloadfile(String remoteFilePath,String fileName);
        /**
         * The position argument matches the position returned by IView.cancelSuccess, which ties
         * the result back to the item that was cancelled.
         */
        public abstract void cancelshare(String shareFileId, String userId,int position);
        public abstract void changefileread(String queryType, String fileId, String userId,String shareFileId,String remark);

    }

    abstract class SharePresenter extends BasePresenter<ShareView> {

        public SharePresenter(Context context) {
            super(context);
        }

        public abstract void getsharedetail(String fileId, String shareFileId);
        /**
         * delshareUser also takes a position, which ShareView.cancelSuccess can return.
         */
        public abstract void delshareUser(String shareFileId,String fileId,String userId,int position);
    }

}
