/*
 * Tests three lookup helpers on rows saved through Store. It finds operation accounts by employee
 * or by ids, checks process instances that share a generated boid for the same process, entity and
 * id, and checks the header form that AppFileFormHelper shows on a view and records in its page
 * cache.
 */
package kd.tsc.tsirm.business.domain.operationmanage.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.ProcessInstHelper;
import kd.tsc.tsirm.business.domain.appfile.form.AppFileFormHelper;

public class HireLookupJobsTest {

    @Before
    public void setUp() {
        // Clears every stored row so that each test starts without data.
        Store.clear();
    }

    /**
     * Values alternate field name and value; the id the Store assigns is returned.
     */
    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    @Test
    public void operationAccountsByEmployeeAndIds() {
        long emp = save("hrpi_employee", "empnumber", "E1");
        // 86400000 ms is one day after the epoch.
        Date login = new Date(86400000L);
        long account = save("tsirm_operationmanage", "employee", emp, "lastlogintime", login, "activationstatus", "B");
        OperationManageServiceHelper helper = OperationManageServiceHelper.Singleton.INSTANCE.getInstance();
        assertEquals(login, helper.getDynamicObjectOneByEmployeeId(emp).getDate("lastlogintime"));
        // An employee with no account gives null instead of a row.
        assertNull(helper.getDynamicObjectOneByEmployeeId(emp + 1));
        assertEquals("B", helper.getOperationMngByIds(new Object[]{account})[0].getString("activationstatus"));
    }

    @Test
    public void processInstancesShareTheirBoid() {
        long proc = save("tsrbd_rqmtproc", "name", "proc");
        long stage = save("tsrbd_recrustgnew", "name", "s1");
        DynamicObject first = ProcessInstHelper.genProcessInst(proc, "tsirm_appfilemdl", 5L);
        // A new instance gets a 32-character boid.
        assertEquals(32, first.getString("boid").length());
        first.set("recrustg", stage);
        first.set("createtime", new Date(1000L));
        ProcessInstHelper.saveProcessInst(first);
        // Once an instance for proc, tsirm_appfilemdl and id 5 is saved, generating for the same
        // key reuses its boid, while id 6 gets a different one.
        assertEquals(first.getString("boid"), ProcessInstHelper.genProcessInst(proc, "tsirm_appfilemdl", 5L).getString("boid"));
        assertNotEquals(first.getString("boid"), ProcessInstHelper.genProcessInst(proc, "tsirm_appfilemdl", 6L).getString("boid"));
        // A null entity name still matches the saved instance; tsirm_rsm does not.
        assertEquals(1, ProcessInstHelper.getProcessInst(proc, null, 5L).length);
        assertEquals(0, ProcessInstHelper.getProcessInst(proc, "tsirm_rsm", 5L).length);
        // The instance was created at 1000 ms, so a date bound of 2000 ms finds it and 500 ms does
        // not.
        assertEquals(1, ProcessInstHelper.getProcessInst(proc, stage, new Date(2000L)).length);
        assertEquals(0, ProcessInstHelper.getProcessInst(proc, stage, new Date(500L)).length);
        assertEquals(1, ProcessInstHelper.getProcessInstDysByStage(proc, Arrays.asList(stage)).length);
        // An empty stage list finds nothing.
        assertEquals(0, ProcessInstHelper.getProcessInstDysByStage(proc, Collections.emptyList()).length);
    }

    @Test
    public void headerFormIsShownOnTheView() {
        View view = View.open("tsirm_appfile");
        AppFileFormHelper.showAppFileHeaderForm(view, 9L, "flexhead", 3L);
        FormShowParameter header = view.getShownForms().get(0);
        assertEquals("tsirm_head_template", header.getFormId());
        assertEquals(9L, (long) header.getCustomParam("appFileId"));
        assertEquals("flexhead", header.getOpenStyle().getTargetKey());
        // The header's page id is cached under the form id followed by pageid.
        assertEquals(header.getPageId(), view.getPageCache().get("tsirm_head_templatepageid"));
    }
}
