/*
 * Declares the view callbacks and presenter operations for a recording list: fetching a page,
 * deleting, renaming and resolving a playable MP4 address for an item. Each operation takes an
 * authorization string along with its arguments.
 */
package com.almevel.klt.feature.recorded;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface RecordedlistContract {
    interface IView extends IHView {
        void Success(String data, int tag);//成功

        void Error(String msg, int tag);//异常

        void DeleteSuccess(String msg, int tag);//删除成功
        void EditError(String msg);//修改异常
        void EditSuccess(String msg,String name, int tagid);//修改成功
        void getMp4UrlSuccess(String data, int mPosition);
    }

    /**
     * Implementations extend BasePresenter typed to this IView, so results from these four
     * operations come back through the callbacks above.
     */
    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void getrocordedlist(String  time, int carId, String startssdf, String endssdf, String usreInfo, String authorization, int pagesize);

        public abstract void deleterocordedlist(String rocordeid,String usreInfo, String authorization, int tagid);

        public abstract void editrocordedlist(String rocordeid, String name, String authorization, int tagid);

        public abstract void getSdMp4Url(String sdFileUrl, String authorization, int mPositon);
    }
}
