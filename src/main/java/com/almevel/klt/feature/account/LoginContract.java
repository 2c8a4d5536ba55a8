package com.almevel.klt.feature.account;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface LoginContract {

  interface IView extends IHView {

    void showErrorTip(int code);

    void showSuccessLogin();
  }

  abstract class APresenter extends BasePresenter<IView> {

    public APresenter(Context context) {
      super(context);
    }

    public abstract void login(String account,String pwd);
  }

}
