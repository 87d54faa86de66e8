/*
 * Computes experience lengths in whole months from start and end dates, and hands display text and
 * creator stamping to other helpers. An ending year of 9999 or later stands for "up to now" and,
 * like a missing end date, is replaced by today before counting.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 简历解析助手：经历时长、工作年限的计算与显示
 */
public class ResumeAnalysisHelper {

    /**
     * 结束日期为"至今"时保存的日期年份
     */
    public static final int UP_TO_NOW_YEAR = 9999;

    private ResumeAnalysisHelper() {
    }

    /**
     * 经历时长（月）：开始日期至结束日期，结束日期为空或"至今"时计算至当前日期
     */
    public static int calculateDuration(DynamicObject exp) {
        Date startDate = exp.getDate("startdate");
        if (startDate == null) {
            return 0;
        }
        Date endingDate = exp.getDate("endingdate");
        if (endingDate == null || isEndingDateUpToNow(endingDate)) {
            endingDate = new Date();
        }
        return calMonthByStartDate(startDate, endingDate);
    }

    /**
     * 开始日期至今的月数
     */
    public static int calMonthByStartDate(Date startDate) {
        return calMonthByStartDate(startDate, new Date());
    }

    /**
     * 开始日期至结束日期的月数，不足一月按一月计
     */
    public static int calMonthByStartDate(Date startDate, Date endDate) {
        // Null dates, or an end that is not after the start, give 0. Partial months round up: from
        // 2020-01-15 to 2020-03-10 is 1 full month, and 2020-02-15 falls before 03-10, so the
        // result is 2.
        if (startDate == null || endDate == null) {
            return 0;
        }
        LocalDate start = toLocalDate(startDate);
        LocalDate end = toLocalDate(endDate);
        if (!end.isAfter(start)) {
            return 0;
        }
        long months = ChronoUnit.MONTHS.between(start, end);
        if (start.plusMonths(months).isBefore(end)) {
            months++;
        }
        return (int) months;
    }

    public static boolean isEndingDateUpToNow(Date endingDate) {
        return endingDate != null && toLocalDate(endingDate).getYear() >= UP_TO_NOW_YEAR;
    }

    /**
     * 工作年限显示，如"3年2个月"
     */
    public static String getWorkYearShow(int months) {
        return kd.tsc.tsrbs.business.domain.rsm.service.ResumeAnalysisHelper.getWorkYearShow(months);
    }

    /**
     * 经历时长显示
     */
    public static String conversionDuration(int months) {
        return getWorkYearShow(months);
    }

    public static void setCreatorAndTime(DynamicObject dy) {
        ResumeUtilsHelper.setCreatorAndTime(dy);
    }

    private static LocalDate toLocalDate(Date date) {
        // Dates become calendar days in the server's default time zone, so the time of day is
        // ignored and the counted day depends on that zone.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
