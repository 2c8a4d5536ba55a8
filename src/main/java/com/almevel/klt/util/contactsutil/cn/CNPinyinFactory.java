package com.almevel.klt.util.contactsutil.cn;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量转拼音（耗时，放在子线程）
 */
public class CNPinyinFactory {

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<CNPinyin<T>>();
        if (list != null) {
            for (T t : list) {
                result.add(new CNPinyin<T>(t));
            }
        }
        return result;
    }
}
