/*
 * Builds a small interview setup in the helper store and checks that IntvCalendar reads each
 * display field from a loaded interview task. The saved rows link by id: the task points to an
 * arrangement with the title, a group with date, times, room, address and candidates, and a round
 * whose interviewmethod is the id of a saved method row.
 */
package kd.tsc.tsirm.common.entity.intv.calendar;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class IntvCalendarTest {

    /**
     * Takes names and values in alternating pairs; an odd count would throw at the missing value.
     */
    private static DynamicObject save(String entity, Object... namesAndValues) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
        DynamicObject row = helper.generateEmptyDynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        helper.saveOne(row);
        return row;
    }

    /**
     * Runs before each test so that each one begins from a store just cleared by Store.clear.
     */
    @Before
    public void clear() {
        Store.clear();
    }

    @Test
    public void entryFromOnSiteInterviewTask() {
        // The id is set by hand because the round row below refers to the method by this number.
        save("tsrbd_intvmethod", "id", 1010L, "name", "现场面试");
        DynamicObject address = save("tsrbd_workaddr", "name", "总部大楼");
        Date day = Date.from(LocalDate.of(2024, 3, 5).atStartOfDay(ZoneId.systemDefault()).toInstant());
        DynamicObject group = new HRBaseServiceHelper("tsirm_intvgrouptpl").generateEmptyDynamicObject();
        group.set("intvdate", day);
        // Times are seconds from the start of the day: 34200 s is 9.5 hours, so 09:30, and 37800 s
        // is 10:30.
        group.set("intvstarttime", 34200);
        group.set("intvendtime", 37800);
        group.set("interviewroom", "301");
        group.set("addressdetail", address.getPkValue());
        // Two candidates go into the group's multi-select before the group is saved, so their
        // order is the one checked later.
        for (String name : new String[]{"张三", "李四"}) {
            group.getDynamicObjectCollection("groupcandate").addNew()
                    .set("fbasedataid", save("tsirm_appfilemdl", "name", name).getPkValue());
        }
        new HRBaseServiceHelper("tsirm_intvgrouptpl").saveOne(group);
        DynamicObject task = save("tsirm_intvtask",
                "argintv", save("tsirm_argintv", "interviewtitle", "一面").getPkValue(),
                "intvgroup", group.getPkValue(),
                "round", save("tsirm_intvroundtpl", "interviewmethod", 1010L).getPkValue(),
                "taskstatus", "A");

        // Reloads the task by its key, so the entry reads the saved rows and their links.
        IntvCalendar entry = new IntvCalendar(new HRBaseServiceHelper("tsirm_intvtask").loadSingle(task.getPkValue()));

        assertEquals(String.valueOf(task.getPkValue()), entry.getTaskId());
        assertEquals("一面", entry.getIntvTitle());
        // Milliseconds: midnight of the day plus 34200 s × 1000.
        assertEquals(day.getTime() + 34200_000L, entry.getStartTimeLong());
        assertEquals(day.getTime() + 37800_000L, entry.getEndTimeLong());
        assertEquals("09:30", entry.getIntvStartHourAndMinute());
        assertEquals("现场面试", entry.getInterviewMethodName());
        assertEquals("总部大楼", entry.getIntvAddress());
        assertEquals("301", entry.getIntvRoom());
        assertEquals(Arrays.asList("张三", "李四"), entry.getCandidates());
        // The summary is the first name followed by the candidate count.
        assertEquals("张三等2位", entry.getCandidateName());
        assertEquals("A", entry.getIntvTaskStatus());
    }
}
