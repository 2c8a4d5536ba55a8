/*
 * Pairs the edit-message presenter with the view it reports to. The presenter changes message
 * status or deletes messages by ids. The view hears back only an error code or plain success.
 */
package com.almevel.klt.feature.message;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface EditMessageContract {


    public abstract class APresenter extends BasePresenter<IView>{
        public APresenter(Context context) {
            super(context);
        }

        public abstract void changeStatus(String ids,String status);

        public abstract void delMessage(String ids,String userName,String nick);
    }

    interface IView extends IHView{
        void showError(int errorCode);
        void showSuccess();
    }
}
