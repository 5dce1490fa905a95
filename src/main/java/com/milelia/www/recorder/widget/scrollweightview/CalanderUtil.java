package com.milelia.www.recorder.widget.scrollweightview;

import com.milelia.www.recorder.bean.WeightSuccBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic for the curve's columns. Days are counted between local midnights, so a day with
 * a daylight-saving change (23 or 25 hours) still counts as one.
 */
public class CalanderUtil {

    /**
     * Only used as a divisor before rounding, so a 23 or 25 hour day still comes out as one.
     */
    public static final long dayInMills = 24 * 60 * 60 * 1000L;

    /**
     * Whole calendar days from the given time to today: 0 for any time today, 1 for yesterday.
     */
    public static long getDiffOfDay(long timeStamp) {
        // Rounding absorbs the daylight-saving hour: 23 hours gives 0.96, counted as 1. A future
        // day gives a negative count.
        return Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(timeStamp)) / (double) dayInMills);
    }

    /**
     * Days between the yyyyMMdd dates of two records: 1 when older is the day before newer.
     */
    public static long getDiffOfDay(WeightSuccBean newer, WeightSuccBean older) throws ParseException {
        // sys_date must be yyyyMMdd, else ParseException; both dates are read as local midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        long newerDay = format.parse(newer.getSys_date()).getTime();
        long olderDay = format.parse(older.getSys_date()).getTime();
        return Math.round((newerDay - olderDay) / (double) dayInMills);
    }

    /**
     * The column's label: "今天" for today, else month/day such as "03/07".
     */
    public static String getDateStr(long timeStamp) {
        if (getDiffOfDay(timeStamp) == 0) {
            return "今天";
        }
        // Any other day, past or future, gets its month/day.
        return new SimpleDateFormat("MM/dd").format(new Date(timeStamp));
    }

    private static long startOfDay(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
