package com.almevel.klt.util.pinyin;

import com.almevel.klt.data.bean.AnquanyuanBean;

import java.util.Comparator;

/**
 * 人员按首字母排序，"#" 在最后
 */
public class PinyinComparator implements Comparator<AnquanyuanBean> {

    @Override
    public int compare(AnquanyuanBean o1, AnquanyuanBean o2) {
        return PinyinUtils.compareLetters(o1.getLetters(), o1.getNikename(), o2.getLetters(), o2.getNikename());
    }
}
