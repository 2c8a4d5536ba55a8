/*
 * Declares a paged request taking a user id, date, choosetype and page number, answered through
 * one success and one error callback.
 */
package com.almevel.klt.feature.safeaccident;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface SafetyconstructionContract {

    interface IView extends IHView {

        /**
         * Results and errors both arrive as strings together with a choosetype int.
         */
        void requestSuccess(String result, int choosetype);

        void reqeustError(String result, int choosetype);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }


        public abstract void requestDatas(
                 String  userid,
                 String  date,
                 int choosetype,
                 int nowpager);


    }
}
