package com.almevel.klt.util.contactsutil.cn;

import java.io.Serializable;

/**
 * 可按汉字拼音排序、检索的对象（列表会整体放进 Bundle，所以可序列化）
 */
public interface CN extends Serializable {

    /**
     * 用来转拼音的文字，如姓名
     */
    String chinese();
}
