// Stand-in for the HR platform's date-time helpers (conversion, adding seconds, "yyyy-MM-dd" text).
package kd.hr.hbp.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;

import kd.bos.standin.Query;

public class HRDateTimeUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private HRDateTimeUtils() {
    }

    public static Date localDateTime2Date(LocalDateTime dateTime) {
        return (Date) Query.date(dateTime);
    }

    public static Date addSecond(Date date, long seconds) {
        return new Date(date.getTime() + seconds * 1000L);
    }

    /** The date as "yyyy-MM-dd". */
    public static String format(Date date) {
        return format(date, DATE_PATTERN);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Parses "yyyy-MM-dd". */
    public static Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN).parse(text);
    }
}
