/*
 * Pairs a view with an abstract presenter for three message-list detail lookups. The view exposes
 * only a parameterless onResponse, so no payload or error travels back through this contract.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface MessageListContract {

    interface IView extends IHView {

        void onResponse();

    }


    abstract class IPresenter extends BasePresenter<MessageListContract.IView> {

        public IPresenter(Context context) {
            super(context);
        }

        public abstract void requestWorkTicketDetail(int sourceId,String userId);

        public abstract void requestApplyDetail(int sourceId ,String userId);

        public abstract void requestNodeDetailData(String ksd,String proid,int processId);
    }

}
