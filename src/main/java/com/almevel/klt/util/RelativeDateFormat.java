package com.almevel.klt.util;

import java.util.Date;

/**
 * 相对时间：刚刚、几分钟前、几小时前、昨天、几天前、几个月前、几年前
 */
public class RelativeDateFormat {
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;

    public static String format(Date date) {
        long delta = new Date().getTime() - date.getTime();
        if (delta < ONE_MINUTE) {
            return "刚刚";
        }
        if (delta < 45L * ONE_MINUTE) {
            return delta / ONE_MINUTE + "分钟前";
        }
        if (delta < 24L * ONE_HOUR) {
            return Math.max(1, delta / ONE_HOUR) + "小时前";
        }
        if (delta < 48L * ONE_HOUR) {
            return "昨天";
        }
        if (delta < 30L * ONE_DAY) {
            return delta / ONE_DAY + "天前";
        }
        if (delta < 12L * 4L * ONE_WEEK) {
            return Math.max(1, delta / (30L * ONE_DAY)) + "个月前";
        }
        return Math.max(1, delta / (365L * ONE_DAY)) + "年前";
    }
}
