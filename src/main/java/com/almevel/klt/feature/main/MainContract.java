/*
 * Declares two view and presenter pairs for the main screen. APresenter covers update checks,
 * location upload, room entry, crash upload, NFC lookup, company member ids and vehicle lookups,
 * and MENUPresenter covers the menu and a permission check. Most operations report through a
 * success method that gets the raw response string and a failure method that gets an error string.
 * IView also has showError with an int code and two showSuccess overloads, one with a response and
 * one without.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

public interface MainContract {

    interface IView extends IHView {

        void showError(int errorCode);
        void showSuccess();
        void showSuccess(String response);
        //nfc接口回调
        void onNfcSuccess(String response);

        void onNfcFailed(String error);
        //全体成员接口回调
        void onFaceCompanySuccess(String result);

        void onFaceCompanyError(String erroe);

        //请求车辆信息
        void onVehicleMsgSuccess(String carNumberType);

        void onVehicleMsgFailed(String error);

    }


    abstract class APresenter extends BasePresenter<MainContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void appupdate(String versionName, String companyCode);

        /**
         * Latitude and longitude are boxed Double values, so a caller can pass null; all eight
         * arguments are positional, with s, s1 and s2 following city and district in that order.
         */
        public abstract void uploadLocation(Double latitude, Double longitude, String address, String city, String district, String s, String s1, String s2);

        public abstract void enterRoom(String userId, boolean isSuccess);

        public abstract void crashupload();

        public abstract void getNfcInfo(String nfcCode);//nfc信息

        public abstract void getFaceComPanyIds(String userId);//请求全体成员接口

        public abstract void requestVehicleMsg(String carNumber);
    }



    interface IMENUView extends IHView {

        void requestDataSuccess(String result);

        void requestDataError(String error);
        //门禁权限接口回调
        void onLightingCheckSuccess(String result);

        void onLightingCheckFailed(String s);
    }


    abstract class MENUPresenter extends BasePresenter<MainContract.IMENUView> {

        public MENUPresenter(Context context) {
            super(context);
        }

        public abstract void getmenu(String userId);
        //请求门禁权限
        public abstract void checkLightingPermission(String userId);
    }
}
