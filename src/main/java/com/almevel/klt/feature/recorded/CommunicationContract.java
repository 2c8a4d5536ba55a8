/*
 * Pairs view callbacks with presenters for a data request keyed by an int tag. It also defines a
 * sharing variant whose view adds share results on top of the same request callbacks.
 */
package com.almevel.klt.feature.recorded;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface CommunicationContract {
    interface IView extends IHView {
        void requestDataSuccese(String data, int tag);//成功

        void requestDataFaile(String msg, int tag);//异常
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void requestDatas(String sotype, String companyId, int tag);
    }



    /**
     * ShareView extends IView, so a share screen must also handle the tagged request callbacks.
     */
    interface ShareView extends IView {
        void ShareSuccess(String data);//成功

        void ShareError(String msg);//异常
    }

    abstract class SharePresenter extends BasePresenter<ShareView> {
        public SharePresenter(Context mContext) {
            super(mContext);
        }


        public abstract void sharefile(String receiveId,String hexingId,String records);

        public abstract void requestDatas(String sotype, String companyId, int tag);

    }
}
