/*
 * Declares three view and presenter pairs for document screens: IView with APresenter, EditView
 * with EditPresenter, and UploadView with UploadPresenter. Each presenter extends BasePresenter,
 * typed to its matching view interface, and needs a Context when constructed.
 */
package com.almevel.klt.feature.document;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface MydocumentContract {
    interface IView extends IHView{

        void showSuccess(String message, int tag);

        void showError(String error, int tag);

        /**
         * position echoes the position passed to APresenter.deletefile or renamefile, so a result
         * can be matched to the item it concerns.
         */
        void DeleteSuccess(String msg,int position);

        void RenameSuccess(String msg,String name,int position);

        void EditError(String msg);

        void downloadSuccess(); //下载成功

        /**
         * Progress for downloadfile is reported as a float, separately from the downloadSuccess
         * completion callback.
         */
        void downProgerss(float progress);
    }

    interface EditView extends IHView {

        void EditSuccess(String msg);

        void EditError(String msg);

        void showSuccess(String message, int tag);

        void showError(String error, int tag);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getMydocumentlist(String keyword, int start, int limit);
        public abstract void deletefile(String docid,String fileurl,int position);
        public abstract void renamefile(String docid,String name,String filename,int position);
        public abstract void downloadfile(String remoteFilePath,String fileName);
    }

    abstract class EditPresenter extends BasePresenter<EditView> {

        public EditPresenter(Context context) {
            super(context);
        }

        public abstract void getMydocumentlist(String keyword, String searchname, int start, int limit);
        public abstract void deletefile(String docid,String fileurl);
        public abstract void cancelshare(String username,String file);

    }

    interface UploadView extends IHView {

        void uplodSuccess(String msg);

        /**
         * uploadError carries only an int position, with no message.
         */
        void uploadError(int position);

    }

    abstract class UploadPresenter extends BasePresenter<UploadView> {

        public UploadPresenter(Context context) {
            super(context);
        }

        public abstract void uploadfile(String directoryId, File file);
    }
}
