package com.talmefen.deliver.mode.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具: server times are "yyyy-MM-dd HH:mm:ss" in local time. Months are 1-based (1 = January)
 * both in getMonth and in getMinTimeByYMD, so the two can be chained.
 */
public class MyTimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" → 毫秒值; 0 for null, empty or malformed text.
     */
    public static long getYYMMDDHHMMSSLByString(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒值 → "yyyy-MM-dd"
     */
    public static String getYYMMDDL(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "HH:mm"; "" when the text does not parse.
     */
    public static String getHHMMByYYMMDDHHMMSSL(String time) {
        long timeLong = getYYMMDDHHMMSSLByString(time);
        return timeLong == 0 ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeLong));
    }

    /**
     * 当天0点的毫秒值; month 1-12.
     */
    public static long getMinTimeByYMD(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static int getYear(long time) {
        return getCalendar(time).get(Calendar.YEAR);
    }

    /**
     * 月份 1-12
     */
    public static int getMonth(long time) {
        return getCalendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long time) {
        return getCalendar(time).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar getCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
