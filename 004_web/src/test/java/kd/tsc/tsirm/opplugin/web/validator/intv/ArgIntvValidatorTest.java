/*
 * Saves tsirm_argintv rows through the platform's save operation and checks, in order, the
 * messages the validator returns. setUp empties the Store and seeds the current user, an
 * interviewer, two interview methods and an address, so every test starts from the same data. intv
 * builds one round with one group per spec array. save writes plain seed rows, and run reduces the
 * result to message texts. An empty list means the save went through, and the stored row is then
 * checked by loading it.
 */
package kd.tsc.tsirm.opplugin.web.validator.intv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Arranging an interview: the save of tsirm_argintv runs ArgIntvValidator.
 */
public class ArgIntvValidatorTest {

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86400000, added to or subtracted from now to
     * make tomorrow and yesterday.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Id of the seeded user that intv writes into every interviewer entry of every group.
     */
    private long interviewer;
    private long address;

    @Before
    public void setUp() {
        // Clears rows left by an earlier test, so every seed below must come after this call.
        Store.clear();
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr"));
        interviewer = save("bos_user", "name", "面试官");
        // Method rows get fixed ids because intv and the tests pass 1010L and 1040L directly
        // instead of reading saved ids.
        save("tsrbd_intvmethod", "id", 1010L, "name", "现场面试");
        save("tsrbd_intvmethod", "id", 1040L, "name", "视频面试");
        address = save("tsrbd_workaddr", "name", "总部");
    }

    /**
     * Sets alternating field-name and value pairs on a blank row of the entity, then returns the
     * id the Store gave it. An odd count of values throws an index error on the last name.
     */
    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /** An arrangement with one round of the method; each group is {date, start, end, interviewer count}. */
    private DynamicObject intv(long method, Object[]... groups) {
        DynamicObject row = new HRBaseServiceHelper("tsirm_argintv").generateEmptyDynamicObject();
        DynamicObject round = row.getDynamicObjectCollection("tsirm_intvroundentry").addNew();
        round.set("interviewmethod", method);
        for (Object[] spec : groups) {
            DynamicObject group = round.getDynamicObjectCollection("tsirm_intvgroupentry").addNew();
            group.set("intvdate", spec[0]);
            group.set("intvstarttime", spec[1]);
            group.set("intvendtime", spec[2]);
            // spec[3] is the count of interviewer entries, each pointing at the same user. A count
            // of 0 leaves the group with none, and 11 is one past the limit the second group's
            // message names.
            for (int i = 0; i < (Integer) spec[3]; i++) {
                group.getDynamicObjectCollection("intver").addNew().set("fbasedataid", interviewer);
            }
            // Only method 1010 gets an address, and only when the spec has a fifth element. That
            // element's value is never read, so "address" just marks that it is present.
            if (method == 1010L && spec.length > 4) {
                group.set("addressdetail", address);
            }
        }
        return row;
    }

    private static List<String> run(DynamicObject row) {
        OperationResult result = OperationServiceHelper.executeOperate("save", "tsirm_argintv", new DynamicObject[]{row},
                OperateOption.create());
        // Keeps only the message texts in result order, so the tests compare exact sequences.
        return result.getAllErrorOrValidateInfo().stream().map(IOperateInfo::getMessage).collect(Collectors.toList());
    }

    @Test
    public void goodArrangementIsSaved() {
        Date tomorrow = new Date(System.currentTimeMillis() + DAY);
        DynamicObject row = intv(1010L, new Object[]{tomorrow, 36000, 39600, 10, "address"});
        // No messages and a stored row means the save passed every check.
        assertEquals(Arrays.asList(), run(row));
        assertNotNull(Store.load("tsirm_argintv", row.getLong("id")));
    }

    @Test
    public void eachRuleRefusesWithItsMessage() {
        Date tomorrow = new Date(System.currentTimeMillis() + DAY);
        Date yesterday = new Date(System.currentTimeMillis() - DAY);
        // A row with no round entries at all gives a single message.
        DynamicObject empty = new HRBaseServiceHelper("tsirm_argintv").generateEmptyDynamicObject();
        assertEquals(Arrays.asList("请填写面试信息"), run(empty));
        // A 1040 group with no date, no interviewers and equal start and end (a length of 0)
        // collects one message per missing piece, in this order.
        assertEquals(Arrays.asList("请填写第一组面试官", "请填写候选人视频面试地址", "请填写面试官视频面试地址", "请填写面试时间",
                "请填写面试时长"), run(intv(1040L, new Object[]{null, 36000, 36000, 0})));
        // The first group passes. The second group has 11 interviewers, no fifth element and so no
        // address, and yesterday's date, which gives three messages.
        assertEquals(Arrays.asList("第二组最多选择10个面试官", "请填写面试地址", "日期不在有效范围内"),
                run(intv(1010L, new Object[]{tomorrow, 36000, 39600, 1, "address"}, new Object[]{yesterday, 36000, 39600, 11})));

        // A stored arrangement that is done, has begun, is evaluated and whose candidate is in hiring.
        long appFile = save("tsirm_appfilemdl", "name", "张三", "employapprlsatatus", "B");
        // Written straight into the Store rather than through run, so no validator sees this row
        // until the edit below.
        DynamicObject stored = intv(1010L, new Object[]{yesterday, 36000, 39600, 1, "address"});
        stored.set("interviewstatus", "C");
        stored.getDynamicObjectCollection("intvcandate").addNew().set("fbasedataid", appFile);
        long id = Store.save(stored).getLong("id");
        // An evaluation row whose argintv field holds the arrangement's id.
        save("tsirm_intvevl", "argintv", id);
        DynamicObject edited = Store.load("tsirm_argintv", id);
        edited.getDynamicObjectCollection("tsirm_intvroundentry").get(0).getDynamicObjectCollection("tsirm_intvgroupentry")
                .get(0).set("intvdate", tomorrow);
        // Only the group date differs from the stored row, yet five refusals come back.
        List<String> messages = run(edited);
        assertEquals(Arrays.asList("当前面试不可修改，请刷新页面", "当前面试已完成或已取消，不可修改", "候选人张三已进入录用流程，不可修改面试",
                "面试已结束不可修改", "面试已存在评价不可修改"), messages);
        // The stored copy still has yesterday's date, so the refused save wrote nothing.
        assertTrue(Store.load("tsirm_argintv", id).getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry").get(0).getDate("intvdate").before(new Date()));
    }
}
