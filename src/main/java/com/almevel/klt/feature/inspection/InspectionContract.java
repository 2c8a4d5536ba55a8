/*
 * Declares two view–presenter pairs for sign-in and sign-out screens, and each presenter is built
 * from a Context through BasePresenter and typed to its view. The detail presenter requests one
 * user's record for a given time and answers through requestDataSuccese or requestDataFaile. The
 * other presenter pages records by position and size and submits a sign-in or sign-out with
 * coordinates and an address, passing an int type back in its callbacks.
 */
package com.almevel.klt.feature.inspection;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface InspectionContract {
    //实时签到界面
    interface IInspectionDetailView extends IHView {
        void requestDataSuccese(String date);

        void requestDataFaile(int error);
    }

    //实时签到
    abstract class ADetailPresenter extends BasePresenter<IInspectionDetailView> {
        public ADetailPresenter(Context context) {
            super(context);
        }

        public abstract void requestSigninoutDetail(String userId, String time);
    }

    //定位界面
    interface IView extends IHView {
        void requestDataSuccese(String date, int type);

        void requestDataFaile(int error, int type);

        void requestSignInOutSuccese(String date, int type);
    }

    abstract class APresenter extends BasePresenter<IView> {
        public APresenter(Context context) {
            super(context);
        }

        public abstract void requestDatas(String userId, int postion, int size, String datetime);//请求签到签退记录

        public abstract void requestSigninOrOut(int type, String userId, double longtitude, double latitude, String addressdes);
    }

}
