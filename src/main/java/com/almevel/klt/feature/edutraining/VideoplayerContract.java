/*
 * Contract for video playback status: the presenter asks for the status of one training by id, and
 * the view receives the result text or an error message.
 */
package com.almevel.klt.feature.edutraining;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface VideoplayerContract {
    abstract class APresenter extends BasePresenter<IView>{

        public APresenter(Context mContext) {
            super(mContext);
        }
        public abstract void requestvideostatus(String trainId);
    }

    interface IView extends IHView{


        void showSuccess(String data);

        void showError(String errorMsg);
    }
}
