package com.almevel.klt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化：日期 yyyy-MM-dd，分钟 yyyy-MM-dd HH:mm，秒 yyyy-MM-dd HH:mm:ss，时分 HH:mm。
 * 解析失败的返回 null（星期为空串）。
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_MIN = "yyyy-MM-dd HH:mm";
    private static final String DATE_SEC = "yyyy-MM-dd HH:mm:ss";
    private static final String HOUR_MIN = "HH:mm";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return format(DATE, new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return format(DATE_SEC, new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getCurrentMin() {
        return format(DATE_MIN, new Date());
    }

    /**
     * 当前时分 HH:mm
     */
    public static String getCurrentHour() {
        return format(HOUR_MIN, new Date());
    }

    /**
     * 当前整点 HH:00
     */
    public static String getCurrentHouroo() {
        return format("HH", new Date()) + ":00";
    }

    /**
     * 今天星期几
     */
    public static String getCurrentWeek() {
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getTodayWeek() {
        return getCurrentWeek();
    }

    /**
     * yyyy-MM-dd 那天星期几，解析不了返回空串
     */
    public static String getWeekDay(String date) {
        Date d = parse(DATE, date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 年月日时分 yyyy-MM-dd HH:mm
     */
    public static String getDatetimeToString(Date date) {
        return format(DATE_MIN, date);
    }

    /**
     * 年月日 yyyy-MM-dd
     */
    public static String getDateToString(Date date) {
        return format(DATE, date);
    }

    /**
     * 时长（毫秒）HH:mm:ss
     */
    public static String getDateToString(long millis) {
        return toTimeString(millis / 1000);
    }

    /**
     * 时长（秒）HH:mm:ss
     */
    public static String toTimeString(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 时分 HH:mm
     */
    public static String getHourMinsToString(Date date) {
        return format(HOUR_MIN, date);
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd
     */
    public static String transferLongToDate(long millis) {
        return format(DATE, new Date(millis));
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm:ss
     */
    public static String LongToDate(long millis) {
        return format(DATE_SEC, new Date(millis));
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm
     */
    public static String LongToDate1(long millis) {
        return format(DATE_MIN, new Date(millis));
    }

    /**
     * 解析 yyyy-MM-dd
     */
    public static Date DateToLong(String date) {
        return parse(DATE, date);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm
     */
    public static Date DateMinToLong(String date) {
        return parse(DATE_MIN, date);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm 再加一小时
     */
    public static Date DateMinToLongAddOneHouse(String date) {
        Date d = parse(DATE_MIN, date);
        return d == null ? null : new Date(d.getTime() + 60 * 60 * 1000L);
    }

    /**
     * 解析 HH:mm
     */
    public static Date HourMinToLong(String time) {
        return parse(HOUR_MIN, time);
    }

    /**
     * yyyy-MM-dd 往后 days 天的日期
     */
    public static String getDateStr(String date, int days) {
        Date d = parse(DATE, date);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DATE, calendar.getTime());
    }

    /**
     * date2 比 date1 晚几天（按日历日）
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        clearTime(c1);
        clearTime(c2);
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 现在是否早于今天的 HH:mm
     */
    public static boolean compareTime(String time) {
        Date d = parse(HOUR_MIN, time);
        if (d == null) {
            return false;
        }
        return getCurrentHour().compareTo(format(HOUR_MIN, d)) < 0;
    }

    /**
     * yyyy-MM-dd 是否不晚于今天
     */
    public static boolean compareDate(String date) {
        Date d = parse(DATE, date);
        return d != null && format(DATE, d).compareTo(getCurrentDate()) <= 0;
    }
}
