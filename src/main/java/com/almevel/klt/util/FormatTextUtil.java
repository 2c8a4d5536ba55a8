package com.almevel.klt.util;

import java.util.regex.Pattern;

/**
 * 文本格式校验
 */
public class FormatTextUtil {

    /**
     * text 整体是否符合正则 regex
     */
    public static boolean format(String text, String regex) {
        return text != null && Pattern.compile(regex).matcher(text).matches();
    }
}
