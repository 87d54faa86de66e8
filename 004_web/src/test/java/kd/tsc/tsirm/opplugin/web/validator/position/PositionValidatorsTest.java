/*
 * Checks the position validators through the submit, save, importdata, modifyposition, stop, start
 * and close operations, passing ids so the operation loads rows from the Store. position saves a
 * draft with every checked field filled, then overwrites the given fields, so each test states
 * only what it breaks. run can set an operationValue variable, and the import test shows that some
 * checks depend on it. Results are read two ways: getSuccessPkIds says which rows went through,
 * and the message list says why the others did not, in order.
 */
package kd.tsc.tsirm.opplugin.web.validator.position;

import static org.junit.Assert.assertEquals;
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

public class PositionValidatorsTest {

    /**
     * Id of the hbss_diploma row with number 1030, which every position uses for education.
     */
    private long diploma;

    @Before
    public void setUp() {
        Store.clear();
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr"));
        diploma = save("hbss_diploma", "number", "1030");
    }

    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /** A draft position that every check accepts, with the given values changed. */
    private long position(Object... values) {
        // Defaults: status B, sex 1, the diploma, age 20 to 30, work years 1 to 3 and a recruit
        // count of 2.
        long id = save("tsirm_position", "number", "P1", "name", "Dev", "positionstatus", "B", "sex", "1",
                "education", diploma, "agedown", 20, "ageup", 30, "workexpdown", 1, "workexpup", 3, "recruitnum", 2);
        DynamicObject row = Store.load("tsirm_position", id);
        // Overrides are applied to the stored row and saved again under the same id, so a value
        // such as null or "" replaces a default.
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        Store.save(row);
        return id;
    }

    private static OperationResult run(String entity, String opKey, String option, long... ids) {
        OperateOption opt = OperateOption.create();
        // With no option the variable stays unset; the tests pass the text "true" when they want
        // it.
        if (option != null) {
            opt.setVariableValue("operationValue", option);
        }
        // Boxes the long ids into Object keys, the form executeOperate takes for primary keys.
        Object[] pks = Arrays.stream(ids).boxed().toArray();
        return OperationServiceHelper.executeOperate(opKey, entity, pks, opt);
    }

    private static List<String> messages(OperationResult result) {
        return result.getAllErrorOrValidateInfo().stream().map(IOperateInfo::getMessage).collect(Collectors.toList());
    }

    @Test
    public void submitAndSaveChecks() {
        long good = position();
        // A recruit count of 0 and a lower bound of 5 above the upper bound of 3 each fail, while
        // good still succeeds in the same batch.
        long bad = position("recruitnum", 0, "workexpdown", 5, "workexpup", 3);
        OperationResult result = run("tsirm_position", "submit", null, good, bad);
        assertEquals(Collections.singletonList((Object) good), result.getSuccessPkIds());
        assertEquals(Arrays.asList("请按要求填写工作年限区间", "请按要求填写招聘人数"), messages(result));
        // With an upper bound of 0, the same lower bound of 5 submits. The range check refuses 5
        // to 3 but not 5 to 0.
        assertTrue(run("tsirm_position", "submit", null, position("workexpdown", 5, "workexpup", 0)).isSuccess());
        // With operationValue "true", a position in status A gets exactly one message.
        assertEquals(1, messages(run("tsirm_position", "submit", "true", position("positionstatus", "A"))).size());

        // Empty sex, no education and only a lower job level give three messages in this order;
        // good in the same save adds none.
        long lacking = position("sex", "", "education", null, "lowjoblevel", save("hbjm_joblevelhr", "number", "L1"));
        assertEquals(Arrays.asList("请按要求填写职级范围", "请按要求填写性别", "请按要求填写最低学历"),
                messages(run("tsirm_position", "save", null, lacking, good)));
    }

    @Test
    public void importChecksPermittedOrgsCategoryAndProcess() {
        long org = save("bos_org", "name", "A");
        long otherOrg = save("bos_org", "name", "B");
        // Grants the current user the permission item only on org. otherOrg has no grant, so both
        // org fields of badOrgs are refused.
        save("perm_grant", "user", RequestContext.get().getCurrUserId(), "org", org, "app", "tsirm",
                "entity", "tsirm_position", "permitem", "47150e89000000ac");
        // Only category is attached to the scene and to the processes below; otherCategory is
        // attached to neither.
        long category = save("tsrbd_recrutyp", "number", "1030_S");
        long otherCategory = save("tsrbd_recrutyp", "number", "1020_S");
        DynamicObject scene = new HRBaseServiceHelper("tsrbd_recruscene").generateEmptyDynamicObject();
        scene.getDynamicObjectCollection("recruitmentcategory").addNew().set("fbasedataid", category);
        long sceneId = Store.save(scene).getLong("id");
        // One enabled and one disabled process of the category under org. badProcess is linked to
        // the disabled one through its manage row.
        long process = save("tsrbd_rqmtproc", "enable", "1", "group", category, "createorg", org);
        long disabled = save("tsrbd_rqmtproc", "enable", "0", "group", category, "createorg", org);

        long good = position("createorg", org, "adminorg", org, "reccategory", category, "recruscene", sceneId);
        save("tsirm_positionmanage", "position", good, "recruproc", process);
        long badOrgs = position("createorg", otherOrg, "adminorg", otherOrg, "reccategory", otherCategory);
        long badProcess = position("createorg", org, "reccategory", category);
        save("tsirm_positionmanage", "position", badProcess, "recruproc", disabled);

        // With operationValue true, badOrgs gives three messages and badProcess one, in that
        // order, and only good succeeds.
        OperationResult result = run("tsirm_position", "importdata", "true", good, badOrgs, badProcess);
        assertEquals(Collections.singletonList((Object) good), result.getSuccessPkIds());
        assertEquals(Arrays.asList("“创建组织” 数据不存在，或者没有权限", "“行政组织” 数据不存在，或者没有权限",
                "“招聘类型” 数据不存在，或者没有权限", "“招聘流程” 数据不存在，或者没有权限"), messages(result));
        // Without the option the same badProcess imports, so these import checks run only when
        // operationValue is set.
        assertTrue(run("tsirm_position", "importdata", null, badProcess).isSuccess());
    }

    @Test
    public void modifyAndStatusChecks() {
        long draft = position();
        long open = position("positionstatus", "A");
        long paused = position("positionstatus", "C");
        save("tsirm_positionbill", "position", open, "billno", "PB-1", "datastatus", "2");
        save("tsirm_positionbill", "position", paused, "billno", "PB-2", "datastatus", "1");
        // draft is refused for its status, and open is refused for its bill PB-1 with datastatus
        // 2. paused, whose bill has datastatus 1, is accepted.
        OperationResult modify = run("tsirm_position", "modifyposition", null, draft, open, paused);
        assertEquals(Collections.singletonList((Object) paused), modify.getSuccessPkIds());
        assertEquals(Arrays.asList("当前招聘职位状态不是招聘中或已暂停，无法申请修改职位",
                "当前招聘职位存在未完结的审批单PB-1，无法提交新的修改职位申请。"), messages(modify));

        // stop accepts only the position in status A, and start accepts only the one in status C.
        assertEquals(Collections.singletonList((Object) open), run("tsirm_position", "stop_donothing", null, open, paused).getSuccessPkIds());
        assertEquals(Collections.singletonList((Object) paused), run("tsirm_position", "posstart_donothing", null, open, paused).getSuccessPkIds());
        // status B on a position in status A is what the second close message refuses; draft fails
        // the status check first.
        long inFlow = position("positionstatus", "A", "status", "B");
        OperationResult close = run("tsirm_position", "posclose_donothing", null, draft, inFlow, paused);
        assertEquals(Collections.singletonList((Object) paused), close.getSuccessPkIds());
        assertEquals(Arrays.asList("请选择“招聘中”或“已暂停”状态数据进行操作。", "当前存在流程中的申请单，请处理完成后再进行操作。"), messages(close));

        DynamicObject manage = new HRBaseServiceHelper("tsirm_positionmanage").generateEmptyDynamicObject();
        manage.set("position", open);
        // Only open's manage row lists the current user as a principal. paused's manage row lists
        // nobody, so on the view entity paused is refused for data permission.
        manage.getDynamicObjectCollection("posprin").addNew().set("fbasedataid", RequestContext.get().getCurrUserId());
        Store.save(manage);
        save("tsirm_positionmanage", "position", paused);
        DynamicObject[] rows = {viewRow(open), viewRow(paused)};
        OperationResult page = OperationServiceHelper.executeOperate("stop_donothing", "tsirm_positiondel_view", rows, OperateOption.create());
        assertEquals(Collections.singletonList((Object) open), page.getSuccessPkIds());
        assertEquals(Collections.singletonList("您没有所选招聘职位的数据权限。"), messages(page));
    }

    /**
     * A view row carries only the position id.
     */
    private static DynamicObject viewRow(long positionId) {
        DynamicObject row = new HRBaseServiceHelper("tsirm_positiondel_view").generateEmptyDynamicObject();
        row.set("id", positionId);
        return row;
    }
}
