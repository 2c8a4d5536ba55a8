/*
 * Pairs a view that gets either a raw response string or an int error code with a presenter, typed
 * to that view, that requests a URL.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface MessageFragmentContract {
    interface IView extends IHView {
        void requestDataSuccese(String response);

        void requestDataFaile(int errorCode);

    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestDatas(String url);//请求接口

    }

}
