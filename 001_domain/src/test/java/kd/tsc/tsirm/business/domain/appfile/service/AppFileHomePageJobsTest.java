/*
 * Checks the home-page funnel counts and id sets for screening, interview and hire against a small
 * recruitment setup. setUp saves a current user who is principal on position p1 in org o1, a
 * second position p2 in org o2, two stages, a hire stage and a process proc. The test adds
 * application files through file, along with screening and interview records, then compares each
 * helper's result with counts or id sets. In the screening and interview checks, begin, in and end
 * equal the sizes of the matching id sets.
 */
package kd.tsc.tsirm.business.domain.appfile.service;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class AppFileHomePageJobsTest {

    private static final String MONTH = "past_one_month";
    private long proc;
    private long p1;
    private long p2;
    private long o2;
    private long s1;
    private long t1;
    private long s2;
    private long hireStage;

    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    @Before
    public void setUp() {
        Store.clear();
        long user = save("bos_user", "name", "hr");
        RequestContext.get().setCurrUserId(user);
        long o1 = save("bos_org", "name", "O1");
        o2 = save("bos_org", "name", "O2");
        // The manage record lists the current user in posprin, and p1 links to it through
        // manageinfo. p2 has no manage record.
        DynamicObject manage = new HRBaseServiceHelper("tsirm_positionmanage").generateEmptyDynamicObject();
        manage.getDynamicObjectCollection("posprin").addNew().set("fbasedataid", user);
        long m1 = Store.save(manage).getLong("id");
        p1 = save("tsirm_position", "name", "P1", "createorg", o1, "manageinfo", m1);
        p2 = save("tsirm_position", "name", "P2", "createorg", o2);
        s1 = save("tsrbd_recrustgnew", "name", "screen");
        s2 = save("tsrbd_recrustgnew", "name", "interview");
        t1 = save("tsrbd_recrustatnew", "name", "new");
        // The stage group is saved under a fixed id so that hireStage can reference it through
        // group.
        save("tsrbd_recrustggroup", "id", 1050L, "name", "hire");
        hireStage = save("tsrbd_recrustgnew", "name", "hire", "group", 1050L);
        // The process has two stage entries. Only the first entry, s1, carries a sub-entry with
        // job status t1.
        DynamicObject process = new HRBaseServiceHelper("tsrbd_rqmtproc").generateEmptyDynamicObject();
        DynamicObjectCollection stages = process.getDynamicObjectCollection("entryentity");
        DynamicObject first = stages.addNew();
        first.set("rqmtstg", s1);
        first.getDynamicObjectCollection("subentryentity").addNew().set("jobstatus", t1);
        stages.addNew().set("rqmtstg", s2);
        proc = Store.save(process).getLong("id");
    }

    /**
     * Every file starts in filestatus A on process proc with status t1 and current create and link
     * times. Each override pair is then applied by its own load, set and save.
     */
    private long file(long position, long stage, Object... values) {
        long id = save("tsirm_appfilemdl", "position", position, "filestatus", "A", "recruproc", proc,
                "recrustg", stage, "recrustat", t1, "createtime", new Date(), "enterlinktime", new Date());
        for (int i = 0; i < values.length; i += 2) {
            DynamicObject row = new HRBaseServiceHelper("tsirm_appfilemdl").loadSingle(id);
            row.set((String) values[i], values[i + 1]);
            Store.save(row);
        }
        return id;
    }

    /**
     * ago is in milliseconds before now. It sets when the screening record was created, so a1's
     * two records are one minute and one second old.
     */
    private void screening(long appFile, long position, String status, String conclusion, long ago) {
        save("tsirm_resumefilter", "appfile", appFile, "recruitmentposition", position, "filterfeedbackstatus", status,
                "filterfeedbackconclusion", conclusion, "createtime", new Date(System.currentTimeMillis() - ago));
    }

    /**
     * Saves an interview arrangement whose intvcandate list holds the given file.
     */
    private void interview(long appFile) {
        DynamicObject arrange = new HRBaseServiceHelper("tsirm_argintv").generateEmptyDynamicObject();
        arrange.getDynamicObjectCollection("intvcandate").addNew().set("fbasedataid", appFile);
        arrange.set("createtime", new Date());
        Store.save(arrange);
    }

    private static Map<String, Integer> counts(int begin, int in, int end) {
        Map<String, Integer> map = new java.util.HashMap<>();
        map.put("begin", begin);
        map.put("in", in);
        map.put("end", end);
        return map;
    }

    @Test
    public void screeningInterviewAndHireFunnels() {
        // true is paired with an empty org list, and false is paired with o2.
        List<Long> noOrgs = Collections.emptyList();
        List<Long> org2 = Collections.singletonList(o2);
        long a1 = file(p1, s1);
        long a2 = file(p2, s1);
        long a3 = file(p1, s2, "intvprogress", "A");
        long a4 = file(p1, s2, "intvprogress", "C", "intvevalresult", "A");
        long a5 = file(p1, s2);
        // a1 has two screening records with statuses 1 then 3. a3, a5 and a2 each have one record
        // with status 2.
        screening(a1, p1, "1", "0", 60000);
        screening(a1, p1, "3", "2", 1000);
        screening(a3, p1, "2", "1", 1000);
        screening(a5, p1, "2", "1", 1000);
        screening(a2, p2, "2", "1", 1000);
        interview(a3);
        interview(a4);

        // Worked counts for true: begin 1 is {a1}, in 3 is {a1, a3, a5} and end 1 is {a1}. a2, on
        // p2, never appears under true.
        assertEquals(counts(1, 3, 1), AppFileHomePageHelper.getFilterCandidateData(true, 0L, MONTH, noOrgs));
        // With false and org o2, the p2 file a2 is counted.
        assertEquals(counts(1, 1, 0), AppFileHomePageHelper.getFilterCandidateData(false, proc, MONTH, org2));
        assertEquals(Collections.singleton(a1), AppFileHomePageHelper.queryTobeFilterWaitedAppFileIdSet(true, 0L, MONTH, noOrgs));
        assertEquals(new HashSet<>(Arrays.asList(a1, a3, a5)), AppFileHomePageHelper.queryFilterSentAppFileIdSet(true, 0L, MONTH, noOrgs));
        assertEquals(Collections.singleton(a1), AppFileHomePageHelper.queryFilterFinishedAppFileIdSet(true, 0L, MONTH, noOrgs));

        // Interview funnel for true: a5 on s2 has no arrangement, a3 is arranged with progress A,
        // and a4 has progress C with evaluation result A. These give one file to arrange, one to
        // interview and one to advance.
        assertEquals(counts(1, 1, 1), AppFileHomePageHelper.getInterviewCandidateData(true, 0L, MONTH, noOrgs));
        assertEquals(counts(1, 0, 0), AppFileHomePageHelper.getInterviewCandidateData(false, 0L, MONTH, org2));
        assertEquals(Collections.singleton(a5), AppFileHomePageHelper.queryTobeArrangedAppFileIdList(true, 0L, MONTH, noOrgs));
        assertEquals(Collections.singleton(a3), AppFileHomePageHelper.queryTobeInterviewedAppFileIdList(true, 0L, MONTH, noOrgs));
        assertEquals(Collections.singleton(a4), AppFileHomePageHelper.queryToBeAdvancedAppFileIdList(true, 0L, MONTH, noOrgs));

        // Hire files use employapprlsatatus A and B on the hire stage, G on s2, and E on p2. The G
        // file is counted in neither hire result.
        long h1 = file(p1, hireStage, "employapprlsatatus", "A");
        long h2 = file(p1, hireStage, "employapprlsatatus", "B");
        file(p1, s2, "employapprlsatatus", "G");
        long h4 = file(p2, hireStage, "employapprlsatatus", "E");
        // For true, h1 (A) is waiting and h2 (B) is under audit. For false with o2, only h4 (E)
        // counts, as audited.
        assertEquals(counts(1, 1, 0), AppFileHomePageHelper.getHireCandidateData(true, 0L, MONTH, noOrgs));
        assertEquals(counts(0, 0, 1), AppFileHomePageHelper.getHireCandidateData(false, proc, MONTH, org2));
        assertEquals(Collections.singleton(h1), AppFileHomePageHelper.getWaitedHireIds(true, 0L, MONTH, noOrgs));
        assertEquals(Collections.singleton(h2), AppFileHomePageHelper.getHireAuditingIds(true, 0L, MONTH, noOrgs));
        assertEquals(Collections.singleton(h4), AppFileHomePageHelper.getHireAuditedIds(false, 0L, MONTH, org2));
    }
}
