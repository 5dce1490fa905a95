/*
 * Formats epoch milliseconds as eight-digit yyyyMMdd strings in the default time zone. `isToday`
 * matches only strings in exactly that form.
 */
package com.milelia.www.recorder.utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class DateUtils {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public static String formatDate(long millions){
        return dateFormat.format(new Date(millions));
    }

    public static boolean isToday(String time){
        return formatDate(System.currentTimeMillis()).equals(time);
    }

}
