/*
 * Wraps one string, isAllRead, which the constructor sets and the setter can replace later.
 */
package com.almevel.klt.data.bean.event;

public class DocumentReadEvent {
    private String isAllRead;

    public DocumentReadEvent(String isAllRead){
        this.isAllRead = isAllRead;
    }


    public String getIsAllRead() {
        return isAllRead;
    }

    public void setIsAllRead(String isAllRead) {
        this.isAllRead = isAllRead;
    }
}
