/*
 * An MVP contract for choosing a live mode: the view supplies the selected joining users and their
 * names and receives errors or failed-request codes, while the presenter starts a video session.
 */
package com.almevel.klt.feature.auchor;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;

import java.util.ArrayList;

public interface LiveModeChooseContract {

    interface IView extends IHView {

        ArrayList<AnquanyuanSelectBean> getJoinUserBean ();

        String getJoinUserNames ();

        void Error (String s);

        void requestDataFaile (int code);

    }

    abstract class APresenter extends BasePresenter<IView> {

        public APresenter (Context context) {
            super(context);
        }

        /**
         * The caller supplies the user id, the joined ids and group id as strings, a title, and
         * two flags; subclasses define what a session for each flag pair means.
         */
        public abstract void createVideo (String userId, String anquanyuanids, String aqyGroupId,String title,boolean isLive, boolean isGroupcall);

    }


}
