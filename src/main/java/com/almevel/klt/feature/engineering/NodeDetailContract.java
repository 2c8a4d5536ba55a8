/*
 * Pairs a view that reports success or error messages with a presenter base that submits one node
 * audit from user, task and node ids plus an image and a description.
 */
package com.almevel.klt.feature.engineering;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface NodeDetailContract {


    interface IView extends IHView {
        void Success(String msg);
        void Error( String msg);
    }




    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestNodeAuditData(String userId, String taskId, String nodeId, String img, String desc);
    }


}
