/*
 * Exercises the hire-approval service and helpers. It covers the checks that block application
 * files with an active approval bill, the filter of files that may be added to a bill, latest-bill
 * lookup, copying transfer status onto bills and files, counts and submit stamps, and person
 * lookups. setUp clears the Store and makes one user current. Each test saves its rows through
 * save, calls the code under test and reloads rows to assert fields. Files are tsirm_appfilemdl
 * rows tied to a tsirm_stdrsm row, and bills are tsirm_hireapprovalsg rows that point at a file.
 */
package kd.tsc.tsirm.business.domain.hire.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.exception.KDBizException;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.common.dto.hire.HireVerifyResult;

public class HireApprovalJobsTest {

    private long user;

    @Before
    public void setUp() {
        Store.clear();
        user = save("bos_user", "name", "hr");
        RequestContext.get().setCurrUserId(user);
    }

    static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /**
     * Parses yyyy-MM-dd as midnight in the default time zone. A malformed date throws, which is
     * why callers declare throws Exception.
     */
    static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    private static DynamicObject load(String entity, long id) {
        return new HRBaseServiceHelper(entity).loadSingle(id);
    }

    /**
     * Saves an application file with the given number, filestatus and standard resume.
     */
    private long file(String number, String status, long stdRsm) {
        return save("tsirm_appfilemdl", "number", number, "filestatus", status, "stdrsm", stdRsm);
    }

    @Test
    public void hireChecksFailFilesWithAnActiveBill() {
        long std = save("tsirm_stdrsm", "name", "a", "datastatus", "1");
        long f1 = file("F1", "A", std);
        long f2 = file("F2", "A", std);
        long f3 = file("F3", "A", std);
        // f1 has a bill in status B, f2 has a bill in status A, and f3 has no bill.
        long bill1 = save("tsirm_hireapprovalsg", "appfile", f1, "billstatus", "B");
        save("tsirm_hireapprovalsg", "appfile", f2, "billstatus", "A");

        // Under hireApproval only f3 passes, and both f1 and f2 are refused.
        ValidateResult result = HireApprovalService.filterAppFileByEvent("hireApproval", Arrays.asList(f1, f2, f3));
        assertEquals(Collections.singletonList((Object) f3), result.getSuccessPkIds());
        // Each error message starts with the file number before a colon, so splitting on ':' and
        // keeping the first part yields F1 and F2.
        Set<String> messages = result.getAllErrorInfo().stream().map(e -> e.getMessage().split(":")[0]).collect(Collectors.toSet());
        assertEquals(new HashSet<>(Arrays.asList("F1", "F2")), messages);
        // Any other event name raises no errors for the same file.
        assertTrue(HireApprovalService.filterAppFileByEvent("other", Arrays.asList(f1)).getAllErrorInfo().isEmpty());

        // submit only blocks B-E; a save leaves its own bill out
        HireVerifyResult submit = HireApprovalService.verifySubmitList(Arrays.asList(f1, f2));
        assertEquals(Collections.singleton(f1), submit.getFailAppFileId());
        // The null second argument excludes no bill, so f1's B bill fails it. Passing bill1 leaves
        // f1 free.
        assertEquals(Collections.singleton(f1), HireApprovalService.verifyHireSave(Arrays.asList(f1, f3), null).getFailAppFileId());
        assertTrue(HireApprovalService.verifyHireSave(Arrays.asList(f1), Arrays.asList(bill1)).getFailAppFileId().isEmpty());

        // Worked merge: submit passes f2 and fails f1, and add fails f2 and passes f3. A file that
        // fails in either result ends up failed, so only f3 succeeds.
        HireVerifyResult merged = HireApprovalService.mergeVerifyAppFileConditionResult(submit,
                HireApprovalService.verifyHireAdd(Arrays.asList(f2, f3)));
        assertEquals(Collections.singleton(f3), merged.getSuccessAppFileId());
        assertEquals(new HashSet<>(Arrays.asList(f1, f2)), merged.getFailAppFileId());
    }

    @Test
    public void selectableFilesLeaveOutBillsLocksBlacklistAndClosedFiles() {
        long other = save("bos_user", "name", "other");
        // std and the two lock resumes have datastatus 1. black has datastatus 2.
        long std = save("tsirm_stdrsm", "datastatus", "1");
        long lockedStd = save("tsirm_stdrsm", "datastatus", "1");
        long lockedHereStd = save("tsirm_stdrsm", "datastatus", "1");
        long black = save("tsirm_stdrsm", "datastatus", "2");
        // Only free (F1) and lockedHere (F2) should be selectable. F3 is locked elsewhere, F4
        // belongs to black, F5 is in status B, F6 has a G bill, F7 has jobrankstatus I, and F8 is
        // in status C.
        long free = file("F1", "A", std);
        long lockedHere = file("F2", "A", lockedHereStd);
        file("F3", "A", lockedStd);
        // F3's candidate is locked on another application; F2 is the application its candidate is locked on
        save("tsirm_appfileflowlock", "stdrsm", lockedStd, "appfile", file("F8", "C", lockedStd), "islocked", true, "locker", other);
        save("tsirm_appfileflowlock", "stdrsm", lockedHereStd, "appfile", lockedHere, "islocked", true, "locker", other);
        file("F4", "A", black);
        file("F5", "B", std);
        long billed = file("F6", "A", std);
        save("tsirm_appfilemdl", "number", "F7", "filestatus", "A", "stdrsm", std, "jobrankstatus", "I");
        save("tsirm_hireapprovalsg", "appfile", billed, "billstatus", "G");

        // The filters from verifyAddDataEdit are applied directly to a query over all files.
        DynamicObject[] files = new HRBaseServiceHelper("tsirm_appfilemdl").query("id", HireApprovalService.verifyAddDataEdit().toArray());
        assertEquals(new HashSet<>(Arrays.asList(free, lockedHere)),
                Arrays.stream(files).map(f -> f.getLong("id")).collect(Collectors.toSet()));
        // The file holding a bill in status G is reported true by checkAppFileStatusOfPro.
        assertTrue(HireApprovalService.checkAppFileStatusOfPro(Arrays.asList(billed)));
    }

    @Test
    public void latestBillPerFileAndTieFails() throws Exception {
        long f1 = save("tsirm_appfilemdl", "number", "F1");
        long f2 = save("tsirm_appfilemdl", "number", "F2");
        // f1 has two bills a month apart. The later one, B2, must win, and id 99 has no bill, so
        // it is absent from the map.
        save("tsirm_hireapprovalsg", "appfile", f1, "billno", "B1", "createtime", date("2024-01-01"));
        save("tsirm_hireapprovalsg", "appfile", f1, "billno", "B2", "createtime", date("2024-02-01"));
        save("tsirm_hireapprovalsg", "appfile", f2, "billno", "B3", "createtime", date("2024-03-01"));

        // The last argument lists extra fields to load, such as billno, and can be null as in the
        // call below.
        Map<Long, DynamicObject> latest = HireApprovalDomainService.getLatestHireHireDynByAppFileId("tsirm_hireapprovalsg",
                Arrays.asList(f1, f2, 99L), new ArrayList<>(Collections.singletonList("billno")));
        assertEquals(2, latest.size());
        assertEquals("B2", latest.get(f1).getString("billno"));
        assertEquals("B3", latest.get(f2).getString("billno"));

        // B4 has the same createtime as B3 on f2. With two latest bills for one file, the lookup
        // throws KDBizException.
        save("tsirm_hireapprovalsg", "appfile", f2, "billno", "B4", "createtime", date("2024-03-01"));
        try {
            HireApprovalDomainService.getLatestHireHireDynByAppFileId("tsirm_hireapprovalsg", Arrays.asList(f2), null);
            fail();
        } catch (KDBizException expected) {
            // two latest bills of one file
        }
    }

    @Test
    public void transferStatusIsCopiedOntoBillsAndFiles() throws Exception {
        long f1 = save("tsirm_appfilemdl", "number", "F1", "filestatus", "A");
        long f2 = save("tsirm_appfilemdl", "number", "F2", "filestatus", "A");
        long d1 = save("hrpi_depemp", "isprimary", true);
        long d2 = save("hrpi_depemp", "isprimary", true);
        // d1 has two transfer bills. T2, the later one with status 2 and a reality date, is the
        // one whose number is copied. d2 has no transfer bill.
        save("hr_transferbill", "depemp", d1, "billno", "T1", "transferstatus", "1", "createtime", date("2024-01-01"));
        save("hr_transferbill", "depemp", d1, "billno", "T2", "transferstatus", "2", "createtime", date("2024-02-01"),
                "realitydate", date("2024-02-10"));
        long h1 = save("tsirm_hireapprovalsg", "appfile", f1, "depemp", d1, "txtchgbillno", "old");
        long h2 = save("tsirm_hireapprovalsg", "appfile", f2, "depemp", d2, "txtchgbillno", "old");
        // a bill with no employee yet is left as it is
        long h3 = save("tsirm_hireapprovalsg", "appfile", f2, "txtchgbillno", "old");

        HireApprovalDomainService.batchSyncTransferStatus(new DynamicObject[]{load("tsirm_hireapprovalsg", h1),
                load("tsirm_hireapprovalsg", h2), load("tsirm_hireapprovalsg", h3)});
        assertEquals("old", load("tsirm_hireapprovalsg", h3).getString("txtchgbillno"));
        DynamicObject bill1 = load("tsirm_hireapprovalsg", h1);
        // The bill on d1 gets F and T2, and its file f1 also becomes F. The bill on d2 gets C and
        // an empty number, and f2 becomes C.
        assertEquals("F", bill1.getString("cbochgstatus"));
        assertEquals("T2", bill1.getString("txtchgbillno"));
        DynamicObject bill2 = load("tsirm_hireapprovalsg", h2);
        assertEquals("C", bill2.getString("cbochgstatus"));
        assertEquals("", bill2.getString("txtchgbillno"));
        assertEquals("F", load("tsirm_appfilemdl", f1).getString("filestatus"));
        assertEquals("C", load("tsirm_appfilemdl", f2).getString("filestatus"));
    }

    @Test
    public void hireCountsAndStamps() throws Exception {
        long other = save("bos_user", "name", "other");
        // Four of the current user's bills differ in status and submit time. The fifth bill, from
        // the other user, is in May.
        save("tsirm_hireapprovalsg", "submitor", user, "billstatus", "G", "submittime", date("2024-05-02"));
        save("tsirm_hireapprovalsg", "submitor", user, "billstatus", "D", "submittime", date("2024-05-03"));
        save("tsirm_hireapprovalsg", "submitor", user, "billstatus", "C", "submittime", date("2024-05-03"));
        save("tsirm_hireapprovalsg", "submitor", user, "billstatus", "B", "submittime", date("2024-07-01"));
        save("tsirm_hireapprovalsg", "submitor", other, "billstatus", "B", "submittime", date("2024-05-03"));
        // The count is returned as a String. With May bounds it is 2. Empty bounds give 3, because
        // the only bill outside May is the July B bill.
        assertEquals("2", HireApprovalDomainService.getHireApprovalData("2024-05-01 00:00:00", "2024-05-31 23:59:59"));
        assertEquals("3", HireApprovalDomainService.getHireApprovalData("", ""));

        DynamicObject bill = new HRBaseServiceHelper("tsirm_hireapprovalsg").generateEmptyDynamicObject();
        // Submitting with status B stamps modifier with the current user and leaves auditor empty.
        // Status C also sets auditor and auditdate.
        HireApprovalHelper.updateSubmit(new DynamicObject[]{bill}, "B");
        assertNull(bill.getDynamicObject("auditor"));
        assertEquals(user, bill.getLong("modifier.id"));
        HireApprovalHelper.updateSubmit(new DynamicObject[]{bill}, "C");
        assertEquals(user, bill.getLong("auditor.id"));
        assertTrue(bill.getDate("auditdate") != null);
    }

    @Test
    public void personPhotoLeadersAndJobScheme() {
        long person = save("hrpi_person", "name", "p", "headsculpture", "/img/p.png");
        long leader = save("hrpi_person", "name", "boss");
        long emp = save("hrpi_employee", "empnumber", "E1", "person", person);
        long file = save("tsirm_appfilemdl", "stdrsm", save("tsirm_stdrsm", "empid", emp));
        // The photo is reached from the file through its resume's empid, the employee's person and
        // headsculpture.
        assertEquals("/img/p.png", HireApprovalDomainService.getPersonImgUrl(file));
        // Before any hspm_ermanfile row exists, the lookup returns null.
        assertNull(HireApprovalDomainService.getOrgLeaderAndSuperior(person));
        save("hspm_ermanfile", "person", person, "isprimary", false, "superior", person);
        long primary = save("hspm_ermanfile", "person", person, "isprimary", true, "superior", leader, "orgleader", leader);
        // Of the two rows for the person, the primary one is returned: its id, and the name of its
        // superior, boss.
        Map<String, Object> card = HireApprovalDomainService.getOrgLeaderAndSuperior(person);
        assertEquals(primary, card.get("id"));
        assertEquals("boss", card.get("superior_name"));

        long scm = save("hbjm_jobscm", "name", "scm");
        // Returns the jobscm id of the hbjm_jobhr row, and null for an id such as 99 that has no
        // row.
        assertEquals(scm, (long) HireApprovalDomainService.getJobScmIdFromJobId(save("hbjm_jobhr", "jobscm", scm)));
        assertNull(HireApprovalDomainService.getJobScmIdFromJobId(99L));
    }
}
