package com.almevel.klt.util.contactsutil.cn;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按关键字检索：汉字原文、拼音首字母（如 zs）或连续全拼（如 zhangs、sanfeng）都能命中
 */
public class CNPinyinIndexFactory {

    public static <T extends CN> ArrayList<CNPinyinIndex<T>> indexList(List<CNPinyin<T>> list, String keyword) {
        ArrayList<CNPinyinIndex<T>> result = new ArrayList<CNPinyinIndex<T>>();
        if (list == null || keyword == null || keyword.trim().length() == 0) {
            return result;
        }
        String key = keyword.trim();
        for (CNPinyin<T> cnPinyin : list) {
            CNPinyinIndex<T> index = index(cnPinyin, key);
            if (index != null) {
                result.add(index);
            }
        }
        return result;
    }

    static <T extends CN> CNPinyinIndex<T> index(CNPinyin<T> cnPinyin, String keyword) {
        String chinese = cnPinyin.data.chinese() == null ? "" : cnPinyin.data.chinese();
        int at = chinese.toUpperCase(Locale.ROOT).indexOf(keyword.toUpperCase(Locale.ROOT));
        if (at >= 0) {
            return new CNPinyinIndex<T>(cnPinyin, at, at + keyword.length());
        }
        String key = keyword.toUpperCase(Locale.ROOT);
        String[] pinyins = cnPinyin.pinyins;
        for (int i = 0; i < pinyins.length; i++) {
            int end = matchFrom(pinyins, i, key);
            if (end > i) {
                return new CNPinyinIndex<T>(cnPinyin, i, end);
            }
        }
        return null;
    }

    /**
     * 从第 start 个字起，关键字能否被这些字的拼音依次“整字全拼或开头几个字母”吃完；能则返回结束位置
     */
    private static int matchFrom(String[] pinyins, int start, String key) {
        if (key.length() == 0) {
            return start;
        }
        if (start >= pinyins.length) {
            return -1;
        }
        String pinyin = pinyins[start];
        // 最后一个字可以只对上拼音开头；中间的字要么整拼，要么只取首字母
        if (pinyin.startsWith(key)) {
            return start + 1;
        }
        if (key.startsWith(pinyin)) {
            int end = matchFrom(pinyins, start + 1, key.substring(pinyin.length()));
            if (end > 0) {
                return end;
            }
        }
        if (key.charAt(0) == pinyin.charAt(0)) {
            return matchFrom(pinyins, start + 1, key.substring(1));
        }
        return -1;
    }
}
