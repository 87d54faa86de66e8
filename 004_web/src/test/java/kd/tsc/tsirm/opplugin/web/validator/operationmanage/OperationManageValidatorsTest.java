/*
 * Runs the manualoperation, canceloperation and operateemployee operations of the operations
 * account entity, then checks the returned messages and the fields the validators set on each row.
 * setUp seeds the current user, one labour relation status and one labour relation type, each tied
 * to a parent row with id 1010. The tests reuse those two for employees that should pass. employee
 * builds a person and an employee, and account stores an account row and loads it back. run
 * returns the message texts in result order.
 */
package kd.tsc.tsirm.opplugin.web.validator.operationmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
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
 * Operations accounts: opening, cancelling and the team members (an account seat, not the product licence).
 */
public class OperationManageValidatorsTest {

    private static final String ENTITY = "tsirm_operationmanage";

    private long working;
    private long employed;

    @Before
    public void setUp() {
        Store.clear();
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr"));
        // Employees built with these two rows are the ones every check accepts.
        working = save("hbss_laborrelstatus", "name", "在职", "labrelstatusprd", save("hbss_labrelstatusprd", "id", 1010L, "name", "在岗"));
        employed = save("hbss_laborreltype", "name", "全职", "laborreltypecls", save("hbss_laborreltypecls", "id", 1010L, "name", "用工"));
    }

    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /**
     * Saves the person first, then the employee that references it by id. Messages such as "张三 E1:
     * ..." combine the person's name with empnumber.
     */
    private static long employee(String name, String number, long type, long status) {
        return save("hrpi_employee", "empnumber", number, "person", save("hrpi_person", "name", name),
                "laborreltype", type, "laborrelstatus", status);
    }

    private static DynamicObject account(long employee, String activationStatus) {
        // The test keeps the loaded row object and passes it to the operation, and the assertions
        // after run read failreason and checkfail from that same object.
        return Store.load(ENTITY, save(ENTITY, "employee", employee, "activationstatus", activationStatus));
    }

    private static List<String> run(String opKey, DynamicObject... rows) {
        OperationResult result = OperationServiceHelper.executeOperate(opKey, ENTITY, rows, OperateOption.create());
        return result.getAllErrorOrValidateInfo().stream().map(IOperateInfo::getMessage).collect(Collectors.toList());
    }

    @Test
    public void open() {
        DynamicObject opened = account(employee("张三", "E1", employed, working), "B");
        long left = save("hbss_laborrelstatus", "name", "离职", "labrelstatusprd", save("hbss_labrelstatusprd", "name", "离职"));
        DynamicObject leaver = account(employee("李四", "E2", employed, left), "A");
        DynamicObject intern = account(employee("王五", "E3", save("hbss_laborreltype", "name", "实习"), working), "A");
        // A tsrbs_bizpermconf row names only the employed type, so the intern's type has no such
        // row.
        save("tsrbs_bizpermconf", "laborreltype", employed);
        DynamicObject fine = account(employee("赵六", "E4", employed, working), "A");
        // Only the already-opened row produces a message. The leaver and the intern are marked
        // through failreason and checkfail instead, and fine passes.
        assertEquals(Collections.singletonList("张三 E1: 该员工已经是开通成功状态，不能重复开通"), run("manualoperation", opened, leaver, intern, fine));
        assertEquals("该员工用工关系状态为离职，不能开通", leaver.getString("failreason"));
        assertTrue(leaver.getBoolean("checkfail"));
        assertEquals("该员工用工关系类型为实习，不能开通", intern.getString("failreason"));
        // failreasoncombo is "0" on the refused intern and "1" on the accepted row.
        assertEquals("0", intern.getString("failreasoncombo"));
        assertEquals("1", fine.getString("failreasoncombo"));
        assertFalse(fine.getBoolean("checkfail"));
    }

    @Test
    public void cancel() {
        long inProcess = employee("李四", "E2", employed, working);
        // An application file in status A, tied through a standard resume whose empid is
        // inProcess, puts that employee in an unfinished application.
        save("tsirm_appfilemdl", "name", "李四", "filestatus", "A", "stdrsm", save("tsirm_stdrsm", "name", "李四", "empid", inProcess));
        // a row refused for its status is not checked for the process as well
        DynamicObject notOpened = account(inProcess, "A");
        assertEquals(Collections.singletonList("李四 E2: 只能对开通状态为“开通成功”的员工进行取消开通"), run("canceloperation", notOpened));
        assertEquals("只能对开通状态为“开通成功”的员工进行取消开通", notOpened.getString("failreason"));
        DynamicObject applying = account(inProcess, "B");
        assertEquals(Collections.singletonList("李四 E2: 该员工应聘流程还未结束，不能取消开通"), run("canceloperation", applying));
        assertTrue(applying.getBoolean("checkfail"));
        // An opened account for an employee with no application file cancels with no messages.
        assertTrue(run("canceloperation", account(employee("王五", "E3", employed, working), "B")).isEmpty());
    }

    @Test
    public void teamMembers() {
        DynamicObject team = new HRBaseServiceHelper(ENTITY).generateEmptyDynamicObject();
        // employees holds text such as "[1, 2, ..., 11]". Eleven ids are one over the limit of
        // ten, and the count is refused even though these ids name no stored employee.
        team.set("employees", Arrays.toString(new long[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}));
        assertEquals(Collections.singletonList("最多只能配置10个运营团队成员。"), run("operateemployee", team));
        long partTime = save("hbss_laborreltype", "name", "外包", "laborreltypecls", save("hbss_laborreltypecls", "name", "非用工"));
        // The second employee's type has a parent named 非用工, and the message is built from that
        // name.
        team.set("employees", Arrays.toString(new long[]{employee("张三", "E1", employed, working), employee("李四", "E2", partTime, working)}));
        assertEquals(Collections.singletonList("李四的用工关系阶段为非用工进行中。"), run("operateemployee", team));
    }
}
