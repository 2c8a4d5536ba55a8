/*
 * Groups five view and presenter pairs for home-screen features, with each abstract presenter
 * typed through BasePresenter to its matching view interface, so an implementation can only call
 * back into that view. Requests go in through the presenters' abstract methods. Results come back
 * as raw String payloads to the success callbacks, or as an error string to the failure callbacks;
 * two of the views also receive an int code with the error, and an int position with the result.
 * Each presenter takes a Context that it hands straight to BasePresenter.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;
import com.almevel.klt.data.bean.ChannelInfoBean;

public interface HomeFragmentContract {

    interface IView extends IHView {

        void requestDataSuccese(String result,int startPosition);

        void requestDataFaile(String err,int code);

    }

    abstract class APresenter extends BasePresenter<HomeFragmentContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestDatas(String userId,int startPosition,int endPosition);
        public abstract void notifyLive(String myUserId,String userId);

        public abstract void confirmIsLive(String myUserId, String userId);
    }


    interface IInvitaionOtherView extends IHView {

        void confirmPhoneSuccese(String result);

        void confirmPhoneFaile(String err);

    }

    abstract class AInvitaionOtherPresenter extends BasePresenter<HomeFragmentContract.IInvitaionOtherView> {

        public AInvitaionOtherPresenter(Context context) {
            super(context);
        }
        public abstract void confirmPhone(String phoneStr);
    }


    interface IAllInvitaionView extends IHView {

        /**
         * AllInvitationAcvitity implements this view: it parses result as a JSON array of
         * ChannelInfoBean objects, and calls requestDataFaile itself when that parsing throws.
         */
        void requestDataSuccese(String result);

        void requestDataFaile(String err);

    }

    abstract class AAllInvitaionPresenter extends BasePresenter<HomeFragmentContract.IAllInvitaionView> {

        public AAllInvitaionPresenter(Context context) {
            super(context);
        }
        public abstract void getRoomList(String userId);
        /**
         * Takes the whole bean along with the user id; AllInvitationAcvitity calls this only when
         * a tapped list item has a non-empty user id, right after showing a progress dialog.
         */
        public abstract void confirmEIsLive(String userId, ChannelInfoBean bean);
    }



    interface IAnquanyuanView extends IHView {

        void requestDataSuccese(String result,int position);

        void requestDataFaile(String err,int code);

    }

    abstract class AAnquanyuanPresenter extends BasePresenter<HomeFragmentContract.IAnquanyuanView> {

        public AAnquanyuanPresenter(Context context) {
            super(context);
        }
        public abstract void requestDatas(String userId, int startPosition, String localId,int endPosition);
    }



    interface IHomeFragmentView extends IHView {

        void requestDataSuccese(String result);

        void requestDataFaile(String err);
        void checkInventoryPermissionSuccess(String userId);
        void checkInventoryPermissionFailed(String s);
    }

    abstract class AHomeFragmentPresenter extends BasePresenter<HomeFragmentContract.IHomeFragmentView> {

        public AHomeFragmentPresenter(Context context) {
            super(context);
        }
        public abstract void requestDatas(String s);
        /**
         * Takes no arguments, unlike the other requests here; its outcome arrives as
         * checkInventoryPermissionSuccess carrying a user id, or as checkInventoryPermissionFailed
         * with a message.
         */
        public abstract void checkInventoryPermission();
    }
}
