/*
 * Tells whether two epoch-millisecond timestamps fall on the same calendar date in the device's
 * default time zone. Each timestamp becomes a Date, both are formatted as year-month-day, and the
 * two strings are compared.
 */
package com.bravadex.strategyassist.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateCheckDayUtil {
    public static Date getDateFromTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.getTime();
    }

    // 判断两个时间戳是否为同一天
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // Stays false if anything in the try block throws.
        boolean isSameDay = false;
        try {
            Date date1 = getDateFromTimestamp(timestamp1);
            Date date2 = getDateFromTimestamp(timestamp2);

            // The yyyy-MM-dd pattern drops the time of day, so 00:01 and 23:59 of one date match,
            // while 23:59 and 00:01 of the next date do not.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date1Str = sdf.format(date1);
            String date2Str = sdf.format(date2);

            isSameDay = date1Str.equals(date2Str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSameDay;
    }
}
