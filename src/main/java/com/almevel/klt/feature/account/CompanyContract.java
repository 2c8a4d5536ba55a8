/*
 * Declares the company view–presenter pair: requestDatas takes a company name, and the view gets
 * back either an error string or a data string.
 */
package com.almevel.klt.feature.account;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public  interface CompanyContract {
    interface IView extends IHView{
        void reqeustError(String e);

        void requestSuccess(String data);
    }
    abstract class APresenter extends BasePresenter<IView>{
        public APresenter(Context context) {
            super(context);
        }

        public abstract void  requestDatas(String comapnyName);

    }
}
