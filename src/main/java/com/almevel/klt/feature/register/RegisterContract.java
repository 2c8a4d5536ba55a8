/*
 * Pairs the registration screen's callbacks with its presenter: the view receives login results
 * and verification-code outcomes, while the presenter issues company-name checks and code
 * requests.
 */
package com.almevel.klt.feature.register;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

//注册
public interface RegisterContract {
     interface IView extends IHView {

        void showSuccessLogin(String result);

        void showError(String message);

         void getCodeSuccess(String data);

         void getCodeError(String message);
    }

     /**
      * Subclasses must implement both requests and report back only through the IView methods
      * above.
      */
     abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void comparisoncompanyName(String url);
        public abstract void getVerificationCode(String phone);
    }
}
