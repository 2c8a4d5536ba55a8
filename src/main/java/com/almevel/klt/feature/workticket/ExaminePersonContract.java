/*
 * Declares the view callbacks and the abstract presenter for loading a company's examiner list.
 * The int type passed to getexaminePersonlist comes back in Error and Success, which lets the view
 * tell loads apart.
 */
package com.almevel.klt.feature.workticket;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ExaminePersonContract {
    interface IView extends IHView {
        void Error(String s);
        void Error(String s,int type);
        void Success(String data,int type);
    }

    abstract class APresenter extends BasePresenter<ExaminePersonContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getexaminePersonlist(String companyid, int type);
    }
}
