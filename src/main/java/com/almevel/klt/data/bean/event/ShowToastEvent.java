/*
 * Carries a CustomToast reference set at construction, read back through getToast and replaceable
 * with setToast.
 */
package com.almevel.klt.data.bean.event;

import com.almevel.klt.data.bean.CustomToast;

public class ShowToastEvent {

    private CustomToast toast;

    public ShowToastEvent(CustomToast toast) {
        this.toast = toast;
    }

    public CustomToast getToast() {
        return toast;
    }

    public void setToast(CustomToast toast) {
        this.toast = toast;
    }

}
