package com.almevel.klt.util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 请求结果是否有内容：空串或文本"null"都算没有
     */
    public static boolean isNotEmptyResponse(String response) {
        return isNotEmpty(response) && !"null".equalsIgnoreCase(response.trim());
    }

    /**
     * 两个都为null也算相等
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
