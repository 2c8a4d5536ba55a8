package com.almevel.klt.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 随机文件名
 */
public class RandomUtils {

    /**
     * 时间（到毫秒）加四位随机数，不带扩展名
     */
    public static String getRandomFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }
}
