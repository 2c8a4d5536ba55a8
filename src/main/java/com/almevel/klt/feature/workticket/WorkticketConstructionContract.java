/*
 * Pairs a view that receives Success or Error strings with an abstract presenter whose
 * getUnexamineNum takes a status and a user id.
 */
package com.almevel.klt.feature.workticket;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface WorkticketConstructionContract {
    interface IView extends IHView {
        void Error(String s);
        void Success(String data);
    }

    abstract class APresenter extends BasePresenter<WorkticketConstructionContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getUnexamineNum(String status,String userid);
    }
}
