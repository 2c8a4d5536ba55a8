/*
 * Pairs a view with an abstract presenter that uploads a file named headFile along with a phone
 * string; the outcome returns as a response string to uploadsuccess or uploaderror.
 */
package com.almevel.klt.feature.main;

import android.content.Context;

import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.base.IHView;

import java.io.File;

public interface MineContract {


    interface IView extends IHView {

        void uploadsuccess(String response);

        void uploaderror(String response);

    }


    abstract class APresenter extends BasePresenter<MineContract.IView> {

        public APresenter(Context context) {
            super(context);
        }

        public abstract void upload(String phone, String androi, File headFile);
    }

}
