/*
 * Pairs the phone-login view's callbacks for login and verification-code results with an abstract
 * presenter that requests a code and logs in.
 */
package com.almevel.klt.feature.phonelogin;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface PhoneLoginContract {
    public interface IView extends IHView {

        void showErrorLogin(String msg);

        void showSuccessLogin();

        void getCodeSuccess(String msg);
        void getCodeError(String msg);

    }

    /**
     * Subclasses implement both requests and report back through the IView methods.
     */
    public abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void getVerificationCode(String phone);
        public abstract void phonelogin(String phone, String code);
    }
}
