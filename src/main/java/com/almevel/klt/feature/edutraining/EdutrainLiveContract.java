/*
 * Contract for a running live session. The presenter joins a channel by name and leaves it with
 * the account, record flag and training identifiers. The view learns whether the join succeeded,
 * gets a numeric code on failure, and gets a separate success signal.
 */
package com.almevel.klt.feature.edutraining;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface EdutrainLiveContract {
    abstract class APresenter extends BasePresenter<IView>{

        public APresenter(Context mContext) {
            super(mContext);
        }
        public abstract void joinChannelRequest(String channelName);
        public abstract void leaveChannel(String mAccount, boolean IsRecord,String trainId,String trainGuid);
    }

    interface IView extends IHView{

        void joinChannelSuccessful();

        void joinChannelFailed(int code);
        void success();
    }
}
