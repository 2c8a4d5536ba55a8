package com.almevel.klt.util.contactsutil.cn;

import java.io.Serializable;

/**
 * 检索命中：chinese() 里 [start, end) 这几个字对上了关键字
 */
public class CNPinyinIndex<T extends CN> implements Serializable {
    public final CNPinyin<T> cnPinyin;
    public final int start;
    public final int end;

    CNPinyinIndex(CNPinyin<T> cnPinyin, int start, int end) {
        this.cnPinyin = cnPinyin;
        this.start = start;
        this.end = end;
    }
}
