/*
 * Combines a stored interview date with a count of seconds from midnight into LocalDateTime, Date
 * or epoch milliseconds, and formats and parses dates and times. getLocalDateTime is the core
 * conversion; getLocalDateTimeOfLong, getIntvDateTime and intvTimeIsBeforeNow build on it. Most
 * conversions use the system default zone, but getLongFromLocalDateTime uses a fixed +8 offset.
 * switchDateTime and overturnDateTime move data in opposite directions between a start time plus
 * duration in minutes and a date plus start and end seconds. msgIntvDate uses the same split to
 * build the localized date and time range shown in messages and mails.
 */
package kd.tsc.tsirm.common.util;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsrbs.common.enums.DayOfWeekEnum;
import kd.tsc.tsrbs.common.utils.Num2ChUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 时间转换辅助类
 * */
public class IntvDateUtil {

    /**
     * 默认格式：yyyy-MM-dd
     * */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 默认格式：yyyy-MM-dd HH:mm:ss
     * */
    public static final String DEFAULT_DATE_PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * 时间相关格式：HH:mm:ss
     * */
    public static final String TIME_PATTERN = "HH:mm:ss";

    /**
     * 时间相关格式：HH:mm
     */
    public static final String TIME_PATTERN_1 = "HH:mm";
    /**
     * 一天最大的秒数
     * */
    public static final Integer MAX_SECOND_OF_DAY = 86399;
    /**
     * 一分钟的毫秒数
     * */
    public static final Integer TIME_NUM = 60000;

    /**
     * 面试日期相关dto key
     */
    public static final String INTVDATE = "intvdate";
    /**
     * Same values as the literal keys that switchDateTime writes and overturnDateTime reads; those
     * fields hold seconds counted from midnight of intvdate.
     */
    public static final String INTVSTARTTIME = "intvstarttime";
    public static final String INTVENDTIME = "intvendtime";

    /**
     * 获取面试时间组合的LocalDateTime
     * @param interviewDate 面试日期
     * @param interviewTime 面试时间(秒数)
     * @return LocalDateTime
     * */
    public static LocalDateTime getLocalDateTime(Date interviewDate, Long interviewTime){
        // Only the calendar day of interviewDate in the system default zone is kept; its own time
        // of day is dropped and replaced by interviewTime.
        LocalDate localDate = interviewDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().toLocalDate();
        LocalTime localTime;
        // Seconds beyond one day roll into later days: 90000 gives num 1 and remainder 3600, so
        // the result is the next day at 01:00. A negative value reaches LocalTime.ofSecondOfDay
        // and throws DateTimeException, and a null one fails on unboxing.
        if(interviewTime > MAX_SECOND_OF_DAY){
            long num = interviewTime / (MAX_SECOND_OF_DAY + 1);
            long interviewTimeWithToday = interviewTime % (MAX_SECOND_OF_DAY + 1);
            localTime = LocalTime.ofSecondOfDay(interviewTimeWithToday);
            return LocalDateTime.of(localDate.plusDays(num), localTime);
        }

        localTime = LocalTime.ofSecondOfDay(interviewTime);
        return LocalDateTime.of(localDate, localTime);
    }

    /**
     * LocalDateTime转换成Long，用于存值
     * @param intvDateTimeStart 开始面试日期
     * */
    public static long getLongFromLocalDateTime(LocalDateTime intvDateTimeStart) {
        // Uses a fixed UTC+8 offset rather than the system zone, so the millis match
        // getIntvDateTime's Date only when the system zone is also UTC+8.
        return intvDateTimeStart.toInstant(ZoneOffset.of("+8")).toEpochMilli();
    }

    /**
     * Epoch millis of the combined date and seconds, using getLocalDateTime's day rollover and the
     * fixed +8 offset.
     */
    public static long getLocalDateTimeOfLong(Date interviewDate, Long interviewTime) {
        return getLongFromLocalDateTime(getLocalDateTime(interviewDate, interviewTime));
    }

    /**
     * 获取面试时间组合的Date
     * @param interviewDate 面试日期
     * @param interviewTime 面试时间(秒数)
     * @return Date
     * */
    public static Date getIntvDateTime(Date interviewDate,  Long interviewTime){
        LocalDateTime localDateTime = getLocalDateTime(interviewDate, interviewTime);
        // Interprets the combined wall-clock time in the system default zone.
        Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
        return Date.from(instant);
    }

    /**
     * 判断interviewDate + interviewTime 是否在当前时间之前
     * @param interviewDate 面试日期
     * @param interviewTime 面试时间
     * @return 判断结果
     * */
    public static Boolean intvTimeIsBeforeNow(Date interviewDate, Long interviewTime){
        LocalDateTime dateTime = getLocalDateTime(interviewDate, interviewTime);
        // Compares against the current wall-clock time of the system default zone; an end time
        // that rolls past midnight counts as the later day.
        return dateTime.isBefore(LocalDateTime.now());
    }

    /**
     * 返回 yyyy-MM-dd格式的字符串
     * @param interviewDate 时间
     * @return String
     * */
    public static String getIntvDate(Date interviewDate) {
        return getIntvDate(interviewDate, DEFAULT_DATE_PATTERN);
    }

    /**
     * 按输入的格式返回时间字符串
     * @param interviewDate 时间
     * @param format 格式
     * @return String
     * */
    public static String getIntvDate(Date interviewDate, String format) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(interviewDate);
    }

    /**
     * 提供解析String类型的方法
     * @param dateTime 待解析的字符串
     * @param pattern 时间格式
     * @return LocalDateTime
     * */
    public static LocalDateTime parseDateTimeStr(String dateTime, String pattern) {
        // The pattern must yield both date and time fields; a date-only pattern cannot produce a
        // LocalDateTime and the parse throws.
        return LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * 从秒数获取时间
     * @param time 传入秒数
     * @return LocalTime
     * */
    public static LocalTime parseSecondTime(Long time) {
        // Accepts only 0 to 86399; unlike getLocalDateTime, larger values are not rolled over and
        // throw DateTimeException.
        return LocalTime.ofSecondOfDay(time);
    }

    /**
     * 秒数转成String
     * @param time 待转换的秒数
     * @param pattern 时间格式
     * @return String
     * */
    public static String formatTime(Long time, String pattern) {
        return parseSecondTime(time).format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * 将String转换成时间
     * @param strDate 待解析的字符串
     * @param pattern 时间格式
     * @return Date
     * */
    public static Date parseDateStr(String strDate, String pattern) {
        // As in parseDateTimeStr, the pattern must contain time fields; the parsed wall-clock time
        // is placed in the system default zone.
        LocalDateTime localDateTime = LocalDateTime.parse(strDate,
                DateTimeFormatter.ofPattern(pattern));
        Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
        return Date.from(instant);
    }

    /**
     * 传入日期，清空日期中的时间信息
     * @param fromDate 初始的时间对象
     * @return Date
     * */
    public static Date getStartDate(Date fromDate) {
        LocalDateTime localDateTime = LocalDateTime.ofInstant(fromDate.toInstant(), ZoneId.systemDefault());
        LocalDate localDate = LocalDate.from(localDateTime);
        // Midnight at the start of the same calendar day in the system default zone.
        Instant instant = localDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant();
        return Date.from(instant);
    }

    /**
     * 获取时间前后(忽略时分秒)
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return int
     * */
    public static int getDiffDateNum(Date startDate, Date endDate) {
        LocalDateTime localDateTimeStart = LocalDateTime.ofInstant(startDate.toInstant(), ZoneId.systemDefault());
        LocalDateTime localDateTimeEnd = LocalDateTime.ofInstant(endDate.toInstant(), ZoneId.systemDefault());
        LocalDate localDateStart = LocalDate.from(localDateTimeStart);
        LocalDate localDateEnd = LocalDate.from(localDateTimeEnd);

        // Only the sign is meaningful: positive when end falls on a later calendar day, zero on
        // the same day, negative when earlier.
        return localDateEnd.compareTo(localDateStart);
    }

    /**
     * 获取时间前后(保留时分秒)
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return int
     * */
    public static int getDiffDateTimeNum(Date startDate, Date endDate) {
        LocalDateTime localDateTimeStart = LocalDateTime.ofInstant(startDate.toInstant(), ZoneId.systemDefault());
        LocalDateTime localDateTimeEnd = LocalDateTime.ofInstant(endDate.toInstant(), ZoneId.systemDefault());

        // Same sign rule as getDiffDateNum, but the time of day also counts, so two times on one
        // day can give a nonzero result.
        return localDateTimeEnd.compareTo(localDateTimeStart);
    }

    /**
     * 修改基础数据新值字段，日期和时间拆分
     *
     * @param fGroup 含面试时间和时长的原数据
     * @param newGroup 写入面试日期和起止秒数的新数据
     */
    public static void switchDateTime(DynamicObject fGroup, DynamicObject newGroup) {
        // Splits the start time into a day and seconds: 09:30 with duration 45 writes
        // intvstarttime 34200 and intvendtime 36900.
        Date intvDateTime = fGroup.getDate("intvdatetime");
        if (Objects.isNull(intvDateTime)) {
            // With no interview time, start is 0 and end is the duration converted to seconds,
            // as in the branch below.
            newGroup.set("intvdate", null);
            newGroup.set("intvstarttime", 0);
            newGroup.set("intvendtime", fGroup.getInt("groupduration") * 60);
            return;
        }
        Date startDate = getStartDate(intvDateTime);
        // Seconds elapsed since local midnight of that day; getTime values are milliseconds, hence
        // the division by 1000.
        long startTime = (intvDateTime.getTime() - startDate.getTime()) / 1000;
        String groupDuration = fGroup.getString("groupduration");
        // An empty duration counts as 0 minutes; text that is not a whole number makes
        // Long.parseLong throw NumberFormatException.
        if (StringUtils.isEmpty(groupDuration)) {
            groupDuration = "0";
        }
        // The end may exceed 86399 when the interview crosses midnight; getLocalDateTime rolls
        // such values into the next day.
        long endTime = startTime + Long.parseLong(groupDuration) * 60;
        newGroup.set("intvdate", startDate);
        newGroup.set("intvstarttime", startTime);
        newGroup.set("intvendtime", endTime);
    }

    /**
     * 将面试日期和起止时间合并为面试时间和时长(分钟)
     */
    public static void overturnDateTime(DynamicObject newGroup, DynamicObject fGroup) {
        Date intvDate = newGroup.getDate("intvdate");
        int intvStartTime = newGroup.getInt("intvstarttime");
        int intvEndTime = newGroup.getInt("intvendtime");
        // Whole minutes with integer division, so 34200 to 36900 gives "45", while a 90-second
        // span gives "1". The duration is stored as text.
        String groupDuration = String.valueOf((intvEndTime - intvStartTime) / 60);
        // Start moment is the stored day plus the start seconds, so the end seconds only affect
        // the duration.
        Date startTime = HRDateTimeUtils.addSecond(intvDate, intvStartTime);
        fGroup.set("groupduration", groupDuration);
        fGroup.set("intvdatetime", startTime);
    }

    public static String parseDayOfWeek(Date date) {
        LocalDateTime localDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        // Day name in upper case, such as MONDAY, used as the lookup key for DayOfWeekEnum.
        String dayOfWeek = localDateTime.getDayOfWeek().name();
        return DayOfWeekEnum.getName(dayOfWeek);
    }

    /**
     * date转为指定格式的字符串
     */
    public static String getDate2Str(String format, Date date) {
        // The date is read in the system default zone before formatting; note the pattern comes
        // first in the argument order.
        LocalDateTime localDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localDateTime.format(DateTimeFormatter.ofPattern(format));
    }

    public static String stampToTime(String stamp, String format) {
        String sd = "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // stamp must be decimal epoch milliseconds, otherwise Long.parseLong throws
        // NumberFormatException.
        sd = sdf.format(new Date(Long.parseLong(stamp)));
        return sd;
    }

    /**
     * 消息、邮件面试日期、时间
     * @param intvDateTime 面试开始时间
     * @param groupDuration 面试时长(分钟)
     * @return 格式化后的面试日期和时间段
     */
    public static String msgIntvDate(Date intvDateTime, String groupDuration) {
        // Same split into day and seconds from midnight as switchDateTime, with an empty duration
        // treated as 0.
        Date startDate = getStartDate(intvDateTime);
        long startTime = (intvDateTime.getTime() - startDate.getTime()) / 1000;
        if(StringUtils.isEmpty(groupDuration)) {
            groupDuration = "0";
        }
        long endTime = startTime +Long.parseLong(groupDuration) * 60;

        // The day shown is the start day in the system default zone.
        LocalDate localDate = startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        // An end past midnight wraps to the next day: start 23:30 with 60 minutes gives end 88200,
        // then 1800, shown as 00:30.
        if(endTime > MAX_SECOND_OF_DAY) {
            // Only one day is subtracted, so an end still above 86399 afterwards reaches
            // LocalTime.ofSecondOfDay and throws.
            endTime = endTime - (MAX_SECOND_OF_DAY + 1);
        }
        LocalTime localTimeStart = LocalTime.ofSecondOfDay(startTime);
        LocalTime localTimeEnd = LocalTime.ofSecondOfDay(endTime);

        String strDate = localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
        String strStartTime = localTimeStart.format(DateTimeFormatter.ofPattern(TIME_PATTERN_1));
        String strEndTime = localTimeEnd.format(DateTimeFormatter.ofPattern(TIME_PATTERN_1));

        // Monday is 1 through Saturday 6, which Num2ChUtils turns into the weekday text; Sunday is 日.
        int value = localDate.getDayOfWeek().getValue();
        String ch = value == 7 ? "日" : Num2ChUtils.toCH(value);
        // A wrapped end is earlier than the start, which selects the two-date form with the next
        // day's date; otherwise a single date with a start-end range is shown.
        if(localTimeStart.isAfter(localTimeEnd)) {
            String strEndDate = localDate.plusDays(1L).format(DateTimeFormatter.ISO_LOCAL_DATE);
            // Templates are loaded by resource key so they can be localized; the two templates
            // take their arguments in different orders.
            return String.format(ResManager.loadKDString("%s %s（周%s） - %s %s", "IntvMailHelper_40","tsc-tsirm-business", new Object[0]), strDate, strStartTime, ch, strEndDate, strEndTime);
        }  else {
            return String.format(ResManager.loadKDString("%s（周%s） %s-%s", "IntvMailHelper_41","tsc-tsirm-business", new Object[0]), strDate,ch,strStartTime, strEndTime);
        }
    }

}
