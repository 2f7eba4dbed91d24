// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers (months are 1-based, fields zero-padded).
 */
public class DateUtils {

    /**
     * @return e.g. "2024-03-05 09:07" (withTime) or "2024-03-05" for separator "-"
     */
    public static String changeTime(int year, int month, int day, int hour, int minute, boolean withTime, String separator) {
        String date = String.format(Locale.CHINA, "%04d%s%02d%s%02d", year, separator, month, separator, day);
        return withTime ? date + String.format(Locale.CHINA, " %02d:%02d", hour, minute) : date;
    }

    public static String getYear() {
        return getYear(new Date());
    }

    public static String getMonth() {
        return getMonth(new Date());
    }

    public static String getDay() {
        return getDay(new Date());
    }

    public static String getYear(Date date) {
        return format("yyyy", date);
    }

    public static String getMonth(Date date) {
        return format("MM", date);
    }

    public static String getDay(Date date) {
        return format("dd", date);
    }

    public static String getHour(Date date) {
        return format("HH", date);
    }

    public static String getMinute(Date date) {
        return format("mm", date);
    }

    public static String getSecond(Date date) {
        return format("ss", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
