package com.almevel.klt.util.contactsutil.cn;

import com.almevel.klt.util.pinyin.PinyinUtils;

import java.io.Serializable;

/**
 * 对象和它 chinese() 的逐字拼音；按首字母（A-Z，其他为 #，排最后）再按拼音排序
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {
    public final T data;
    /**
     * chinese() 每个字的拼音（大写），非汉字为该字符本身
     */
    final String[] pinyins;
    private final char firstChar;
    private final String pinyin;

    CNPinyin(T data) {
        this.data = data;
        String chinese = data.chinese() == null ? "" : data.chinese();
        pinyins = new String[chinese.length()];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            String p = PinyinUtils.toPinyin(chinese.charAt(i));
            pinyins[i] = (p == null ? String.valueOf(chinese.charAt(i)) : p).toUpperCase();
            sb.append(pinyins[i]);
        }
        pinyin = sb.toString();
        char c = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
        firstChar = c >= 'A' && c <= 'Z' ? c : '#';
    }

    /**
     * 分组字母 A-Z 或 #
     */
    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (other.firstChar == '#') {
                return -1;
            }
            return firstChar < other.firstChar ? -1 : 1;
        }
        return pinyin.compareTo(other.pinyin);
    }
}
