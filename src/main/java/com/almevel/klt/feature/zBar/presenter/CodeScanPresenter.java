/*
 * Presenter for the code-scan feature; it only passes its Context up to the
 * CodeScanContact.APresenter base.
 */
package com.almevel.klt.feature.zBar.presenter;

import android.content.Context;

import com.almevel.klt.feature.zBar.CodeScanContact;

/**
 * desc   :  扫码
 */

public class CodeScanPresenter extends CodeScanContact.APresenter {


    public CodeScanPresenter(Context mContext) {
        super(mContext);
    }


}
