/*
 * Exercises the standard-resume helpers against rows kept in Store: each test starts from a
 * cleared Store with one saved bos_user set as the current request user, builds rows with the
 * static helpers, calls the code under test, then reads the Store back to check the effect. The
 * static helpers row, save, rows, std and list are also imported by TalentPoolJobsTest, so
 * changing them changes both classes. row fills an empty object of the named entity from
 * alternating field/value pairs, save stores it and returns its id, and std also makes the new
 * resume its own master and source version.
 */
package kd.tsc.tsirm.business.domain.stdrsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Image;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.handler.adapt.StdRsmAdapt;
import kd.tsc.tsirm.business.domain.stdrsm.helper.ResumeAttentionHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.ResumeFormHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.ResumeValidateHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.SimilarServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardEducationExpDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardWorkExpDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.sendmessage.service.ISendMessage;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.ResumeTypeEnum;
import kd.tsc.tsirm.business.domain.stdrsm.util.CandidateDetailPageHelper;
import kd.tsc.tsirm.business.domain.stdrsm.util.ResumeUtil;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;

public class StdRsmJobsTest {

    /**
     * Id of the bos_user saved in setUp and made current; pageChecksAndFollow writes it as creator
     * of an attention row so that the attention lookups for the current user find it.
     */
    private long user;

    @Before
    public void setUp() {
        // Cleared first so rows from an earlier test cannot change counts such as rows(...).length
        // or the first-element reads below.
        Store.clear();
        user = save("bos_user", "name", "hr");
        RequestContext.get().setCurrUserId(user);
    }

    /**
     * Returns the id the Store assigned after saving; fixtures that need a fixed id pass "id"
     * themselves and call Store.save(row(...)) directly.
     */
    public static long save(String entity, Object... values) {
        return Store.save(row(entity, values)).getLong("id");
    }

    /**
     * values must alternate a String field name and its value: an odd count throws
     * ArrayIndexOutOfBoundsException on values[i + 1], and a non-String key throws
     * ClassCastException. For example, ("number", "BU1", "name", "总部") runs the loop twice, at i =
     * 0 and i = 2.
     */
    public static DynamicObject row(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return row;
    }

    /**
     * One equality filter on one field; callers use the result for counts or read element [0],
     * which throws if nothing matched.
     */
    public static DynamicObject[] rows(String entity, String field, Object value) {
        return new HRBaseServiceHelper(entity).query(new QFilter(field, "=", value).toArray());
    }

    /**
     * Saves first to obtain an id, then reloads the row, points mid and sourcevid at that same id
     * and saves again. datastatus falls back to "1" only when it is null or empty, so a caller
     * passing "datastatus", "3" keeps "3".
     */
    public static long std(Object... values) {
        long id = save("tsirm_stdrsm", values);
        DynamicObject std = Store.load("tsirm_stdrsm", id);
        std.set("mid", id);
        std.set("sourcevid", id);
        if (std.getString("datastatus") == null || std.getString("datastatus").isEmpty()) {
            std.set("datastatus", "1");
        }
        Store.save(std);
        return id;
    }

    /**
     * One education row with specialty 数学 and one primary position-org row with postype 1010 for
     * the given company and position; the first test expects these to reach companyhr, positionhr
     * and tsirm_stdeduexp.
     */
    private AppResumeBo resume(String name, String gender, String phone, long org, long position) {
        AppResumeBo bo = new AppResumeBo(row("tsirm_rsm", "fullname", name, "gender", gender, "phone", phone), null);
        bo.setEntry("tsirm_srrsmeduexp", Collections.singletonList(row("tsirm_srrsmeduexp", "specialtyname", "数学")));
        bo.setEntry("tsirm_srrsmposorgrel", Collections.singletonList(row("tsirm_srrsmposorgrel",
                "postype", 1010L, "isprimary", "1", "company", org, "position", position)));
        return bo;
    }

    @Test
    public void createAndUpdateStandardResume() {
        long org = save("bos_org", "number", "BU1", "name", "总部");
        // Postype 1010 is saved with an explicit id to match the postype set in resume(); pool
        // 1040 is also given its id explicitly because the second candidate is expected in exactly
        // that pool.
        Store.save(row("tsrbd_postype", "id", 1010L, "name", "任职"));
        long position = save("tsirm_position", "name", "工程师");
        Store.save(row("tsirm_talentpoolmgt", "id", 1040L, "name", "在职期保留", "masterid", "1040", "org", org));
        long pool = save("tsirm_talentpoolmgt", "name", "女性人才库", "masterid", "2000", "org", org);
        // Policy for scene TSC_1010: one condition on the stdrsm parameter, gender = "1", and two
        // results, the talentpool id and the stdrsm placeholder "${stdrsm.id}".
        DynamicObject policy = row("tsrbd_rulepolicy", "bizapp", "tsirm", "scene", "TSC_1010", "enable", true,
                "resultentity", "tsirm_reservere");
        // addNew creates the only condition row; the next three lines reach the same row again
        // through get(0).
        policy.getDynamicObjectCollection("conditions").addNew().set("paramkey", "stdrsm");
        policy.getDynamicObjectCollection("conditions").get(0).set("field", "gender");
        policy.getDynamicObjectCollection("conditions").get(0).set("operator", "=");
        policy.getDynamicObjectCollection("conditions").get(0).set("value", "1");
        DynamicObject toPool = policy.getDynamicObjectCollection("results").addNew();
        toPool.set("resultfield", "talentpool");
        toPool.set("resultvalue", String.valueOf(pool));
        DynamicObject toResume = policy.getDynamicObjectCollection("results").addNew();
        toResume.set("resultfield", "stdrsm");
        toResume.set("resultvalue", "${stdrsm.id}");
        Store.save(policy);

        AppResumeBo bo = resume("张三", "1", "13800000001", org, position);
        // No resume exists yet, so the lookup must return null before the add.
        assertNull(StdRsmAdapt.isExistStandResume(bo));
        // The returned map's "id" entry is unboxed into the long id of the stored resume.
        long id = StdRsmAdapt.addStandResume(bo, ResumeTypeEnum.MANUAL).get("id");
        DynamicObject std = Store.load("tsirm_stdrsm", id);
        assertEquals("张三", std.getString("fullname"));
        // mid equal to id shows the new resume is its own master.
        assertEquals(id, std.getLong("mid"));
        assertEquals(org, std.getLong("companyhr"));
        assertEquals(position, std.getLong("positionhr"));
        assertEquals(1, rows("tsirm_stdeduexp", "stdrsm", id).length);
        // Gender "1" meets the policy condition, so the reservation row points at the rule's pool,
        // read through the talentpool reference.
        assertEquals(pool, rows("tsirm_reservere", "stdrsm", id)[0].getLong("talentpool.id"));

        // No rule places a man: he goes to the on-job pool 1040.
        long other = StdRsmAdapt.addStandResume(resume("李四", "0", "13900000002", org, position), ResumeTypeEnum.MANUAL).get("id");
        assertEquals(1040L, rows("tsirm_reservere", "stdrsm", other)[0].getLong("talentpool.id"));

        // The same phone finds the resume again and counts one system duplicate.
        AppResumeBo again = resume("张三", "1", "13800000001", org, position);
        assertEquals(id, StdRsmAdapt.isExistStandResume(again).getLong("id"));
        // getSysDuplicateDys takes a list of resume ids and returns a boxed number, hence
        // longValue for the comparison.
        assertEquals(1L, SimilarServiceHelper.getSysDuplicateDys(Collections.singletonList(id)).longValue());

        // The name is changed on the resume object of the bo that matched, and the diff update
        // then writes the changed field under the APP_FILE_UPDATE type.
        again.getRsm().set("fullname", "张三丰");
        StdRsmAdapt.diffUpdateStandResume(id, again, ResumeTypeEnum.APP_FILE_UPDATE);
        assertEquals("张三丰", Store.load("tsirm_stdrsm", id).getString("fullname"));
        // Still one education row: the same education in the update does not add a second copy.
        assertEquals(1, rows("tsirm_stdeduexp", "stdrsm", id).length);
        // The rule places her in the same pool again: the save refuses the second reservation.
        assertEquals(1, rows("tsirm_reservere", "stdrsm", id).length);
        // Operation records are keyed by the resume id as a String; their content holds lines of
        // the form "field: old -> new".
        DynamicObject record = rows("tsrbs_oprecord", "bizobj", String.valueOf(id))[0];
        assertTrue(record.getString("content").contains("fullname: 张三 -> 张三丰"));
    }

    @Test
    public void keepStandardResumeUpToDate() {
        long looking = save("tsrbd_jobstatus", "name", "在看机会");
        long settled = save("tsrbd_jobstatus", "name", "暂不考虑");
        // empid 77 is set here only so batchQuerySelectFieldsyById can be checked at the end of
        // the test.
        long id = std("fullname", "王五", "jobstatus", looking, "empid", 77L);
        long stage = save("tsrbd_recrustgnew", "name", "面试");
        // One application file at stage "面试" and one reservation, so the merge is expected to
        // yield positionnum 1, talentpoolnum 1 and recrustg equal to that stage.
        save("tsirm_appfilemdl", "stdrsm", id, "filestatus", "A", "recrustg", stage, "modifytime", new Date());
        save("tsirm_reservere", "stdrsm", id, "talentpool", save("tsirm_talentpoolmgt", "name", "p1"));

        // A mutable ArrayList is passed rather than the immutable singleton list.
        StandardResumeDataHelper.updateStdRsmMerge(new java.util.ArrayList<>(Collections.singletonList(id)));
        DynamicObject std = Store.load("tsirm_stdrsm", id);
        assertEquals(1, std.getInt("positionnum"));
        assertEquals(1, std.getInt("talentpoolnum"));
        assertEquals(stage, std.getLong("recrustg"));

        Map<String, Object> update = new HashMap<>();
        // The job status is given as the String form of its id and is read back as the long id of
        // the reference.
        update.put("jobstatus", String.valueOf(settled));
        StandardResumeDataHelper.updateStdRsmTalent(id, update);
        assertEquals(settled, Store.load("tsirm_stdrsm", id).getLong("jobstatus"));

        // A fixed instant so the tracktime read back can be compared for exact equality.
        Date time = new Date(1_700_000_000_000L);
        StandardResumeDataHelper.updateTrackTime(id, time, Store.load("tsrbd_jobstatus", settled));
        assertEquals(time, Store.load("tsirm_stdrsm", id).getDate("tracktime"));

        // The education is saved with diploma, school and education-form references, then loaded
        // back so updateStdRsmByHighestEdu receives the stored row.
        DynamicObject edu = Store.load("tsirm_stdeduexp", save("tsirm_stdeduexp", "stdrsm", id, "specialtyname", "物理",
                "education", save("hbss_diploma", "name", "硕士"), "schoolname", save("hbss_graduateschool", "name", "北大"),
                "educationform", save("hbss_educationform", "name", "全日制")));
        StandardResumeDataHelper.updateStdRsmByHighestEdu(id, edu);
        // Only the presence of activationtime is checked after the "btn_invite" activation, not
        // its value.
        StandardResumeDataHelper.updateStdRsmActivationInfo("btn_invite", Collections.singletonList(id));
        std = Store.load("tsirm_stdrsm", id);
        assertEquals("物理", std.getString("highestspecialty"));
        assertNotNull(std.getDate("activationtime"));
        // Only the named field is requested; empid 77 comes from the std call at the top of the
        // test.
        assertEquals(77L, StandardResumeDataHelper.batchQuerySelectFieldsyById(Collections.singletonList(id), "empid")[0].getLong("empid"));
    }

    @Test
    public void suspectedDuplicates() {
        long a = std("fullname", "甲");
        long b = std("fullname", "乙");
        // One recorded pair is visible from both sides: a lists b and b lists a.
        SimilarServiceHelper.eachRecordSimilar(a, new java.util.HashSet<>(Collections.singletonList(b)));
        assertEquals(Collections.singletonList(b), SimilarServiceHelper.querySimilarList(a));
        assertEquals(Collections.singletonList(a), SimilarServiceHelper.querySimilarList(b));
        // A pair already recorded is not recorded again when a new one comes with it.
        long c = std("fullname", "丙");
        SimilarServiceHelper.eachRecordSimilar(a, new java.util.HashSet<>(Arrays.asList(b, c)));
        // a holds two rows (b and c) while b still holds one, so the a–b pair was not written
        // twice.
        assertEquals(2, rows("tsirm_stdrsmsimilar", "stdrsm", a).length);
        assertEquals(1, rows("tsirm_stdrsmsimilar", "stdrsm", b).length);
        // Two calls leave 2 in stdrsmhis of the duplicatetype "0" row, one for each call.
        SimilarServiceHelper.recordDuplicateSrdRsm(a);
        SimilarServiceHelper.recordDuplicateSrdRsm(a);
        assertEquals(2L, rows("tsirm_stdrsmsimilar", "duplicatetype", "0")[0].getLong("stdrsmhis"));
        // Neither resume has been merged at this point, and b is not reported as merged into a.
        assertFalse(SimilarServiceHelper.checkIsMerge(Store.load("tsirm_stdrsm", b), Store.load("tsirm_stdrsm", a)));

        // Removing the a–b suspicion leaves c as a's only similar resume.
        SimilarServiceHelper.unSuspectStdRsm(a, b);
        assertEquals(Collections.singletonList(c), SimilarServiceHelper.querySimilarList(a));
        // Argument order is the resume merged away first and the target second: afterwards b's mid
        // is a and b is flagged ismerge.
        SimilarServiceHelper.updateMergeDys(Store.load("tsirm_stdrsm", b), Store.load("tsirm_stdrsm", a));
        assertEquals(a, Store.load("tsirm_stdrsm", b).getLong("mid"));
        assertTrue(Store.load("tsirm_stdrsm", b).getBoolean("ismerge"));
    }

    @Test
    public void pageChecksAndFollow() {
        long id = std("fullname", "赵六");
        // No permission rows are saved, so the view's user holds no rights on tsirm_stdrsm.
        View view = View.open("tsirm_stdrsm");
        // Without the delete permission the check stops at once.
        assertEquals("您没有“删除”的权限。", ResumeValidateHelper.stdRsmDeleteValidate(view, id));
        // On a resume that is still active the recycle-bin check answers that the data has
        // changed.
        assertEquals("数据已发生变化，请刷新页面。", ResumeValidateHelper.recycleResumeValidate(view, id));
        // With datastatus "1", status "1" passes and returns null while status "2" yields the
        // blacklist message.
        assertNull(ResumeValidateHelper.validateResumeDetailStatus(id, "1"));
        assertEquals("您无法操作，人员已不在黑名单。", ResumeValidateHelper.validateResumeDetailStatus(id, "2"));
        DynamicObject std = Store.load("tsirm_stdrsm", id);
        // Moving the resume to datastatus "3" changes the answers of both checks below.
        std.set("datastatus", "3");
        Store.save(std);
        assertEquals("您无法操作,标准简历已删除。", ResumeValidateHelper.validateResumeDetailStatus(id, "1"));
        assertEquals("无\"简历回收站\"的查询权限，请联系管理员。", ResumeValidateHelper.recycleResumeValidate(view, id));

        long other = std("fullname", "钱七");
        // Attention row written directly, with the current user as creator and type "0".
        save("tsirm_attention", "creator", user, "attresume", id, "attresumetype", "0");
        assertTrue(ResumeAttentionHelper.isAttention(id, "0"));
        // Moves the attention from the first resume to the second; afterwards the user's "0" list
        // holds only other.
        ResumeAttentionHelper.updateMyAttention(Store.load("tsirm_stdrsm", id), Store.load("tsirm_stdrsm", other));
        assertEquals(Collections.singletonList(other), ResumeAttentionHelper.getMyAttention("0"));
        ResumeAttentionHelper.remAttention(Collections.singletonList(other), "0");
        assertFalse(ResumeAttentionHelper.isAttention(other, "0"));
    }

    @Test
    public void resumeUtilities() {
        // Diploma index 1 for master and 2 for bachelor. The expected result newer shows that a
        // master row beats a bachelor row that ended later, and that between two master rows the
        // later endingdate wins.
        long master = save("hbss_diploma", "name", "硕士", "index", 1);
        long bachelor = save("hbss_diploma", "name", "本科", "index", 2);
        DynamicObject older = row("tsirm_stdeduexp", "education", master, "endingdate", new Date(1_000_000_000_000L));
        DynamicObject newer = row("tsirm_stdeduexp", "education", master, "endingdate", new Date(1_500_000_000_000L));
        DynamicObject low = row("tsirm_stdeduexp", "education", bachelor, "endingdate", new Date(1_600_000_000_000L));
        assertEquals(newer, ResumeUtil.getHighestEduExp(new DynamicObject[]{older, low, newer}, "endingdate", "startdate", "createtime"));
        // undated has no date fields at all; the row with a startdate is the one chosen as most
        // recent.
        DynamicObject undated = row("tsirm_stdworkexp", "companyname", "甲");
        DynamicObject recent = row("tsirm_stdworkexp", "companyname", "乙", "startdate", new Date(1_000L));
        assertEquals(recent, ResumeUtil.getRecentWork(new DynamicObject[]{undated, recent}, "enddate", "startdate", "createtime"));
        // 365 + 45 = 410 days is expected to read "1年2个月".
        assertEquals("1年2个月", ResumeUtil.conversionDuration(365 + 45));
        // Code "1" maps to 女, the same code the first test's policy matches on gender.
        assertEquals("女", ResumeUtil.conversionGender("1"));
        // +86- followed by eleven digits is accepted; with only seven digits it is refused.
        assertTrue(ResumeUtil.checkPhone("+86-13800000000"));
        assertFalse(ResumeUtil.checkPhone("+86-1380000"));
        // The local part zhangsan keeps its first and last letters with six asterisks between
        // them, 1 + 6 + 1 = 8 characters, and the domain is unchanged.
        assertEquals("z******n@x.cn", ResumeUtil.dataMasking("zhangsan@x.cn"));

        long id = std("fullname", "孙八");
        // The ishighestedu flag is set by hand, so the query is checked only on reading the
        // flagged row.
        save("tsirm_stdeduexp", "stdrsm", id, "ishighestedu", true, "specialtyname", "化学");
        assertEquals("化学", StandardEducationExpDataHelper.queryHighestEducationExp(id).getString("specialtyname"));
        // The city is a reference to a bd_admindivision row, read back through city.name.
        save("tsirm_stdworkexp", "stdrsm", id, "isrecwork", true, "companyname", "甲公司", "city", save("bd_admindivision", "name", "深圳"));
        assertEquals("深圳", StandardWorkExpDataHelper.queryRecentWorkExp(id).getString("city.name"));
    }

    @Test
    public void detailPages() {
        // The photo is stored as a relative path; the header is expected to show it with a leading
        // "/".
        long id = std("fullname", "周九", "workingyears", 0, "photo", "p/a.png");
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("tsirm_stdrsm_detail");
        // The resume id travels to the detail form as the custom param "id".
        parameter.setCustomParam("id", id);
        View view = new View(parameter, null);
        // The tab form is the first form shown from the view; with no grants its permission map
        // holds false for savetalent.
        ResumeFormHelper.loadTabPage(view, "tsirm_stdrsmbase", "tab");
        FormShowParameter tab = view.getShownForms().get(0);
        @SuppressWarnings("unchecked")
        Map<String, Boolean> permission = (Map<String, Boolean>) tab.getCustomParam("permission");
        assertEquals(Boolean.FALSE, permission.get("savetalent"));

        View detail = View.open("tsirm_candidate_detail");
        detail.addControl(new Image("photo"));
        CandidateDetailPageHelper.setHeaderInfo(detail, id);
        assertEquals("/p/a.png", ((Image) detail.getControl("photo")).getUrl());
        assertEquals("周九", detail.getModel().getDataEntity().getString("fullname"));

        View parent = View.open("tsirm_send_message");
        // The parent page caches a Base64-serialized ISendMessage; the recipients list shown from
        // it caches two recipients as JSON.
        parent.getPageCache().put("isendmessage", SerializationUtils.serializeToBase64(new ISendMessage()));
        parent.showForm(parameterOf("tsirm_recipients"));
        // The child view is reached through the page id of the first form shown from the parent.
        View list = (View) parent.getView(parent.getShownForms().get(0).getPageId());
        list.getPageCache().put("recipients", "[{\"id\":1,\"name\":\"甲\"},{\"id\":2,\"name\":\"乙\"}]");
        // Called with index 0, the refresh returns 1 and the message read back from the parent
        // cache names 乙, the entry at index 1.
        assertEquals(1, CandidateDetailPageHelper.refreshStdRsmCache(list, 0));
        ISendMessage message = (ISendMessage) SerializationUtils.deSerializeFromBase64(parent.getPageCache().get("isendmessage"));
        assertEquals("乙", message.getVariables().get("candidate"));
    }

    private static FormShowParameter parameterOf(String formId) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(formId);
        return parameter;
    }

    public static List<Long> list(Long... ids) {
        // A mutable ArrayList so that code under test may add to or remove from the list it
        // receives.
        return new java.util.ArrayList<>(Arrays.asList(ids));
    }
}
