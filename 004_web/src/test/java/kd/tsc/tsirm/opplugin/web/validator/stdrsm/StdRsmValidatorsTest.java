/*
 * Covers two standard-resume checks. The filter operation on an application file refuses a
 * candidate whose standard resume is blacklisted. Saving a talent-pool reservation with formId
 * tsirm_stdrsm_onjob refuses an employee who has left. std saves a standard resume and then sets
 * mid to the row's own id, which is only known after the first save. errors joins all messages
 * with | so that contains can search one string.
 */
package kd.tsc.tsirm.opplugin.web.validator.stdrsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.enums.TSPRServiceApi;

public class StdRsmValidatorsTest {

    @Before
    public void setUp() {
        Store.clear();
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr"));
    }

    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    private static long std(String name, String dataStatus, long empId) {
        long id = save("tsirm_stdrsm", "fullname", name, "datastatus", dataStatus, "empid", empId);
        DynamicObject std = Store.load("tsirm_stdrsm", id);
        std.set("mid", id);
        Store.save(std);
        return id;
    }

    private static String errors(OperationResult result) {
        return result.getAllErrorOrValidateInfo().stream().map(i -> i.getMessage()).collect(Collectors.joining("|"));
    }

    @Test
    public void blacklistedCandidateRefused() {
        // datastatus "2" is the one IS_BLACKLIST answers true for and "1" is the one it answers
        // false for, as the two asserts below show.
        long black = std("甲", "2", 0L);
        long clear = std("乙", "1", 0L);
        long file = save("tsirm_appfilemdl", "name", "甲", "stdrsm", black, "filestatus", "A");
        OperationResult result = OperationServiceHelper.executeOperate("filter", "tsirm_appfilemdl",
                new DynamicObject[]{Store.load("tsirm_appfilemdl", file)}, OperateOption.create());
        assertTrue(errors(result).contains("甲在黑名单中"));
        assertTrue(TSPRServiceApi.IS_BLACKLIST.<Boolean>invoke(black));
        assertFalse(TSPRServiceApi.IS_BLACKLIST.<Boolean>invoke(clear));

        long other = save("tsirm_appfilemdl", "name", "乙", "stdrsm", clear, "filestatus", "A");
        result = OperationServiceHelper.executeOperate("filter", "tsirm_appfilemdl",
                new DynamicObject[]{Store.load("tsirm_appfilemdl", other)}, OperateOption.create());
        // The clear candidate's file filters without any blacklist message; other messages are not
        // checked.
        assertFalse(errors(result).contains("黑名单"));
    }

    @Test
    public void leaverReservedOnLeaving() {
        // Pool with fixed id 1050, saved through rowWithId so the final assert can name its id.
        Store.save(rowWithId("tsirm_talentpoolmgt", 1050L));
        long pool = save("tsirm_talentpoolmgt", "name", "技术库", "masterid", "2000");
        // The leaving status points at a parent row fixed at id 1020.
        long left = save("hbss_laborrelstatus", "name", "离职", "labrelstatusprd", Store.save(rowWithId("hbss_labrelstatusprd", 1020L)).getLong("id"));
        long emp = save("hrpi_employee", "laborrelstatus", left);
        long candidate = std("丙", "1", emp);
        DynamicObject reserve = new HRBaseServiceHelper("tsirm_reservere").generateEmptyDynamicObject();
        reserve.set("stdrsm", candidate);
        reserve.set("talentpool", pool);
        reserve.set("reservetime", new Date());
        OperateOption option = OperateOption.create();
        option.setVariableValue("formId", "tsirm_stdrsm_onjob");
        OperationResult result = OperationServiceHelper.executeOperate("save", "tsirm_reservere", new DynamicObject[]{reserve}, option);
        // Exactly one message comes back, the leaver refusal, with no other text joined to it.
        assertEquals("该员工已离职，操作失败。", errors(result));
        DynamicObject[] kept = new HRBaseServiceHelper("tsirm_reservere").query("talentpool",
                new QFilter[]{new QFilter("stdrsm", "=", candidate)});
        // The only reservation left for the candidate points at pool 1050, not at the pool in the
        // refused row.
        assertEquals(Collections.singletonList(1050L), Arrays.stream(kept).map(r -> r.getLong("talentpool")).collect(Collectors.toList()));
    }

    /**
     * Builds a row with a chosen id and a name made from the entity and the id, e.g.
     * tsirm_talentpoolmgt1050.
     */
    private static DynamicObject rowWithId(String entity, long id) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        row.set("id", id);
        row.set("name", entity + id);
        return row;
    }
}
