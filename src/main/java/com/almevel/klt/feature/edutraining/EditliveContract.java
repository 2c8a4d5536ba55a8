/*
 * Contract for opening a live room. The presenter takes the record flag, the user and company ids
 * and a title. The view receives the room data as text, a live error or a general error.
 */
package com.almevel.klt.feature.edutraining;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface EditliveContract {
    abstract class APresenter extends BasePresenter<IView>{

        public APresenter(Context mContext) {
            super(mContext);
        }

        public abstract void createLiveRoom(boolean IsRecord,String userId, String companyId, String describe);
    }

    interface IView extends IHView{

        void LiveSuccess(String data);

        void LiveError(String errMsg);

        void Error(String errMsg);
    }
}
