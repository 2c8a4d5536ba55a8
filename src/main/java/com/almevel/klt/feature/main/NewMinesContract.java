/*
 * Pairs a view with an abstract presenter for two lookups, face info and company member ids. Each
 * request has its own success and failure callback on IView, which gets either the raw response or
 * an error string.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface NewMinesContract {
    interface IView extends IHView {
        void getUserFaceInfoDateSuccess(String response);

        void getUserFaceInfoDateError(String error);
        //全体成员接口回调
        void onFaceCompanySuccess(String result);

        void onFaceCompanyError(String errorr);
    }

    abstract class APresenter extends BasePresenter<NewMinesContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void getFaceInfoMessage(String toString);
        public abstract void getFaceComPanyIds(String userId);//请求全体接口
    }
}
