/*
 * Pairs the simple list screen with its presenter: requestData takes a url and form params, and
 * the result comes back as a string through onRequestSuccess or onRequestFailed.
 */
package com.almevel.klt.feature.list;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.util.Map;

public interface SimpleListContract {
    interface IView extends IHView {

        void onRequestSuccess(String result);
        void onRequestFailed(String result);

        }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestData(String url, Map<String,String> params);

    }
}
