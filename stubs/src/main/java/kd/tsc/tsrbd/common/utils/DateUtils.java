// Stand-in for the recruitment base data's date helpers (Date/LocalDateTime conversion, period starts, day bounds as text).
package kd.tsc.tsrbd.common.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import kd.bos.standin.Query;
import kd.tsc.tsrbd.common.enums.DatePeriodEnum;

public class DateUtils {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DateUtils() {
    }

    public static LocalDateTime getLocalDateTimeByDate(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    public static Date getDateByLocalDateTime(LocalDateTime dateTime) {
        return (Date) Query.date(dateTime);
    }

    /** The day the period starts from, counted back from today; null when there is no period. */
    public static LocalDate getByPeriod(DatePeriodEnum period) {
        return period == null ? null : LocalDate.now().minus(period.getPeriod());
    }

    /** "yyyy-MM-dd 00:00:00" of the day. */
    public static String getDayStartTime(LocalDate date) {
        return date.atStartOfDay().format(DATE_TIME);
    }

    /** "yyyy-MM-dd 23:59:59" of the day. */
    public static String getDayEndTime(LocalDate date) {
        return date.atTime(23, 59, 59).format(DATE_TIME);
    }
}
