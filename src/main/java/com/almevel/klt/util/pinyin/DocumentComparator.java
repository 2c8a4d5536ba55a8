package com.almevel.klt.util.pinyin;

import com.almevel.klt.feature.document.bean.DocumentBean;

import java.util.Comparator;

/**
 * 文件按文件名首字母排序，"#" 在最后
 */
public class DocumentComparator implements Comparator<DocumentBean> {

    @Override
    public int compare(DocumentBean o1, DocumentBean o2) {
        return PinyinUtils.compareLetters(o1.getLetters(), o1.getFileOriginalName(), o2.getLetters(), o2.getFileOriginalName());
    }
}
