package com.almevel.klt.util.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调），非汉字原样保留
 */
public class PinyinUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 一个字的拼音，不是汉字返回 null（多音字取第一个读音）
     */
    public static String toPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return pinyins == null || pinyins.length == 0 ? null : pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /**
     * 全拼，如 "张三" 得 "zhangsan"
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return sb.toString();
        }
        for (char c : text.toCharArray()) {
            String pinyin = toPinyin(c);
            sb.append(pinyin == null ? String.valueOf(c) : pinyin);
        }
        return sb.toString();
    }

    /**
     * 每个字拼音的首字母，如 "张三" 得 "zs"
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return sb.toString();
        }
        for (char c : text.toCharArray()) {
            String pinyin = toPinyin(c);
            sb.append(pinyin == null ? c : pinyin.charAt(0));
        }
        return sb.toString();
    }

    /**
     * 排序用的分组字母比较："#" 排最后，同组再按拼音
     */
    static int compareLetters(String letters1, String name1, String letters2, String name2) {
        boolean other1 = letters1 == null || "#".equals(letters1);
        boolean other2 = letters2 == null || "#".equals(letters2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        if (!other1) {
            int c = letters1.compareTo(letters2);
            if (c != 0) {
                return c;
            }
        }
        return getPingYin(name1).compareTo(getPingYin(name2));
    }
}
