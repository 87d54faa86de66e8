package kd.tsc.tsirm.common.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.tsc.tsirm.common.entity.intv.ableintvtime.TimePeriod;

public class TimePeriodCalcUtilsTest {

    /**
     * All periods fall on 2024-03-05 and are given in whole hours, so hours() can render them.
     */
    private static TimePeriod p(int fromHour, int toHour) {
        TimePeriod period = new TimePeriod();
        period.setStartTime(at(fromHour));
        period.setEndTime(at(toHour));
        return period;
    }

    private static Date at(int hour) {
        return Date.from(LocalDate.of(2024, 3, 5).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Each call gets its own ArrayList rather than the fixed-size Arrays.asList view.
     */
    private static List<TimePeriod> list(TimePeriod... periods) {
        return new ArrayList<>(Arrays.asList(periods));
    }

    /**
     * Renders "start-end" hours joined by commas; an empty list renders as "".
     */
    private static String hours(List<TimePeriod> periods) {
        return periods.stream().map(p -> hour(p.getStartTime()) + "-" + hour(p.getEndTime()))
                .collect(Collectors.joining(","));
    }

    private static int hour(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).getHour();
    }

    @Test
    public void intersection() {
        // Each period of the first list is cut with each of the second: 9-12 ∩ 10-15 = 10-12 and
        // 14-18 ∩ 10-15 = 14-15.
        assertEquals("10-12,14-15", hours(TimePeriodCalcUtils.getTimePeriodListIntersection(
                list(p(9, 12), p(14, 18)), list(p(10, 15)))));
        // Every pair of one list; periods that only touch share nothing.
        List<TimePeriod> periods = list(p(9, 12), p(10, 14), p(11, 13), p(14, 15));
        // The overlapping pairs, in list order, are 9-12/10-14 → 10-12, 9-12/11-13 → 11-12 and
        // 10-14/11-13 → 11-13. The pair 10-14/14-15 only touches at 14 and adds nothing.
        assertEquals("10-12,11-12,11-13", hours(TimePeriodCalcUtils.getTimePeriodListIntersection(periods)));
        // the same periods again give the same answer
        assertEquals("10-12,11-12,11-13", hours(TimePeriodCalcUtils.getTimePeriodListIntersection(periods)));
    }

    /**
     * The busy list is unsorted, and 17-19 runs past the 18 end, so the last gap is cut at 17.
     */
    @Test
    public void subtraction() {
        // Busy 10-11, 14-15 and 17-19 out of a 9-18 day leaves the gaps.
        assertEquals("9-10,11-14,15-17", hours(TimePeriodCalcUtils.getTimePeriodListSubtract(
                list(p(9, 18)), list(p(14, 15), p(17, 19), p(10, 11)))));
        // The single-period form orders the busy periods itself.
        assertEquals("9-10,11-14,15-18", hours(TimePeriodCalcUtils.getTimePeriodSubtract(p(9, 18), list(p(14, 15), p(10, 11)))));
        // A period fully covered leaves nothing.
        assertEquals("", hours(TimePeriodCalcUtils.getTimePeriodListSubtract(list(p(10, 11)), list(p(9, 12)))));
    }

    /**
     * Sorted by start, 9-10 and 10-11 touch and merge into 9-11, and 12-14 and 13-15 overlap into
     * 12-15. The free hour 11-12 keeps the two results apart.
     */
    @Test
    public void union() {
        // Touching and overlapping periods merge; a gap keeps them apart.
        assertEquals("9-11,12-15", hours(TimePeriodCalcUtils.unionTimePeriod(
                list(p(13, 15), p(9, 10), p(10, 11), p(12, 14)))));
    }
}
