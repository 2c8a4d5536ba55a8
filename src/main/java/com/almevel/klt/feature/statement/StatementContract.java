/*
 * Pairs a view that receives one string result or an error message with an abstract presenter
 * whose single request, requestData, takes no arguments and needs a Context.
 */
package com.almevel.klt.feature.statement;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface StatementContract {
    interface IView extends IHView {
        void Succeed(String data);

        void Error(String e);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData();

    }
}
