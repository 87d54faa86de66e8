/*
 * Tests how interview notices are built and sent. setUp seeds a current arranger, three
 * interviewers, one application file with a position, two interview methods and three enabled
 * cancel templates, one per receiver code. The interview helper stores an arrangement with one
 * round and one group. The arrangement and reschedule tests pass in a map seeded with an empty
 * list per receiver code and then read the parameter maps placed under each key. The cancel tests
 * read back the msg_message rows written, split by notifytype email or messagecenter, and the
 * preview test checks a variable map and a mail bean.
 */
package kd.tsc.tsirm.business.domain.intv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.jsoup.Jsoup;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvmail.IntvMailCancelHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvmail.IntvMailPreviewHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvmail.IntvMsgArrangementHelper;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateIntvTaskEntity;
import kd.tsc.tsirm.business.domain.intv.service.intvupdate.ArgIntvUpdateResultEntity;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewMailSendBean;
import kd.tsc.tsirm.common.entity.intv.intvmail.InterviewNoticeModel;
import kd.tsc.tsirm.common.enums.intv.InterviewMailRol;
import kd.tsc.tsirm.common.enums.intv.InterviewMailType;

/**
 * Interview notices: arrangement and reschedule parameters, cancel mails and messages, mail preview.
 */
public class IntvMailJobsTest {

    /**
     * Receiver codes, used both as keys of the result map and as the receiver of each template;
     * CANDIDATES also comes back as a notice's msgReceiverType.
     */
    private static final String INTERVIEWERS = "1010";
    private static final String CANDIDATES = "1020";
    private static final String RECEIVERS = "1030";

    /**
     * u1 and u2 start in the group; u3 is only added by a reschedule.
     */
    private long u1;
    private long u2;
    private long u3;
    /**
     * The candidate's application file; its name, email and position name appear in the notices.
     */
    private long appFile;

    @Before
    public void setUp() {
        Store.clear();
        // The arranger becomes the current user, and this name starts the message-center cancel
        // text.
        RequestContext.get().setCurrUserId(save("bos_user", "name", "安排人", "phone", "13800000000"));
        u1 = save("bos_user", "name", "甲", "email", "a@x.cn", "phone", "1");
        u2 = save("bos_user", "name", "乙", "email", "b@x.cn", "phone", "2");
        u3 = save("bos_user", "name", "丙", "email", "c@x.cn", "phone", "3");
        long position = save("tsirm_position", "name", "Java工程师");
        appFile = save("tsirm_appfilemdl", "name", "候选人A", "email", "cand@x.cn", "phone", "139", "position", position);
        // Interview methods with fixed ids: interview(1010L, ...) is on-site and interview(1040L,
        // ...) is video.
        save("tsrbd_intvmethod", "id", 1010L, "name", "现场面试");
        save("tsrbd_intvmethod", "id", 1040L, "name", "视频面试");
        // cancel templates (scene 1020): interviewers 1020, candidates 1030, receptionist 1040
        save("tsrbd_cfgmsgtemplate", "id", 1020L, "pushscene", "1020", "receiver", "1010", "enable", true,
                "emailtheme", "取消面试", "emailrichtext", "{interviewername}{面试官姓名}：{interviewtime}的面试取消 {面试安排表}");
        save("tsrbd_cfgmsgtemplate", "id", 1030L, "pushscene", "1020", "receiver", "1020", "enable", true,
                "emailtheme", "取消面试", "emailrichtext", "{候选人姓名}：{职位名称}的面试取消");
        save("tsrbd_cfgmsgtemplate", "id", 1040L, "pushscene", "1020", "receiver", "1030", "enable", true,
                "emailtheme", "取消接待", "emailrichtext", "接待取消 {面试安排表}");
    }

    private static long save(String entity, Object... values) {
        // Same pairwise field filling as in the other tests; values alternate field name and
        // value.
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /** A stored video (1040) or on-site (1010) interview tomorrow 10:00-11:00, one group with the interviewers. */
    private DynamicObject interview(long method, long... interviewers) {
        DynamicObject row = new HRBaseServiceHelper("tsirm_argintv").generateEmptyDynamicObject();
        row.set("interviewtitle", "一面");
        // All six notice and mail-send flags below are set, so interviewers, copied person,
        // candidate and receptionist each get a notice.
        row.set("interviewstatus", "A");
        row.set("intvorgfrm", "D");
        row.set("receptionist", "rece@x.cn");
        row.set("ccperson", "cc@x.cn");
        for (String flag : Arrays.asList("noticeinterviewer", "intvchkmailsend", "noticecopiedperson", "candchkmailsend",
                "noticereceptionist", "recechkmailsend")) {
            row.set(flag, true);
        }
        // The candidate is listed both on the arrangement and inside the group.
        row.getDynamicObjectCollection("intvcandate").addNew().set("fbasedataid", appFile);
        DynamicObject round = row.getDynamicObjectCollection("tsirm_intvroundentry").addNew();
        round.set("interviewmethod", method);
        DynamicObject group = round.getDynamicObjectCollection("tsirm_intvgroupentry").addNew();
        // The date is 24 hours from now; times are seconds after midnight, so 36000 is 10:00 and
        // 39600 is 11:00.
        group.set("intvdate", new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        group.set("intvstarttime", 36000);
        group.set("intvendtime", 39600);
        group.set("intvervedioaddress", "https://meet/intv");
        group.set("candatevedioaddress", "https://meet/cand");
        group.set("interviewroom", "301");
        group.getDynamicObjectCollection("groupcandate").addNew().set("fbasedataid", appFile);
        for (long interviewer : interviewers) {
            group.getDynamicObjectCollection("intver").addNew().set("fbasedataid", interviewer);
        }
        // Reloading after the save gives the entry rows their stored ids, which groupId and the
        // update entities rely on.
        DynamicObject saved = Store.save(row);
        return Store.load("tsirm_argintv", saved.getLong("id"));
    }

    /**
     * Id of the first group in the first round.
     */
    private static long groupId(DynamicObject intv) {
        return intv.getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry").get(0).getLong("id");
    }

    /**
     * Each receiver code starts with an empty list, so every key already exists before a helper
     * runs.
     */
    private static Map<String, List<Map<String, String>>> seeded() {
        Map<String, List<Map<String, String>>> result = new HashMap<>();
        for (String key : Arrays.asList(INTERVIEWERS, CANDIDATES, RECEIVERS)) {
            result.put(key, new ArrayList<>());
        }
        return result;
    }

    /**
     * Stored messages of one notify type; the tests use email and messagecenter.
     */
    private static List<DynamicObject> messages(String notifyType) {
        return Arrays.asList(new HRBaseServiceHelper("msg_message").loadDynamicObjectArray(
                new QFilter[]{new QFilter("notifytype", "=", notifyType)}));
    }

    @Test
    public void arrangementNoticesPerReceiver() {
        DynamicObject intv = interview(1040L, u1, u2);
        // One interviewer task for each of u1 and u2, and one application-file task for the
        // candidate, all linked to the arrangement.
        List<DynamicObject> tasks = Arrays.asList(Store.load("tsirm_intvtask", save("tsirm_intvtask", "argintv", intv.getLong("id"),
                "interviewer", u1)), Store.load("tsirm_intvtask", save("tsirm_intvtask", "argintv", intv.getLong("id"), "interviewer", u2)));
        List<DynamicObject> appTasks = Collections.singletonList(Store.load("tsirm_appfiletask",
                save("tsirm_appfiletask", "argintv", intv.getLong("id"), "appfile", appFile)));
        Map<String, List<Map<String, String>>> result = seeded();
        IntvMsgArrangementHelper.generateArrangementMsgParam(intv, new HashMap<>(), tasks, appTasks, true, null,
                new InterviewNoticeModel(), result);

        List<Map<String, String>> interviewers = result.get(INTERVIEWERS);
        // Interviewer notices follow task order, and the copied person's notice comes last.
        assertEquals(Arrays.asList("a@x.cn", "b@x.cn", "cc@x.cn"), interviewers.stream().map(m -> m.get("email")).collect(Collectors.toList()));
        Map<String, String> first = interviewers.get(0);
        // For a video interview, the interviewer's location is the interviewer video address.
        assertEquals("https://meet/intv", first.get("interviewlocation"));
        assertTrue(first.get("intverviewanswer").contains("formId=tsirm_interveranswer"));
        assertTrue(first.get("intverviewanswer").contains("argintvid=" + intv.getLong("id")));
        assertTrue(first.get("intverviewanswer").contains("taskids=" + tasks.get(0).getLong("id")));
        // The answer link carries the form, arrangement and task ids, but no parameter equal to
        // u1's id followed by another parameter.
        assertFalse(first.get("intverviewanswer").contains("=" + u1 + "&"));
        assertTrue(first.get("logintsivpurl").contains("formId=tsirm_intvevlir"));
        assertTrue(first.get("interviewarrangelist").contains("候选人A") && first.get("interviewarrangelist").contains("to_evaluate"));
        Map<String, String> cc = interviewers.get(2);
        // The copied person gets the interviewer names joined by commas, a plain answer text, no
        // phone and a table without the evaluate link.
        assertEquals("甲,乙", cc.get("interviewername"));
        assertEquals("答复", cc.get("intverviewanswer"));
        assertNull(cc.get("phone"));
        assertFalse(cc.get("interviewarrangelist").contains("to_evaluate"));

        assertEquals("rece@x.cn", result.get(RECEIVERS).get(0).get("email"));
        Map<String, String> candidate = result.get(CANDIDATES).get(0);
        // The candidate gets the candidate video address and an answer link built from the
        // application-file task id.
        assertEquals("https://meet/cand", candidate.get("interviewvediolocation"));
        assertTrue(candidate.get("intverviewanswer").contains("formId=tsirm_answer&appfiletaskid=" + appTasks.get(0).getLong("id")));
        assertEquals("候选人A", candidate.get("interviewcandiname"));
        assertEquals(CANDIDATES, candidate.get("msgReceiverType"));
    }

    @Test
    public void rescheduleMailsAddedAndUnchangedAndCancelsRemoved() {
        DynamicObject stored = interview(1010L, u1, u2);
        DynamicObject edited = Store.load("tsirm_argintv", stored.getLong("id"));
        DynamicObject group = edited.getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry").get(0);
        group.getDynamicObjectCollection("intver").remove(1);
        group.getDynamicObjectCollection("intver").addNew().set("fbasedataid", u3);
        // 50400 s is 14:00 and 54000 s is 15:00; together with removing u2 and adding u3, this
        // matches the update entity below.
        group.set("intvstarttime", 50400);
        group.set("intvendtime", 54000);
        // The update entity names the edited group and lists u1 as unchanged, u2 as deleted and u3
        // as added, with the time changed.
        ArgIntvUpdateResultEntity update = new ArgIntvUpdateResultEntity(groupId(edited));
        update.getInterViewerIdNoChange().add(u1);
        update.getInterViewerIdDelete().add(u2);
        update.getInterViewerIdAdd().add(u3);
        update.setGroupIntvTimeChange(true);

        Map<String, List<Map<String, String>>> result = seeded();
        IntvMsgArrangementHelper.modifyArrangementMsgParam(edited, new ArrayList<>(), new ArrayList<>(), new HashMap<>(),
                Collections.singletonList(update), result);

        List<Map<String, String>> interviewers = result.get(INTERVIEWERS);
        // The added interviewer comes first, with template id 1010, then the unchanged one, then
        // the copied person.
        assertEquals(Arrays.asList("c@x.cn", "a@x.cn", "cc@x.cn"), interviewers.stream().map(m -> m.get("email")).collect(Collectors.toList()));
        assertEquals("1010", interviewers.get(0).get("cfgmsgtemplateid"));
        // The unchanged interviewer's table marks the change in red, and the time shown is the new
        // one.
        assertTrue(interviewers.get(1).get("interviewarrangelist").contains("emphasis_red"));
        assertTrue(interviewers.get(1).get("interviewtime").endsWith("14:00-15:00"));
        // the time changed: the candidate and the receptionist are told as well
        assertEquals(Arrays.asList("cand@x.cn", "rece@x.cn"), Arrays.asList(CANDIDATES, RECEIVERS).stream()
                .flatMap(k -> result.get(k).stream()).map(m -> m.get("email")).collect(Collectors.toList()));
        // the removed interviewer got the cancel mail at once, with the time kept before the change
        List<DynamicObject> mails = messages("email");
        // Only the removed interviewer gets an email row at once.
        assertEquals(1, mails.size());
        assertTrue(mails.get(0).getString("params").contains("b@x.cn"));
        // In that mail, {interviewername} is filled with the name, while {面试官姓名} stays literal,
        // and the time is the one before the change.
        assertTrue(mails.get(0).getString("content").startsWith("乙{面试官姓名}：") && mails.get(0).getString("content").contains("10:00-11:00"));
    }

    @Test
    public void rescheduleOfTwoGroupsCancelsOnceAndKeepsTheChangedGroupsCandidate() {
        long appFileB = save("tsirm_appfilemdl", "name", "候选人B", "email", "candb@x.cn");
        DynamicObject stored = interview(1010L, u1, u2);
        // A second group at 14:00 to 15:00 with u3 and candidate B is stored before the edit.
        DynamicObject second = stored.getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry").addNew();
        second.set("intvdate", new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        second.set("intvstarttime", 50400);
        second.set("intvendtime", 54000);
        second.getDynamicObjectCollection("intver").addNew().set("fbasedataid", u3);
        second.getDynamicObjectCollection("groupcandate").addNew().set("fbasedataid", appFileB);
        stored = Store.load("tsirm_argintv", Store.save(stored).getLong("id"));
        DynamicObject edited = Store.load("tsirm_argintv", stored.getLong("id"));
        List<DynamicObject> groups = edited.getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry");
        // The first group loses u2 and moves to 39600 to 43200 s, that is 11:00 to 12:00; the
        // second group keeps its interviewer and time.
        groups.get(0).getDynamicObjectCollection("intver").remove(1);
        groups.get(0).set("intvstarttime", 39600);
        groups.get(0).set("intvendtime", 43200);
        ArgIntvUpdateResultEntity first = new ArgIntvUpdateResultEntity(groups.get(0).getLong("id"));
        first.getInterViewerIdNoChange().add(u1);
        first.getInterViewerIdDelete().add(u2);
        first.setGroupIntvTimeChange(true);
        ArgIntvUpdateResultEntity unchanged = new ArgIntvUpdateResultEntity(groups.get(1).getLong("id"));
        unchanged.getInterViewerIdNoChange().add(u3);

        Map<String, List<Map<String, String>>> result = seeded();
        IntvMsgArrangementHelper.modifyArrangementMsgParam(edited, new ArrayList<>(), new ArrayList<>(), new HashMap<>(),
                Arrays.asList(first, unchanged), result);

        // Only u2 was removed across both groups, so exactly one cancel mail is stored; only the
        // changed group's candidate is told, and candidate B is not.
        assertEquals(1, messages("email").size());
        assertEquals(Collections.singletonList("cand@x.cn"), result.get(CANDIDATES).stream().map(m -> m.get("email"))
                .collect(Collectors.toList()));
    }

    @Test
    public void cancelReachesTheThreeRolesAndEditCancelOnlyTheRemoved() {
        DynamicObject intv = interview(1010L, u1, u2);
        // A group template row sharing the group's id, plus tasks with status A for u1 and u2 in
        // that group, are in place before the cancel.
        save("tsirm_intvgrouptpl", "id", groupId(intv));
        save("tsirm_intvtask", "argintv", intv.getLong("id"), "interviewer", u1, "intvgroup", groupId(intv), "taskstatus", "A");
        save("tsirm_intvtask", "argintv", intv.getLong("id"), "interviewer", u2, "intvgroup", groupId(intv), "taskstatus", "A");
        IntvMailCancelHelper.getInstance().processCancel(Collections.singletonList(intv));
        List<String> mails = messages("email").stream().map(m -> m.getString("params") + m.getString("content")).collect(Collectors.toList());
        // Four mails in this order: u1, u2, the candidate, then the receptionist, whose mail holds
        // no evaluate text.
        assertEquals(mails.toString(), 4, mails.size());
        assertTrue(mails.get(0).contains("a@x.cn") && mails.get(0).contains("甲：") && mails.get(0).contains("候选人A"));
        assertTrue(mails.get(1).contains("b@x.cn"));
        assertTrue(mails.get(2).contains("cand@x.cn") && mails.get(2).contains("候选人A：Java工程师的面试取消"));
        assertTrue(mails.get(3).contains("rece@x.cn") && !mails.get(3).contains("去评价"));
        List<DynamicObject> notices = messages("messagecenter");
        assertEquals(1, notices.size());
        // A single message-center notice goes to both interviewers.
        assertEquals("[" + u1 + "," + u2 + "]", notices.get(0).getString("userids"));
        assertEquals("安排人取消了您的面试任务，关注最新面试日历", notices.get(0).getString("content"));

        Store.clear();
        // The second half resets the data and reruns setUp, so no messages from the first half
        // remain.
        setUp();
        intv = interview(1010L, u1, u2);
        ArgIntvUpdateResultEntity update = new ArgIntvUpdateResultEntity(groupId(intv));
        // Tasks mark u2 as Delete and u1 as NoChange; with EDIT_CANCEL_INTERVIEW and u2 as the
        // only cancelled interviewer, the interviewer beans hold u2 alone.
        update.getArgInterviewerTasks().add(new ArgIntvUpdateIntvTaskEntity(7L, u2, "Delete"));
        update.getArgInterviewerTasks().add(new ArgIntvUpdateIntvTaskEntity(8L, u1, "NoChange"));
        InterviewNoticeModel type = new InterviewNoticeModel();
        type.setInterviewMailType(InterviewMailType.EDIT_CANCEL_INTERVIEW);
        List<InterviewMailSendBean> beans = IntvMailCancelHelper.getInstance().processCancel(Collections.singletonList(intv),
                Collections.singletonList(u2), type, Collections.singletonList(update));
        assertEquals(Collections.singletonList(u2), beans.stream().filter(b -> b.getInterviewMailRol() == InterviewMailRol.INTERVIEWER)
                .map(InterviewMailSendBean::getId).collect(Collectors.toList()));
        // This path stores no email row, and its message-center notice goes to u2 only.
        assertTrue(messages("email").isEmpty());
        assertEquals("[" + u2 + "]", messages("messagecenter").get(0).getString("userids"));
    }

    @Test
    public void cancelTellsEachGroupItsOwnTimeAndPlace() {
        long appFileB = save("tsirm_appfilemdl", "name", "候选人B", "email", "candb@x.cn");
        DynamicObject intv = interview(1010L, u1);
        // The second group has u2 and candidate B at 14:00 to 15:00 in room 9F; the first keeps u1
        // and candidate A at 10:00 to 11:00 in room 301.
        intv.getDynamicObjectCollection("intvcandate").addNew().set("fbasedataid", appFileB);
        DynamicObject group = intv.getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry").addNew();
        group.set("intvdate", new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        group.set("intvstarttime", 50400);
        group.set("intvendtime", 54000);
        group.set("interviewroom", "9F");
        group.getDynamicObjectCollection("intver").addNew().set("fbasedataid", u2);
        group.getDynamicObjectCollection("groupcandate").addNew().set("fbasedataid", appFileB);
        intv = Store.load("tsirm_argintv", Store.save(intv).getLong("id"));
        // Templates with the same ids as in setUp, now using time and address variables; the
        // assertions below rely on these texts.
        save("tsrbd_cfgmsgtemplate", "id", 1020L, "pushscene", "1020", "receiver", "1010", "enable", true,
                "emailtheme", "取消面试", "emailrichtext", "{面试官姓名}：{面试时间} {面试地址}");
        save("tsrbd_cfgmsgtemplate", "id", 1030L, "pushscene", "1020", "receiver", "1020", "enable", true,
                "emailtheme", "取消面试", "emailrichtext", "{候选人姓名}：{面试时间} {面试地址}");
        IntvMailCancelHelper.getInstance().processCancel(Collections.singletonList(intv));
        List<String> mails = messages("email").stream().map(m -> m.getString("content")).collect(Collectors.toList());
        // Each mail shows its own group's time and room: index 0 is for u1, index 1 for u2, and
        // index 3 for candidate B.
        assertTrue(mails.get(0), mails.get(0).contains("甲：") && mails.get(0).contains("10:00-11:00 301"));
        assertTrue(mails.get(1), mails.get(1).contains("乙：") && mails.get(1).contains("14:00-15:00 9F"));
        assertTrue(mails.get(3), mails.get(3).contains("候选人B：") && mails.get(3).contains("14:00-15:00 9F"));
    }

    @Test
    public void previewFillsVariablesAndTable() {
        DynamicObject intv = interview(1040L, u1, u2);
        DynamicObject group = intv.getDynamicObjectCollection("tsirm_intvroundentry").get(0)
                .getDynamicObjectCollection("tsirm_intvgroupentry").get(0);
        Map<String, String> vars = new HashMap<>();
        // For "candmail" the map gets six entries; both the video address and the general address
        // are the candidate video address.
        IntvMailPreviewHelper.getInstance().setDynamicVarMap(intv, group, vars, "candmail");
        assertEquals(6, vars.size());
        assertEquals("甲,乙", vars.get("面试官姓名"));
        assertEquals("候选人A", vars.get("候选人姓名"));
        assertEquals("https://meet/cand", vars.get("视频面试地址"));
        assertEquals("https://meet/cand", vars.get("面试地址"));
        assertTrue(vars.get("面试时间").endsWith("10:00-11:00"));
        String table = vars.get("面试安排表");
        // The arrangement table is HTML that opens with the method and position name; its
        // tbl_candidate1 table has two rows.
        assertTrue(table.startsWith("<div>视频面试</div> <div>职位名称：<span class=\"emphasis_black\">Java工程师</span>"));
        assertEquals(2, Jsoup.parse(table).select("#tbl_candidate1 tr").size());

        InterviewNoticeModel model = new InterviewNoticeModel();
        // With the candidate's email flag off, the bean has no theme and no receiver.
        InterviewMailSendBean bean = IntvMailPreviewHelper.getInterviewMailSendBean("主题", model, appFile, Jsoup.parse("<p>x</p>"), "短信", "cand@x.cn", "139");
        assertNull(bean.getMailTheme());
        assertNull(bean.getReceiver());
        model.setEmailCandidate(true);
        // With the flag on, the bean carries the theme and the candidate's email but no SMS
        // content.
        bean = IntvMailPreviewHelper.getInterviewMailSendBean("主题", model, appFile, Jsoup.parse("<p>x</p>"), "短信", "cand@x.cn", "139");
        assertEquals("主题", bean.getMailTheme());
        assertEquals(Collections.singletonList("cand@x.cn"), bean.getReceiver());
        assertNull(bean.getSmsContent());
    }
}
