/*
 * Checks IntvDateUtil's conversions between a single interview date-time with a minute duration
 * and the split form of a day plus start and end seconds, as well as the text it writes for mails.
 */
package kd.tsc.tsirm.common.util;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;

public class IntvDateUtilTest {

    private static Date date(LocalDateTime time) {
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Splits 14:30 with 60 minutes, joins the result back and checks that both the instant and the
     * duration survive.
     */
    @Test
    public void splitsAndJoinsInterviewTime() {
        DynamicObject group = new DynamicObject();
        group.set("intvdatetime", date(LocalDateTime.of(2024, 3, 5, 14, 30)));
        group.set("groupduration", "60");
        DynamicObject split = new DynamicObject();
        IntvDateUtil.switchDateTime(group, split);
        assertEquals(date(LocalDate.of(2024, 3, 5).atStartOfDay()), split.getDate("intvdate"));
        // 14:30 is 14 × 3600 + 30 × 60 = 52200 s, and 60 minutes later is 52200 + 3600 = 55800 s.
        assertEquals(52200L, split.getLong("intvstarttime"));
        assertEquals(55800L, split.getLong("intvendtime"));

        DynamicObject joined = new DynamicObject();
        IntvDateUtil.overturnDateTime(split, joined);
        // Duration in minutes comes back as (55800 − 52200) / 60 = 60, as text.
        assertEquals("60", joined.getString("groupduration"));
        assertEquals(group.getDate("intvdatetime"), joined.getDate("intvdatetime"));

        // Seconds past one day roll into the next day.
        assertEquals(date(LocalDateTime.of(2024, 3, 6, 1, 0)),
                IntvDateUtil.getIntvDateTime(split.getDate("intvdate"), 90000L));
    }

    @Test
    public void mailDateText() {
        // 2024-03-05 is a Tuesday.
        assertEquals("2024-03-05（周二） 14:30-15:30",
                IntvDateUtil.msgIntvDate(date(LocalDateTime.of(2024, 3, 5, 14, 30)), "60"));
        // When the end passes midnight, both full dates are written and the weekday follows the
        // start, not the end.
        assertEquals("2024-03-05 23:30（周二） - 2024-03-06 00:30",
                IntvDateUtil.msgIntvDate(date(LocalDateTime.of(2024, 3, 5, 23, 30)), "60"));
        // A 30-minute slot within one day uses the short form with a single date.
        assertEquals("2024-03-10（周日） 09:00-09:30",
                IntvDateUtil.msgIntvDate(date(LocalDateTime.of(2024, 3, 10, 9, 0)), "30"));
        // Past midnight the end wraps by a whole day (86400 seconds): 23:30:59 plus 30 minutes ends at 00:00:59.
        assertEquals("2024-03-05 23:30（周二） - 2024-03-06 00:00",
                IntvDateUtil.msgIntvDate(date(LocalDateTime.of(2024, 3, 5, 23, 30, 59)), "30"));
    }
}
