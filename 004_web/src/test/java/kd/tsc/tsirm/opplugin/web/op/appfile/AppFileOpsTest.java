/*
 * Runs application-file operations on tsirm_appfilemdl through OperationServiceHelper against rows
 * in Store, then checks the success ids, messages and rows that each operation leaves. setUp
 * empties the store and saves two users (the first is current), a recruitment process, a stage, a
 * status, a stage with id 61, and two positions in status A. candidate makes a standard resume
 * whose id equals its mid, and appFile ties one to a position with process, phone and email set.
 * Where an operation's work lies behind the licence check, the test calls the helpers directly and
 * then reads the rows they wrote.
 */
package kd.tsc.tsirm.opplugin.web.op.appfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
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
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileStatusHelper;
import kd.tsc.tsirm.business.domain.appfile.ChangeStageStatusHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOpRecordService;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileStdRsmHelper;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.ResumeBoHelper;
import kd.tsc.tsirm.business.domain.rsm.sr.service.AddResumeHandleService;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveCandidateResult;
import kd.tsc.tsrbs.common.enums.OpDefEnum;
import kd.tsc.tsrbs.common.enums.rsm.RsmSourceEnum;

/**
 * The application-file jobs through the operation service. The licence service refuses every
 * person, so the jobs behind the licence check are run through the helpers their ops call.
 */
public class AppFileOpsTest {

    private static final String APPFILE = "tsirm_appfilemdl";
    /**
     * Refusal text that follows the person's name; expected messages are built as name + NO_CERT.
     */
    private static final String NO_CERT = "许可校验异常，无法执行该操作，请联系系统管理员确认许可信息。";

    private long user;
    private long other;
    private long proc;
    private long stage;
    private long status;
    private long pos1;
    private long pos2;

    @Before
    public void setUp() {
        Store.clear();
        user = save("bos_user", "name", "hr");
        other = save("bos_user", "name", "boss");
        RequestContext.get().setCurrUserId(user);
        proc = save("tsrbd_rqmtproc", "name", "社招流程");
        stage = save("tsrbd_recrustgnew", "name", "面试");
        status = save("tsrbd_recrustatnew", "name", "待面试");
        // Saved with the fixed id 61 so that the option value "61" in changeStageStatus names it;
        // the validator applies its phone-and-email rule for the offer stage to this stage.
        save("tsrbd_recrustgnew", "id", 61L, "name", "Offer", "group", save("tsrbd_recrustggroup", "id", 1050L));
        pos1 = save("tsirm_position", "name", "Java开发", "positionstatus", "A");
        pos2 = save("tsirm_position", "name", "测试", "positionstatus", "A");
    }

    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /** A candidate: a standard resume whose id is its mid. */
    private static long candidate(String name, String status) {
        // One fresh id serves as both id and mid, so later checks can compare stdrsm.mid with the
        // candidate id.
        long mid = Store.newId();
        return save("tsirm_stdrsm", "id", mid, "mid", mid, "name", name, "status", status, "datastatus", "1");
    }

    /**
     * Phone and email are both filled in so the contact rule never fails for these files.
     */
    private long appFile(String name, long stdRsm, long position, String fileStatus) {
        return save(APPFILE, "name", name, "stdrsm", stdRsm, "position", position, "filestatus", fileStatus,
                "recruproc", proc, "phone", "138", "email", "a@b.c");
    }

    /**
     * A null option is replaced by an empty one, so tests without variables can pass null.
     */
    private static OperationResult run(String opKey, OperateOption option, long... ids) {
        Object[] pks = Arrays.stream(ids).boxed().toArray();
        return OperationServiceHelper.executeOperate(opKey, APPFILE, pks, option == null ? OperateOption.create() : option);
    }

    /**
     * Arguments alternate variable name and value, all as strings.
     */
    private static OperateOption option(String... pairs) {
        OperateOption option = OperateOption.create();
        for (int i = 0; i < pairs.length; i += 2) {
            option.setVariableValue(pairs[i], pairs[i + 1]);
        }
        return option;
    }

    private static List<String> messages(OperationResult result) {
        return result.getAllErrorOrValidateInfo().stream().map(IOperateInfo::getMessage).collect(Collectors.toList());
    }

    private static DynamicObject load(String entity, long id) {
        return Store.load(entity, id);
    }

    /**
     * Queries with a single equality filter; the null first argument is passed as is.
     */
    private static DynamicObject[] rows(String entity, String field, Object value) {
        return new HRBaseServiceHelper(entity).query(null, new QFilter[]{new QFilter(field, "=", value)});
    }

    @Test
    public void changeStageStatus() {
        long zhang = candidate("张三", "A");
        long a = appFile("张三", zhang, pos1, "A");
        // a file with no standard resume is refused by the licence check too
        long none = appFile("赵六", 0L, pos1, "A");
        OperateOption opt = option("recruitmentstage", String.valueOf(stage), "recruitmentstatus", String.valueOf(status));
        OperationResult result = run("changestagestatus", opt, a, none);
        assertFalse(result.isSuccess());
        // Messages come in the order the ids were passed: 张三 first, then 赵六.
        assertEquals(Arrays.asList("张三" + NO_CERT, "赵六" + NO_CERT), messages(result));
        // The refused file keeps no stage and gains no trace row.
        assertEquals(0L, load(APPFILE, none).getLong("recrustg.id"));
        assertEquals(0, rows("tsirm_appfiletrace", "appfile", none).length);

        // the validator's own rules: one process per batch, and the offer stage needs phone and email;
        long otherProc = save("tsrbd_rqmtproc", "name", "校招流程");
        // 李四's standard resume has no mid: its id names the candidate, and the licence check still refuses
        long b = save(APPFILE, "name", "李四", "stdrsm", save("tsirm_stdrsm", "name", "李四", "status", "A"), "position", pos1, "filestatus", "A",
                "recruproc", otherProc, "phone", "139");
        // Only membership is asserted, so the order of the three messages and any further messages
        // are not constrained. b has a phone but no email, which triggers the offer-stage rule for
        // stage 61.
        List<String> msgs = messages(run("changestagestatus", option("recruitmentstage", "61"), a, b));
        assertTrue(msgs.contains("只能对相同流程下的候选人进行转移环节状态"));
        assertTrue(msgs.contains("李四缺少手机号或邮箱，不能转入offer环节。"));
        assertTrue(msgs.contains("李四" + NO_CERT));

        // behind the licence check: what the op's transaction does
        DynamicObject[] files = {load(APPFILE, a)};
        // The stage trace and file update come first, then binding the resume, then the standard
        // resume's last stage and status. The checks below read the result of all three.
        ChangeStageStatusHelper.saveStageTraceUpdateAppFile(stage, status, 0L, files);
        AppFileHelper.bindAppFileResume(files);
        AppFileStdRsmHelper.updateStdRsmLastStgAndStat(stage, status, Collections.singletonList(zhang));
        DynamicObject stored = load(APPFILE, a);
        assertEquals(stage, stored.getLong("recrustg.id"));
        assertEquals(status, stored.getLong("recrustat.id"));
        assertTrue(stored.getBoolean("isbinddelyrec"));
        assertNotNull(stored.getDate("enterlinktime"));
        DynamicObject[] traces = rows("tsirm_appfiletrace", "appfile", a);
        assertEquals(1, traces.length);
        assertEquals(stage, traces[0].getLong("inrecrustg.id"));
        // Exactly one process instance row is keyed by the file id.
        assertEquals(1, rows("tsirm_processinst", "bizfid", a).length);
        assertEquals(stage, load("tsirm_stdrsm", zhang).getLong("recrustg.id"));
    }

    @Test
    public void eliminate() {
        long zhang = candidate("张三", "A");
        long a = appFile("张三", zhang, pos1, "A");
        long f = appFile("王五", candidate("王五", "A"), pos1, "F");
        // Lock held by the current user on file a; a successful elimination is expected to release
        // it.
        long lock = save("tsirm_appfileflowlock", "stdrsm", zhang, "appfile", a, "locker", user, "islocked", true);
        OperationResult result = run("eliminate", option("eliminationreason", "7", "description", "{\"zh_CN\":\"不合适\"}"), a, f);
        // Only a succeeds; f, in status F, is refused with its own message and keeps F.
        assertEquals(Collections.singletonList((Object) a), result.getSuccessPkIds());
        assertEquals("张三淘汰成功", result.getMessage());
        assertEquals(Collections.singletonList("王五当前状态为“已变动”，不能执行“淘汰”操作。"), messages(result));
        DynamicObject stored = load(APPFILE, a);
        assertEquals("B", stored.getString("filestatus"));
        assertNotNull(stored.getDate("eliminatetime"));
        DynamicObject[] records = rows("tsirm_appfilestatusrectpl", "appfile", a);
        assertEquals(1, records.length);
        // The status record stores operation type "1", reason 7 parsed from the option string, and
        // the previous status A.
        assertEquals("1", records[0].getString("optype"));
        assertEquals(7L, records[0].getLong("reason"));
        assertEquals("A", records[0].getString("oldfilestatus"));
        assertFalse(load("tsirm_appfileflowlock", lock).getBoolean("islocked"));
        assertEquals("F", load(APPFILE, f).getString("filestatus"));
        // reason 0 cancels the elimination, and the message says so
        long b = appFile("李四", candidate("李四", "A"), pos1, "A");
        // Reason "0" cancels the elimination: the result fails with the failure message, and the
        // status stays A.
        OperationResult cancelled = run("eliminate", option("eliminationreason", "0"), b);
        assertFalse(cancelled.isSuccess());
        assertEquals("淘汰失败", cancelled.getMessage());
        assertEquals("A", load(APPFILE, b).getString("filestatus"));
    }

    @Test
    public void recover() {
        long zhang = candidate("张三", "A");
        // A file already eliminated (B) with an elimination time, which recover clears.
        long a = save(APPFILE, "name", "张三", "stdrsm", zhang, "position", pos1, "filestatus", "B", "eliminatetime", new Date());
        // The lock starts unlocked with unlocktype "1"; recovering locks it again.
        long lock = save("tsirm_appfileflowlock", "stdrsm", zhang, "appfile", a, "locker", user, "islocked", false, "unlocktype", "1");
        OperationResult result = run("recover", null, a);
        assertTrue(result.isSuccess());
        assertEquals("张三恢复原状态成功", result.getMessage());
        DynamicObject stored = load(APPFILE, a);
        assertEquals("A", stored.getString("filestatus"));
        assertNull(stored.getDate("eliminatetime"));
        // Recover writes a status record of type "4" and one operation record.
        assertEquals("4", rows("tsirm_appfilestatusrectpl", "appfile", a)[0].getString("optype"));
        assertTrue(load("tsirm_appfileflowlock", lock).getBoolean("islocked"));
        assertEquals(1, rows("tsirm_appfileoprecord", "appfile", a).length);

        // refused: the candidate is in the position again, or the candidate has lapsed
        long li = candidate("李四", "A");
        long old = appFile("李四", li, pos1, "B");
        // A second active file for the same candidate on the same position blocks recovering the
        // old one.
        appFile("李四", li, pos1, "A");
        assertEquals(Collections.singletonList("候选人已存在于该职位中，恢复失败"), messages(run("recover", null, old)));
        // A candidate in status C counts as lapsed and cannot be recovered.
        long lapsed = appFile("王五", candidate("王五", "C"), pos1, "B");
        assertEquals(Collections.singletonList("候选人已失效，无法再推进招聘流程。"), messages(run("recover", null, lapsed)));
    }

    @Test
    public void transferPosition() {
        long zhang = candidate("张三", "A");
        long li = candidate("李四", "A");
        long a = appFile("张三", zhang, pos1, "A");
        // A resume with a delivery row, set below as file a's appres, so the copy later has a
        // delivery whose appmthd can be changed.
        long rsm = save("tsirm_rsm", "fullname", "张三", "phone", "138", "email", "a@b.c", "stdrsm", zhang, "appfile", a,
                "delivery", save("tsirm_srrdelivery", "applytime", new Date(), "appmthd", 1010L));
        DynamicObject fileA = load(APPFILE, a);
        fileA.set("appres", rsm);
        Store.save(fileA);
        long b = appFile("李四", li, pos1, "A");
        // 李四 already has a file on pos2, so moving b there is refused.
        appFile("李四", li, pos2, "A");
        OperationResult result = run("transferpos", option("position", String.valueOf(pos2), "istpeliminate", "true"), a, b);
        assertTrue(result.getSuccessPkIds().isEmpty());
        // 李四's duplicate-position refusal is expected before 张三's licence refusal even though a
        // was passed first; no file succeeds, and a stays A.
        assertEquals(Arrays.asList("李四已在此职位下，不能进行转移且淘汰失败", "张三" + NO_CERT), messages(result));
        assertEquals("A", load(APPFILE, a).getString("filestatus"));
        // a file whose standard resume is not there is refused as well
        long lost = appFile("赵六", Store.newId(), pos1, "A");
        assertEquals(Collections.singletonList("赵六" + NO_CERT), messages(run("transferpos", option("position", String.valueOf(pos2)), lost)));

        // behind the licence check: the resume copied to a new application, the old file eliminated
        // (type 6) and the transfer recorded
        AppResumeBo source = ResumeBoHelper.getAppResumeBo(rsm);
        // List data is loaded before copying so the copy carries the resume's list rows. appmthd,
        // source and stdrsm are overwritten on the copy only.
        ResumeBoHelper.loadAllListData(source);
        AppResumeBo copy = ResumeBoHelper.copy(source);
        copy.getDelivery().set("appmthd", 1080L);
        copy.getRsm().set("rsmsource", RsmSourceEnum.TP.getCode());
        copy.getRsm().set("stdrsm", zhang);
        SaveCandidateResult saved = AddResumeHandleService.getInstance().handle(copy, PositionDataHelper.queryOneByPositionId(pos2), true);
        assertTrue(saved.isSuccess());
        DynamicObject newFile = load(APPFILE, saved.getAppFileId());
        assertEquals(pos2, newFile.getLong("position.id"));
        // The new file's standard resume is the same candidate, found through its mid.
        assertEquals(zhang, newFile.getLong("stdrsm.mid"));
        assertEquals("A", newFile.getString("filestatus"));
        assertEquals(1080L, newFile.getLong("appres.delivery.appmthd"));
        // Elimination with type "6", then an operation record whose parameter map is keyed by the
        // operation's code; the asserted params text contains the map value.
        AppFileStatusHelper.eliminateAppFile(new DynamicObject[]{load(APPFILE, a)}, "6", null, null);
        AppFileOpRecordService.getInstance().sendOpRecord("HR", OpDefEnum.TSIRM_SWITCH_POSITION,
                Collections.singletonList(a), Collections.singletonMap(OpDefEnum.TSIRM_SWITCH_POSITION.getCode(), "测试"));
        assertEquals("B", load(APPFILE, a).getString("filestatus"));
        assertEquals("6", rows("tsirm_appfilestatusrectpl", "appfile", a)[0].getString("optype"));
        DynamicObject record = rows("tsirm_appfileoprecord", "appfile", a)[0];
        assertEquals("tsirm_switch_position", record.getString("opdef"));
        // The record's operator is the current user.
        assertEquals(user, record.getLong("operator.id"));
        assertTrue(record.getString("params").contains("测试"));
    }

    @Test
    public void lockAndUnlock() {
        long zhang = candidate("张三", "A");
        long a = appFile("张三", zhang, pos1, "A");
        long b = appFile("李四", candidate("李四", "A"), pos1, "A");
        // The lock belongs to other, so the current user can neither lock again nor unlock it.
        save("tsirm_appfileflowlock", "stdrsm", zhang, "appfile", a, "locker", other, "islocked", true, "locktime", new Date());
        assertEquals(Collections.singletonList("候选人已锁定，无需重复锁定"), messages(run("lock", null, a)));
        assertEquals(Collections.singletonList("您不是张三候选人的锁定人，无权限解锁"), messages(run("unlock", null, a)));
        // b has no lock row, so unlocking it is refused as not locked.
        assertEquals(Collections.singletonList("候选人未锁定，无需解锁"), messages(run("unlock", null, b)));
        // With other as the current user, the same unlock succeeds.
        RequestContext.get().setCurrUserId(other);
        assertTrue(run("unlock", null, a).isSuccess());
    }

    @Test
    public void sharedGuards() {
        long zhang = candidate("张三", "A");
        long a = appFile("张三", zhang, pos1, "A");
        long a2 = appFile("张三", zhang, pos2, "A");
        long li = candidate("李四", "A");
        long b = appFile("李四", li, pos1, "A");
        long b2 = appFile("李四", li, pos2, "A");
        // 张三 is locked in file a, so filtering the other file a2 is refused while a itself passes.
        save("tsirm_appfileflowlock", "stdrsm", zhang, "appfile", a, "locker", user, "islocked", true);
        assertEquals(Collections.singletonList("候选人已被锁定在其他申请中，不能执行“推荐筛选”操作。"), messages(run("filter", null, a2)));
        assertTrue(run("filter", null, a).isSuccess());
        // Two files of one candidate in a batch produce one identical message per file.
        assertEquals(Arrays.asList("李四、李四为同一候选人的申请，只能选择其中一份进行操作。",
                "李四、李四为同一候选人的申请，只能选择其中一份进行操作。"), messages(run("filter", null, b, b2)));

        DynamicObject black = load("tsirm_stdrsm", li);
        // datastatus "2" in place of the "1" that candidate sets puts 李四 on the blacklist.
        black.set("datastatus", "2");
        Store.save(black);
        assertEquals(Collections.singletonList("李四在黑名单中，不能执行“推荐筛选”操作。"), messages(run("filter", null, b)));

        // archiving asks the licence service, whose refusal aborts the operation; the file with no standard
        // resume is asked about too, and names no other person (周八's standard resume has no mid)
        save("tsirm_stdrsm", "name", "周八", "status", "A");
        long c = appFile("王五", candidate("王五", "A"), pos1, "C");
        long none = appFile("孙七", 0L, pos1, "C");
        // Archive throws instead of reporting per file, and only 王五's name appears even though
        // 孙七's file was passed too.
        KDBizException ex = assertThrows(KDBizException.class, () -> run("archive", null, c, none));
        assertEquals("王五" + NO_CERT, ex.getMessage());
    }
}
