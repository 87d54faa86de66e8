/*
 * Checks the resume domain: saving whole resumes and their parts through the open API, application
 * resumes, mail intake through a parse server, recommendations, application files, experience
 * ordering, unallocated counts and form helpers. setUp empties the Store, makes a superuser the
 * current user, and saves diplomas M (index 1) and B (index 2) plus position type 1010, so every
 * test starts from those rows. Helpers build rows and maps from alternating field/value pairs,
 * query by one field and parse yyyy-MM-dd dates. Each test checks its outcome by reading rows
 * back.
 */
package kd.tsc.tsirm.business.domain.rsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.BizDataEventArgs;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormShowParameter;
import kd.bos.form.field.DateEdit;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.PageCache;
import kd.bos.standin.ResumeParseServer;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.api.service.ResumeLangAblService;
import kd.tsc.tsirm.business.domain.rsm.api.service.ResumeService;
import kd.tsc.tsirm.business.domain.rsm.api.service.RsmExpApiService;
import kd.tsc.tsirm.business.domain.rsm.api.service.RsmSubInfoApiService;
import kd.tsc.tsirm.business.domain.rsm.common.helper.ResumeBoHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmPosOrgRelHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmWorkExpHelper;
import kd.tsc.tsirm.business.domain.rsm.service.CandidateSortHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsirm.business.domain.rsm.service.YGYSAnalysisService;
import kd.tsc.tsirm.business.domain.rsm.sr.entity.RsmRecommend;
import kd.tsc.tsirm.business.domain.rsm.sr.service.AddResumeHandleService;
import kd.tsc.tsirm.business.domain.rsm.sr.service.AddResumeService;
import kd.tsc.tsirm.business.domain.rsm.sr.service.RsmApiService;
import kd.tsc.tsirm.business.domain.rsm.unallocate.UnAllocateRsmHelper;
import kd.tsc.tsirm.common.constants.rsm.ResumeConstants;
import kd.tsc.tsrbd.common.dto.TSCBaseResponseDTO;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.EveryRecruitAddRsmInVo;
import kd.tsc.tsrbs.business.domain.rsm.entity.MailRsmAnalysis;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveAppFileResult;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveCandidateResult;

public class RsmJobsTest {
    /**
     * Ids of the two diplomas saved in setUp; tests compare the derived highest education against
     * them.
     */
    private long master;
    private long bachelor;

    @Before
    public void setUp() {
        Store.clear();
        // A superuser sees every unallocated resume; the unallocated test switches to another user
        // to get a filtered count.
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr", "superuser", true));
        // Master has the lower index and is expected as the highest education when both diplomas
        // appear, so a lower index ranks higher.
        master = save("hbss_diploma", "number", "M", "index", 1);
        bachelor = save("hbss_diploma", "number", "B", "index", 2);
        // Id and number 1010 match the postype that appResume gives its position entry.
        save("tsrbd_postype", "id", 1010L, "number", "1010");
    }

    private static long save(String entity, Object... values) {
        return Store.save(row(entity, values)).getLong("id");
    }

    /**
     * Builds a row without saving it, for calls that save it themselves; where ids are needed
     * before saving, tests pass one from Store.newId().
     */
    private static DynamicObject row(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return row;
    }

    /**
     * A HashMap, so key order is not kept; values go in as given, including nested lists of maps.
     */
    private static Map<String, Object> map(Object... values) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < values.length; i += 2) {
            map.put((String) values[i], values[i + 1]);
        }
        return map;
    }

    private static DynamicObject[] rows(String entity, String field, Object value) {
        return new HRBaseServiceHelper(entity).query(new QFilter(field, "=", value).toArray());
    }

    private static java.util.Date date(String text) throws Exception {
        // Parsed in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    @Test
    public void openApiResumesAndParts() {
        // The resume map nests its parts as lists of maps under edu, work, prj and lang.
        Map<String, Object> resume = map("fullname", "张三", "phone", "13800000000",
                "edu", new ArrayList<>(Arrays.asList(
                        map("othschname", "A大学", "education", bachelor, "startdate", "2010-09-01", "endingdate", "2014-06-30"),
                        map("othschname", "B大学", "education", master, "startdate", "2014-09-01", "endingdate", "2017-06-30"))),
                "work", new ArrayList<>(Collections.singletonList(map("companyname", "C公司", "startdate", "2017-07-01"))),
                "prj", new ArrayList<>(Collections.singletonList(map("projectname", "P"))),
                "lang", new ArrayList<>(Collections.singletonList(map("languagename", "英语"))));
        TSCBaseResponseDTO response = ResumeService.modifyResume(Collections.singletonList(resume));
        assertTrue(response.isSuccess());
        // Data is the list of saved resume ids, one per input map.
        long rsmId = ((List<Long>) response.getData()).get(0);
        DynamicObject rsm = ResumeService.queryResumeDetail(rsmId);
        assertEquals("张三", rsm.getString("fullname"));
        // A number is assigned on save although none was given.
        assertFalse(rsm.getString("number").isEmpty());
        // Master outranks bachelor, so it becomes the highest education.
        assertEquals(master, rsm.getLong("highesteducation"));
        DynamicObject[] edus = rows("tsirm_rsmeduexp", "rsm", rsmId);
        assertEquals(2, edus.length);
        // Months are counted inclusively: September to December 2010 is 4, 2011 to 2013 is 36, and
        // January to June 2014 is 6, so 46.
        assertEquals(46, Arrays.stream(edus).filter(e -> "A大学".equals(e.getString("othschname"))).findFirst().get().getInt("lengthofstudy"));
        assertEquals(1, rows("tsirm_rsmworkexp", "rsm", rsmId).length);
        assertEquals(1, rows("tsirm_rsmprjexp", "rsm", rsmId).length);
        // a bad date fails the whole batch and nothing is kept
        TSCBaseResponseDTO failed = ResumeService.modifyResume(Collections.singletonList(map("fullname", "李四",
                "edu", new ArrayList<>(Collections.singletonList(map("startdate", "2019-13-45"))))));
        assertFalse(failed.isSuccess());
        assertEquals("500", failed.getCode());
        assertEquals(0, rows("tsirm_rsm", "fullname", "李四").length);

        // parts: a flagged highest education is written back; deleting it works the highest out again
        RsmExpApiService.getInstance().saveRsmEduExp(new ArrayList<>(Collections.singletonList(map("rsm", rsmId, "edu",
                new ArrayList<>(Collections.singletonList(map("rsm", rsmId, "othschname", "D学院", "education", bachelor,
                        "ishighestedu", true, "startdate", "2018-01-01", "endingdate", "2018-06-30")))))),
                Arrays.asList("startdate", "endingdate"), "tsirm_rsmeduexp");
        DynamicObject flagged = rows("tsirm_rsmeduexp", "othschname", "D学院")[0];
        // The flagged bachelor row wins over the master row, so the flag takes precedence over
        // diploma rank.
        assertEquals(bachelor, RsmHelper.findOne(rsmId).getLong("highesteducation"));
        // An entry carrying an id updates that row instead of adding one.
        RsmExpApiService.getInstance().saveRsmEduExp(new ArrayList<>(Collections.singletonList(map("rsm", rsmId, "edu",
                new ArrayList<>(Collections.singletonList(map("id", flagged.getLong("id"), "othschname", "E学院")))))),
                Arrays.asList("startdate", "endingdate"), "tsirm_rsmeduexp");
        assertEquals(1, rows("tsirm_rsmeduexp", "othschname", "E学院").length);
        assertTrue(RsmExpApiService.getInstance().delRsmEduExp(flagged.getLong("id")).isSuccess());
        // With the flagged row gone, the highest is worked out from the rows left, which gives
        // master again.
        assertEquals(master, RsmHelper.findOne(rsmId).getLong("highesteducation"));
        // An id expected to match no education row gives code "404".
        assertEquals("404", RsmExpApiService.getInstance().delRsmEduExp(1L).getCode());

        // Sub-info is queried by a map of field filters, and the data comes back as an array of
        // rows.
        DynamicObject[] works = (DynamicObject[]) RsmSubInfoApiService.getInstance()
                .queryRsmSubInfo(map("rsm", rsmId), "tsirm_rsmworkexp", "tsirm_rsmworkexp").getData();
        assertEquals("C公司", works[0].getString("companyname"));
        // Deleted by a map holding just the id.
        RsmSubInfoApiService.getInstance().delRsmSubInfo(map("id", works[0].getLong("id")), "tsirm_rsmworkexp");
        assertEquals(0, rows("tsirm_rsmworkexp", "rsm", rsmId).length);
        long langId = rows("tsirm_rsmlangabl", "rsm", rsmId)[0].getLong("id");
        // The language row is changed in place by its id.
        ResumeLangAblService.modifyResumeLangAbl(Collections.singletonList(map("id", langId, "languagename", "日语")));
        assertEquals("日语", ResumeLangAblService.queryResumeLangAbl(rsmId).get(0).getString("languagename"));
    }

    /**
     * Builds an unsaved application resume. The rsm and delivery get ids from Store.newId() up
     * front so the entries can point at the rsm before anything is saved. The education entry is
     * flagged highest with the given school. The position entry uses postype 1010 and a newly
     * saved org, whose name later becomes the recent company.
     */
    private AppResumeBo appResume(String name, long school) throws Exception {
        DynamicObject rsm = row("tsirm_rsm", "id", Store.newId(), "fullname", name);
        DynamicObject delivery = row("tsirm_srrdelivery", "id", Store.newId(), "assignstatus", "0");
        AppResumeBo bo = new AppResumeBo(rsm, delivery);
        bo.setEntry("tsirm_srrsmeduexp", Collections.singletonList(row("tsirm_srrsmeduexp", "id", Store.newId(),
                "rsm", rsm.getLong("id"), "schoolname", school, "education", master, "ishighestedu", true,
                "startdate", date("2015-09-01"), "endingdate", date("2018-06-30"))));
        bo.setEntry("tsirm_srrsmposorgrel", Collections.singletonList(row("tsirm_srrsmposorgrel", "id", Store.newId(),
                "rsm", rsm.getLong("id"), "postype", 1010L, "company", save("bos_org", "name", "星辰科技"),
                "startdate", date("2019-01-01"))));
        return bo;
    }

    @Test
    public void saveAndCopyApplicationResume() throws Exception {
        long school = save("hbss_graduateschool", "name", "X大学");
        AppResumeBo bo = appResume("王五", school);
        // Saving fills the number, the delivery link, the highest school from the flagged
        // education, and the recent company from the only position entry, which is marked recent.
        ResumeBoHelper.save(bo);
        long rsmId = bo.getRsm().getLong("id");
        DynamicObject rsm = RsmHelper.findOne(rsmId);
        assertFalse(rsm.getString("number").isEmpty());
        assertEquals(bo.getDelivery().getLong("id"), rsm.getLong("delivery"));
        assertEquals(school, rsm.getLong("highesteduschool"));
        assertEquals("星辰科技", rsm.getString("recentcompany"));
        DynamicObject posOrg = rows("tsirm_srrsmposorgrel", "rsm", rsmId)[0];
        assertEquals("1", posOrg.getString("isrecent"));
        // saved again: the entries are rewritten from the object
        bo.setEntry("tsirm_srrsmposorgrel", Collections.emptyList());
        ResumeBoHelper.save(bo);
        assertEquals(0, rows("tsirm_srrsmposorgrel", "rsm", rsmId).length);
        // The second save does not duplicate the education entry.
        assertEquals(1, rows("tsirm_srrsmeduexp", "rsm", rsmId).length);

        AppResumeBo loaded = ResumeBoHelper.getAppResumeBo(rsmId);
        // The delivery loads with the resume and keeps its assign status.
        assertEquals("0", ResumeBoHelper.getDelivery(loaded).getString("assignstatus"));
        ResumeBoHelper.loadAllListData(loaded);
        // The entry count is checked after loadAllListData has filled the lists.
        assertEquals(1, loaded.getEntryIR("tsirm_srrsmeduexp").size());
        AppResumeBo copy = ResumeBoHelper.copy(loaded);
        // A copy gets fresh ids for both resume and delivery.
        assertNotEquals(rsmId, copy.getRsm().getLong("id"));
        assertNotEquals(loaded.getDelivery().getLong("id"), copy.getDelivery().getLong("id"));
        DynamicObject copiedEdu = copy.getEntryIR("tsirm_srrsmeduexp").get(0);
        // Each copied entry's rsm value, read from the raw value map, is the copy's id, so entries
        // are repointed to the copy.
        assertEquals(copy.getRsm().getLong("id"), copiedEdu.getValues().get("rsm"));
        assertEquals(school, copiedEdu.getLong("schoolname"));
        // An id with no resume returns null.
        assertNull(ResumeBoHelper.getAppResumeBo(1L));
    }

    @Test
    public void mailIntakeParsesTheResume() throws Exception {
        ResumeParseServer server = ResumeParseServer.start(0);
        // The parse server's domain is passed through a system property, which is cleared in
        // finally so later tests do not reach a stopped server.
        System.setProperty(YGYSAnalysisService.DOMAIN_SETTING, server.domain());
        try {
            File resume = File.createTempFile("resume", ".txt");
            Files.write(resume.toPath(), "no resume here".getBytes(StandardCharsets.UTF_8));
            MailRsmAnalysis mail = new MailRsmAnalysis();
            // The mail's url is a file URI to this temp file.
            mail.setUrl(resume.toURI().toString());
            RsmApiService.getInstance().mailAddRsm(Collections.singletonList(mail));
            // Text the parser cannot read gives error code "101".
            assertEquals("101", mail.getErrorCode());

            // One field per line. Education and work give school or company, major or role, start
            // and end separated by " | ". The end 9999-12-31 is the same open end that the
            // ordering test sorts first.
            Files.write(resume.toPath(), ("name: 赵六\nphone: 13900000000\neducation: Y大学 | 计算机 | 2012-09-01 | 2016-06-30\n"
                    + "work: Z公司 | 开发 | 2016-07-01 | 9999-12-31\n").getBytes(StandardCharsets.UTF_8));
            // Talent pool 1040 with an org, and position P001 with an enabled keyword rule P001 in
            // distribution mode 1.
            save("tsirm_talentpoolmgt", "id", 1040L, "org", save("bos_org", "number", "BU"));
            long position = save("tsirm_position", "number", "P001", "name", "开发", "positionstatus", "A");
            save("tsirm_positionrule", "positionid", position, "distrimode", "1", "keyword", "P001", "enable", "1");
            // The title contains P001, which the keyword rule matches.
            mail.setEmailTitle("应聘P001");
            RsmApiService.getInstance().mailAddRsm(Collections.singletonList(mail));
            assertEquals("100", mail.getErrorCode());
            DynamicObject rsm = RsmHelper.findOne(mail.getRmsIdList().get(0));
            assertEquals("赵六", rsm.getString("fullname"));
            assertEquals("Z公司", rsm.getString("recentcompany"));
            // Assigned: status "1", application method 1020, and one application file on the
            // position.
            assertEquals("1", rsm.getDynamicObject("delivery").getString("assignstatus"));
            assertEquals(1020L, rsm.getDynamicObject("delivery").getLong("appmthd"));
            assertEquals(1, rows("tsirm_srrsmeduexp", "rsm", rsm.getLong("id")).length);
            assertEquals(1L, rows("tsirm_appfilemdl", "position", position).length);
            // the same person again: the standard resume is found and updated, the repeat application fails
            RsmApiService.getInstance().mailAddRsm(Collections.singletonList(mail));
            // Code "102" reports the repeated application.
            assertEquals("102", mail.getErrorCode());
            assertEquals(1, Store.ids("tsirm_stdrsm").size());
            assertEquals(1, Store.ids("tsirm_rsm").size());
        } finally {
            System.clearProperty(YGYSAnalysisService.DOMAIN_SETTING);
            server.stop();
        }
    }

    @Test
    public void recommendAndReferral() throws Exception {
        save("tsirm_talentpoolmgt", "id", 1040L, "org", save("bos_org", "number", "BU"));
        // The standard resume is reserved in talent pool 1040, and its mid is set to its own id
        // just below.
        long std = save("tsirm_stdrsm", "fullname", "周九", "number", "C1", "datastatus", "1");
        DynamicObject stdRow = Store.load("tsirm_stdrsm", std);
        stdRow.set("mid", std);
        Store.save(stdRow);
        save("tsirm_reservere", "stdrsm", std, "talentpool", 1040L);
        // A closed position (status D) and an open one (status A); the closed one is expected to
        // fail with B.
        long closed = save("tsirm_position", "number", "P3", "name", "已关闭", "positionstatus", "D");
        long open = save("tsirm_position", "number", "P4", "name", "招聘中", "positionstatus", "A");
        RsmRecommend recommend = new RsmRecommend();
        recommend.setStdRsmIds(Collections.singletonList(std));
        recommend.setPositionIds(Arrays.asList(closed, open));
        RsmApiService.getInstance().recommendPosition(recommend);
        assertEquals(2, recommend.getFailPositions().size());
        assertEquals("B", recommend.getFailPositions().get(0).getCandidateErrorTypeMap().get(std));
        // no account, person or employee: the licence check is still asked, and refuses
        assertEquals("D", recommend.getFailPositions().get(1).getCandidateErrorTypeMap().get(std));
        // with a person, the licence check refuses too
        long account = save("bos_user", "name", "emp");
        // The person and relation tie the account to employee id 77, which the standard resume
        // also gets below.
        save("hrpi_person", "user", account, "pid", 555L);
        save("tsirm_empcvrel", "account", account, "empid", 77L);
        stdRow = Store.load("tsirm_stdrsm", std);
        stdRow.set("empid", 77L);
        Store.save(stdRow);
        recommend.setPositionIds(Collections.singletonList(open));
        RsmApiService.getInstance().recommendPosition(recommend);
        assertEquals("D", recommend.getFailPositions().get(0).getCandidateErrorTypeMap().get(std));
        long hr = RequestContext.get().getCurrUserId();
        // Run as the employee's own account, the refusal type changes to A.
        RequestContext.get().setCurrUserId(account);
        RsmApiService.getInstance().recommendPosition(recommend);
        assertEquals("A", recommend.getFailPositions().get(0).getCandidateErrorTypeMap().get(std));
        // Restores the HR user for the rest of the test.
        RequestContext.get().setCurrUserId(hr);
        // No recommendation, however refused, left an application file.
        assertEquals(0, Store.ids("tsirm_appfilemdl").size());

        EveryRecruitAddRsmInVo vo = new EveryRecruitAddRsmInVo();
        // Delivery is null here; the call creates one, as the assign status check below shows.
        vo.setResumeBo(new AppResumeBo(row("tsirm_rsm", "id", Store.newId(), "fullname", "吴十"), null));
        vo.setPositionId(open);
        SaveCandidateResult result = RsmApiService.getInstance().everyRecruitAddRsm(vo);
        assertTrue(result.isSuccess());
        DynamicObject rsm = RsmHelper.findOne(result.getRsmId());
        // Source "3" and an assigned delivery; the returned application file id is linked on the
        // resume.
        assertEquals("3", rsm.getString("rsmsource"));
        assertEquals("1", rsm.getDynamicObject("delivery").getString("assignstatus"));
        assertEquals(result.getAppFileId().longValue(), rsm.getLong("appfile"));
        // The open position now counts one candidate.
        assertEquals(1L, Store.load("tsirm_position", open).getLong("candidatornum"));
    }

    @Test
    public void recommendTasksKeepEachOthersWrites() throws Exception {
        save("tsirm_talentpoolmgt", "id", 1040L, "org", save("bos_org", "number", "BU"));
        // An employee whose labour relation status points at a status period row; every standard
        // resume below refers to it.
        long emp = save("hrpi_employee", "laborrelstatus", save("hbss_laborrelstatus", "labrelstatusprd", save("hbss_labrelstatusprd")));
        List<Long> stds = new ArrayList<>();
        List<Long> positions = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The id is taken first so that mid can equal the row's own id in a single save.
            long std = Store.newId();
            save("tsirm_stdrsm", "id", std, "mid", std, "fullname", "郑" + i, "datastatus", "1", "empid", emp);
            save("tsirm_reservere", "stdrsm", std, "talentpool", 1040L);
            stds.add(std);
            positions.add(save("tsirm_position", "number", "R" + i, "name", "R" + i, "positionstatus", "A"));
        }
        // behind the licence check, the tasks through the helper: three candidates to every position, then
        // all six, where the repeated ones roll back (C) while the new ones save in parallel
        int repeats = 0;
        for (int n : new int[]{3, 6}) {
            List<Future<SaveCandidateResult>> tasks = new ArrayList<>();
            for (long position : positions) {
                DynamicObject positionDy = Store.load("tsirm_position", position);
                for (long std : stds.subList(0, n)) {
                    AppResumeBo bo = new AppResumeBo(row("tsirm_rsm", "id", Store.newId(), "fullname", "郑", "stdrsm", std),
                            row("tsirm_srrdelivery", "id", Store.newId(), "applytime", new java.util.Date(), "appmthd", 1040L));
                    // Each task gets its own resume and delivery plus the position row loaded once
                    // for that position, and all tasks of a round run on the shared pool at once.
                    tasks.add(ResumeConstants.threadPool.submit(() -> new AddResumeHandleService().handleNoUpdateStdRsm(bo, positionDy, false)));
                }
            }
            for (Future<SaveCandidateResult> task : tasks) {
                // get() waits for each task and rethrows any failure wrapped in
                // ExecutionException, which fails the test.
                repeats += "C".equals(task.get().getErrorType()) ? 1 : 0;
            }
        }
        // Round 3 makes 18 new pairs; round 6 repeats those 18 and adds 18 more, so 18 refusals
        // and 36 application files.
        assertEquals(18, repeats);
        assertEquals(36, Store.ids("tsirm_appfilemdl").size());
        // the recommendation: employees without an account are still asked about, and every pair is
        // refused (D); nothing more is saved, and each position's candidates are counted
        RsmRecommend recommend = new RsmRecommend();
        recommend.setPositionIds(positions);
        recommend.setStdRsmIds(stds);
        RsmApiService.getInstance().recommendPosition(recommend);
        // The sixth failure entry still lists all six standard resumes.
        assertEquals(6, recommend.getFailPositions().get(5).getStdRsmDys().size());
        assertEquals("D", recommend.getFailPositions().get(5).getCandidateErrorTypeMap().get(stds.get(5)));
        assertEquals(36, Store.ids("tsirm_appfilemdl").size());
        for (long position : positions) {
            // Every position counts its six candidates, so the parallel saves lost no count.
            assertEquals(6L, Store.load("tsirm_position", position).getLong("candidatornum"));
        }
    }

    @Test
    public void intakeStepsOnAnApplication() throws Exception {
        // No datastatus; mid is set to the row's own id after it is saved.
        long std = save("tsirm_stdrsm", "fullname", "钱七");
        DynamicObject stdRow = Store.load("tsirm_stdrsm", std);
        stdRow.set("mid", std);
        Store.save(stdRow);
        long position = save("tsirm_position", "number", "P2", "name", "测试", "positionstatus", "A");
        DynamicObject positionDy = Store.load("tsirm_position", position);
        AppResumeBo bo = appResume("钱七", save("hbss_graduateschool", "name", "S"));
        bo.getRsm().set("stdrsm", std);
        bo.getRsm().set("rsmsource", "2");
        // The application resume is saved before any application file is made for it.
        AddResumeService.saveAppRsm(bo);
        SaveAppFileResult first = AddResumeService.manualSaveAppFile(std, bo, positionDy);
        assertTrue(first.isSuccess() && first.isNewAppFile());
        DynamicObject appFile = Store.load("tsirm_appfilemdl", first.getAppFileId());
        assertEquals(position, appFile.getLong("position"));
        // A second file for the same standard resume and position fails but returns the existing
        // file id.
        SaveAppFileResult again = AddResumeService.manualSaveAppFile(std, bo, positionDy);
        assertFalse(again.isSuccess());
        assertEquals(first.getAppFileId(), again.getAppFileId());

        AddResumeService.updatePositionCandidateNumber(positionDy);
        // The position now counts the one application file.
        assertEquals(1L, Store.load("tsirm_position", position).getLong("candidatornum"));
        // The saved application resume leads back to the standard resume it was linked to.
        assertEquals(std, AddResumeService.isExistStandResume(bo).getLong("id"));

        // an email resume still waiting (status B) is eliminated as type 3; a matching screening rule as type 2
        long rsmId = bo.getRsm().getLong("id");
        appFile = Store.load("tsirm_appfilemdl", first.getAppFileId());
        String inProcess = appFile.getString("filestatus");
        AddResumeService.filterEliminateCandidate(first.getAppFileId(), rsmId, position);
        // With no screening rule yet, the status stays as it was.
        assertEquals(inProcess, Store.load("tsirm_appfilemdl", first.getAppFileId()).getString("filestatus"));
        // An enabled rule on this position whose fullname value matches the resume.
        save("tsrbd_cfgresurule", "position", position, "enable", true, "fieldkey", "fullname", "fieldvalue", "钱七");
        AddResumeService.filterEliminateCandidate(first.getAppFileId(), rsmId, position);
        assertNotEquals(inProcess, Store.load("tsirm_appfilemdl", first.getAppFileId()).getString("filestatus"));
    }

    @Test
    public void experienceOrdering() throws Exception {
        DynamicObject old = row("tsirm_srrsmworkexp", "companyname", "old", "startdate", date("2010-01-01"), "endingdate", date("2012-03-01"));
        DynamicObject now = row("tsirm_srrsmworkexp", "companyname", "now", "startdate", date("2015-01-01"), "endingdate", date("9999-12-31"));
        DynamicObject undated = row("tsirm_srrsmworkexp", "companyname", "undated");
        // Sorting puts the open-ended job first, then the dated one, with the undated row last,
        // and fills derived fields in each row.
        List<DynamicObject> sorted = ResumeExpSortHelper.sortRsmWorkExp(new ArrayList<>(Arrays.asList(undated, old, now)));
        assertEquals(Arrays.asList(now, old, undated), sorted);
        // Only the first row is the recent job.
        assertEquals("1", now.getString("isrecwork"));
        assertEquals("0", old.getString("isrecwork"));
        // index is the zero-based place in the sorted list.
        assertEquals(1, old.getInt("index"));
        // January 2010 to March 2012 is 2 years and 2 months, 26 months; unlike the study length,
        // this count is not inclusive.
        assertEquals(26, old.getInt("lengthofwork"));
        assertEquals("2年2个月", old.getString("showlengthofwork"));
        // Given the older row first, the later one is expected first.
        assertEquals(Arrays.asList(now, old), CandidateSortHelper.sortExperience(new DynamicObject[]{old, now}, "startdate", "endingdate", "createtime"));

        // Two levels, 1 and 2; the province sits at level 1 and the city at level 2 under it.
        long level = save("bd_admindivisionlevel", "level", 2);
        long province = save("bd_admindivision", "name", "广东", "basedatafield", save("bd_admindivisionlevel", "level", 1));
        long city = save("bd_admindivision", "name", "深圳", "parent", province, "basedatafield", level);
        // Expected: the province fails with 2, the city passes with 3, and id 1L, expected to
        // match no division, fails.
        assertFalse(ResumeUtilsHelper.checkAdminDivision(province, 2));
        assertTrue(ResumeUtilsHelper.checkAdminDivision(city, 3));
        assertFalse(ResumeUtilsHelper.checkAdminDivision(1L, 1));
    }

    @Test
    public void unallocatedResumesOfTheUser() {
        // An active standard resume (datastatus 1) and one with datastatus 3.
        long std = save("tsirm_stdrsm", "datastatus", "1");
        long deleted = save("tsirm_stdrsm", "datastatus", "3");
        long mailbox = save("tsrbd_cfgmail", "number", "hr@x");
        // Assign status 0 with a mailbox, 0 with emailsource 0L, 1 with a mailbox, and 0 on the
        // datastatus-3 resume.
        for (Object[] values : new Object[][]{{std, "0", mailbox}, {std, "0", 0L}, {std, "1", mailbox}, {deleted, "0", mailbox}}) {
            save("tsirm_rsm", "stdrsm", values[0], "delivery", save("tsirm_srrdelivery", "assignstatus", values[1],
                    "emailsource", values[2], "applytime", new java.util.Date()));
        }
        // The superuser counts the two status-0 rows on the active resume; the assigned row and
        // the one on the datastatus-3 resume are left out.
        assertEquals(2, UnAllocateRsmHelper.getUnAllocatedRsmNum());
        // another user sees only the mailboxes of the positions he may see
        long user = save("bos_user", "name", "other");
        RequestContext.get().setCurrUserId(user);
        // Without permissions the other user counts none.
        assertEquals(0, UnAllocateRsmHelper.getUnAllocatedRsmNum());
        long org = save("bos_org", "name", "O");
        // A grant on this org for tsirm_position, with the permission item as saved here.
        save("perm_grant", "user", user, "org", org, "app", "tsirm", "entity", "tsirm_position", "permitem", "47150e89000000ac");
        long position = save("tsirm_position", "number", "P5", "createorg", org, "adminorg", org);
        save("tsirm_positionmailrelation", "mailinfo", mailbox, "position", position);
        // Only the row from the mailbox tied to the permitted position is counted; the row with
        // emailsource 0L stays out.
        assertEquals(1, UnAllocateRsmHelper.getUnAllocatedRsmNum());
    }

    @Test
    public void resumeFormHelpers() throws Exception {
        View view = View.open("tsirm_rsm");
        // A start date sets workingyears to an Integer and fills its display text.
        RsmHelper.handlerPartwtChange(date("2020-01-01"), view);
        assertTrue(view.getModel().getValue("workingyears") instanceof Integer);
        assertFalse(((String) view.getModel().getValue("showworkingyears")).isEmpty());
        RsmHelper.showDataChangeForm("-", view, null, null);
        // The notification holds the prompt text checked here.
        assertTrue(view.getNotifications().toString().contains("？\r\n若不保存"));

        long rsmId = save("tsirm_rsm", "fullname", "孙八");
        PageCache cache = new PageCache();
        DynamicObject work = row("tsirm_srrsmworkexp", "id", Store.newId(), "rsm", rsmId, "companyname", "W公司",
                "startdate", date("2018-01-01"), "endingdate", date("2019-01-01"));
        // Saving sorted work rows sets the recent company and writes the changed section label
        // into the cache under tsirm_rsm.
        RsmWorkExpHelper.saveRsmWorkExp(ResumeExpSortHelper.sortRsmWorkExp(new ArrayList<>(Collections.singletonList(work))), rsmId, cache);
        assertEquals("W公司", RsmHelper.findOne(rsmId).getString("recentcompany"));
        assertEquals("工作经历", cache.get("tsirm_rsm"));
        // With a null last argument, the stored row is deleted and the recent company cleared.
        RsmWorkExpHelper.deleteWorkExp(cache, work.getLong("id"), rsmId, null);
        assertEquals(0, rows("tsirm_srrsmworkexp", "rsm", rsmId).length);
        assertNull(RsmHelper.findOne(rsmId).getString("recentcompany"));

        // Two rows, the work row and id 7, are serialized into the cache under the entity name.
        ResumeUtilsHelper.serializeDynamicObject(cache, "tsirm_srrsmworkexp", Arrays.asList(work, row("tsirm_srrsmworkexp", "id", 7L)));
        // With "1" the row is removed from the cached list only, leaving one.
        RsmWorkExpHelper.deleteWorkExp(cache, work.getLong("id"), rsmId, "1");
        assertEquals(1, ResumeUtilsHelper.deserializeDynamicObject(cache, "tsirm_srrsmworkexp").size());
        RsmHelper.deleteCacheData(cache, 7L, "tsirm_srrsmworkexp");
        // Removing the last cached row drops the key rather than keeping an empty list.
        assertNull(cache.get("tsirm_srrsmworkexp"));

        PageCache posCache = new PageCache();
        DynamicObject posOrg = row("tsirm_srrsmposorgrel", "id", Store.newId(), "rsm", rsmId, "startdate", date("2019-01-01"));
        // Position rows are sorted together with those stored for the resume before saving, and
        // the only one becomes recent.
        RsmPosOrgRelHelper.saveRsmPosOrgRelExp(RsmPosOrgRelHelper.getAllPosOrgRelSortList(rsmId, Collections.singletonList(posOrg)), rsmId, posCache);
        assertEquals("1", rows("tsirm_srrsmposorgrel", "rsm", rsmId)[0].getString("isrecent"));
        assertEquals("任职经历", posCache.get("tsirm_rsm"));
    }

    @Test
    public void experienceEditForm() throws Exception {
        View rsmView = View.open("tsirm_rsm");
        RsmHelper.showConfirmDeleteRsmExp("tsirm_srrsmworkexp", rsmView);
        // A confirm with OK and Cancel whose text names the experience type.
        assertEquals("confirm: 确定要删除这条工作经历数据吗? [OKCancel]", rsmView.getNotifications().get(0));

        DynamicObject cached = row("tsirm_srrsmworkexp", "id", 7L, "startdate", date("2018-01-01"), "endingdate", date("2019-06-30"));
        // The row with id 7 goes into the resume view's page cache, where the edit form reads it.
        ResumeUtilsHelper.serializeDynamicObject(rsmView.getPageCache(), "tsirm_srrsmworkexp", Collections.singletonList(cached));
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("tsirm_srrsmworkexp");
        // The id custom parameter tells the edit form which cached row to edit.
        parameter.setCustomParam("id", 7L);
        rsmView.showForm(parameter);
        // The child view is found by the page id that showForm assigned.
        View edit = (View) rsmView.getView(parameter.getPageId());
        BizDataEventArgs data = new BizDataEventArgs();
        RsmHelper.setExpEditDataModel(data, edit, "tsirm_srrsmworkexp");
        // The data entity is filled from the cached row.
        assertEquals(date("2018-01-01"), ((DynamicObject) data.getDataEntity()).getDate("startdate"));

        edit.getModel().setValue("startdate", date("2018-01-01"));
        RsmHelper.handleRsmExpAfterBindData(edit);
        // After binding, the end date cannot be set before the start date.
        assertEquals(date("2018-01-01"), ((DateEdit) edit.getControl("endingdate")).getProperties().get("minDate"));
        edit.getModel().setValue("endingdate", date("2020-12-31"));
        RsmHelper.handleExpEditPropertyChange(new PropertyChangedArgs(Schema.type("tsirm_srrsmworkexp").getProperty("endingdate")), edit);
        // Changing the end date caps the start date at it.
        assertEquals(date("2020-12-31"), ((DateEdit) edit.getControl("startdate")).getProperties().get("maxDate"));
    }
}
