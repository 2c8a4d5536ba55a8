/*
 * Pairs a view callback interface with an abstract presenter for contact data: a concrete
 * presenter extends APresenter, implements the request and unbind methods, and reports fetch
 * outcomes through the IView success or failure callback.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface ContactFragmentContract {

    interface IView extends IHView {

        void requestContactsDateSuccess(String date);

        void requestContactsDataFaile(String errorMessage);
    }


    abstract class APresenter extends BasePresenter<ContactFragmentContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestContactsDate(String userId, int flag, String message);
        public abstract void requestUnbind(String id,String mContactsId);
    }

}
