/*
 * Pairs the scan screen's view callbacks Success and Error with an abstract presenter base bound
 * to that view type through BasePresenter.
 */
package com.almevel.klt.feature.zBar;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface CodeScanContact {
    interface IView extends IHView {
        void Success(String result);

        void Error(String message);
    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter(Context cont) {
            super(cont);
        }
    }
}
