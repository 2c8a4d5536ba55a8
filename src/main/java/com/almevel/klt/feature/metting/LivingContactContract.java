/*
 * Declares the paired view and presenter for a live-session contact screen. The view receives a
 * level type on success or a message on failure, and it supplies the joined users as a name string
 * and as bean objects.
 */
package com.almevel.klt.feature.metting;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.data.bean.ChannelInfoBean;

import java.util.ArrayList;

public interface LivingContactContract {
    interface IView extends IHView {
        void requestLivingDateSuccess(String levelType);

        void requestLivingDataFaile(String msg);

         String getJoinUserNames();
         ArrayList<AnquanyuanSelectBean> getJoinUserBean();

    }
    /**
     * A presenter subclass is built from a Context and is tied to IView through BasePresenter.
     * Subclasses supply the data request and the H5 sync.
     */
    public abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }
        public abstract void requestLiviingDate(String id, String orgId, boolean iscacheData, boolean isUserSwipeRefresh);
        //同步H5
        public abstract void synH5( ChannelInfoBean channelInfoBean, String cause);
    }
}
