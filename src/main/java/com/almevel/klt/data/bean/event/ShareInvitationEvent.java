/*
 * Holds one AnquanyuanSelectBean passed to the constructor. getAnquanyuanSelectBean returns that
 * same reference, and no setter exists to change it afterwards.
 */
package com.almevel.klt.data.bean.event;

import com.almevel.klt.data.bean.AnquanyuanSelectBean;

public class ShareInvitationEvent {

    private AnquanyuanSelectBean mAnquanyuanSelectBean;

    public ShareInvitationEvent(AnquanyuanSelectBean mAnquanyuanSelectBean) {
        this.mAnquanyuanSelectBean = mAnquanyuanSelectBean;
    }

    public AnquanyuanSelectBean getAnquanyuanSelectBean() {
        return mAnquanyuanSelectBean;
    }
}
