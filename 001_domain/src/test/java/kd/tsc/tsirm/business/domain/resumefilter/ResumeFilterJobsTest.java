/*
 * Exercises ResumerFilterBiz against rows kept in Store. setUp clears Store, makes the hr user
 * current, and builds a handler, a position, two resumes, a recommendation and three open
 * screening tasks; t2 and t3 share the second resume. sendTask starts workflow nodes
 * asynchronously, so tests poll until a task's flowtasknum is filled before reading the
 * wf_hitaskinst row it names. completeTask and completeBatchTask then close those nodes. The
 * notice test renders the handler's email HTML, sends it as a message, and hands the same data to
 * a message-template view.
 */
package kd.tsc.tsirm.business.domain.resumefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.junit.Before;
import org.junit.Test;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.resumefilter.service.ResumerFilterBiz;
import kd.tsc.tsirm.common.entity.resumefilter.ResFilterEmailDto;
import kd.tsc.tsrbs.common.exception.TSCBizException;

/**
 * Resume screening: the free workflow per task, the feedback written by the given SQL, and the notices.
 */
public class ResumeFilterJobsTest {

    private final ResumerFilterBiz biz = ResumerFilterBiz.init();
    /**
     * Task and user ids written by setUp before each test.
     */
    private long handler;
    private long recommend;
    private long t1;
    private long t2;
    private long t3;

    @Before
    public void setUp() {
        // Each test starts from an empty Store, so the single msg_message row counted later comes
        // only from that test.
        Store.clear();
        long hr = save("bos_user", "name", "hr");
        // The hr user is current, so it becomes the notice sender id and the recommender below.
        RequestContext.get().setCurrUserId(hr);
        handler = save("bos_user", "name", "处理人", "email", "h@x.cn", "phone", "138");
        long position = save("tsirm_position", "name", "Java");
        // The angle brackets show up escaped and shortened in the email, as A&lt;B&gt;..., but raw
        // in the workflow subject.
        long r1 = save("tsirm_rsm", "fullname", "A<B>CDEF");
        // Per the assertions, gender 1 is shown as 女, and 26 working years is shown as 2年2个月,
        // since 26 = 2 × 12 + 2.
        long r2 = save("tsirm_rsm", "fullname", "李四", "gender", "1", "workingyears", 26);
        // The markup in the remarks is expected to be escaped in the email HTML but passed raw as
        // filtermark.
        recommend = save("tsirm_filterrecommend", "txtfilterremarks", "<i>请看</i>", "filterrecommender", hr,
                "dtfilterrecommendtime", new Date());
        t1 = task(r1, position);
        t2 = task(r2, position);
        t3 = task(r2, position);
    }

    /**
     * Each task starts open with feedback status 1, and its bill number is built from the
     * candidate id.
     */
    private long task(long candidate, long position) {
        return save("tsirm_resumefilter", "billno", "RF" + candidate, "candidate", candidate, "recruitmentposition", position,
                "filterhandlepeople", handler, "filterfeedbackstatus", "1");
    }

    /**
     * The values are alternating field names and values; an odd count makes values[i + 1] throw
     * ArrayIndexOutOfBoundsException. It returns the id Store gives the saved row.
     */
    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /**
     * Tests reload rows after each call to see what was persisted rather than objects still in
     * memory.
     */
    private static DynamicObject load(String entity, Object id) {
        return Store.load(entity, id);
    }

    @Test
    public void workflowStartsAndFeedbackOnlyFromOpenStatus() throws InterruptedException {
        assertTrue(biz.sendTask(new DynamicObject[]{load("tsirm_resumefilter", t1), load("tsirm_resumefilter", t2),
                load("tsirm_resumefilter", t3)}, "tsirm_resumefilter", handler));
        // Polls at most 100 × 50 ms = 5 s, waiting on t3 because it is last in the array.
        for (int i = 0; i < 100 && StringUtils.isEmpty(load("tsirm_resumefilter", t3).getString("flowtasknum")); i++) {
            Thread.sleep(50);
        }
        // flowtasknum is a string holding the id of the task-instance row.
        DynamicObject flow = load("wf_hitaskinst", Long.valueOf(load("tsirm_resumefilter", t1).getString("flowtasknum")));
        assertEquals(String.valueOf(t1), flow.getString("businesskey"));
        // The subject is the raw full name followed by 的简历筛选.
        assertEquals("A<B>CDEF的简历筛选", flow.getString("subject"));
        assertEquals(String.valueOf(handler), flow.getString("participants"));
        assertEquals("pending", flow.getString("status"));

        DynamicObject feedback = load("tsirm_resumefilter", t1);
        feedback.set("filterfeedbackstatus", "3");
        feedback.set("filterfeedbackconclusion", "A");
        feedback.set("filteropinion", "合适");
        biz.completeTask(feedback);
        DynamicObject done = load("tsirm_resumefilter", t1);
        assertEquals(Arrays.asList("3", "A", "合适"), Arrays.asList(done.getString("filterfeedbackstatus"),
                done.getString("filterfeedbackconclusion"), done.getString("filteropinion")));
        // completeTask also stamps the feedback time.
        assertNotNull(done.getDate("filterfeedbackcontime"));
        assertEquals("Consent", load("wf_hitaskinst", flow.getLong("id")).getString("auditnumber"));
        try {
            // The node is already closed, so a repeat submit throws TSCBizException with 提交失败.
            biz.completeTask(feedback);
            fail("a completed node is refused");
        } catch (TSCBizException expected) {
            assertEquals("提交失败", expected.getMessage());
        }

        // feedback given elsewhere meanwhile: the node completes, the row keeps its status
        DynamicObject closed = load("tsirm_resumefilter", t2);
        // This marks the row closed directly in Store, as if feedback had come in by another
        // route.
        closed.set("filterfeedbackstatus", "4");
        Store.save(closed);
        DynamicObject late = load("tsirm_resumefilter", t2);
        late.set("filterfeedbackstatus", "3");
        late.set("filterfeedbackconclusion", "B");
        biz.completeTask(late);
        assertEquals("4", load("tsirm_resumefilter", t2).getString("filterfeedbackstatus"));
        // The late conclusion B is not written; the field stays an empty string.
        assertEquals("", load("tsirm_resumefilter", t2).getString("filterfeedbackconclusion"));

        // Batch completion approves each node: status completed, audit number Consent, audit type
        // approve.
        biz.completeBatchTask(Collections.singletonList(load("tsirm_resumefilter", t3)));
        DynamicObject batch = load("wf_hitaskinst", Long.valueOf(load("tsirm_resumefilter", t3).getString("flowtasknum")));
        assertEquals(Arrays.asList("completed", "Consent", "approve"), Arrays.asList(batch.getString("status"),
                batch.getString("auditnumber"), batch.getString("audittype")));
    }

    @Test
    public void aTaskThatCannotStartDoesNotStopTheOthers() throws InterruptedException {
        // Candidate 999 has no resume row, so this task never gets a node while t3 still does.
        long orphan = task(999L, save("tsirm_position", "name", "Go"));
        assertTrue(biz.sendTask(new DynamicObject[]{load("tsirm_resumefilter", orphan), load("tsirm_resumefilter", t3)},
                "tsirm_resumefilter", handler));
        // A shorter wait of 40 × 50 ms = 2 s is enough here for t3 alone.
        for (int i = 0; i < 40 && StringUtils.isEmpty(load("tsirm_resumefilter", t3).getString("flowtasknum")); i++) {
            Thread.sleep(50);
        }
        assertTrue(StringUtils.isEmpty(load("tsirm_resumefilter", orphan).getString("flowtasknum")));
        assertTrue(StringUtils.isNotEmpty(load("tsirm_resumefilter", t3).getString("flowtasknum")));
    }

    @Test
    public void noticesToTheHandler() {
        ResFilterEmailDto dto = new ResFilterEmailDto();
        dto.setSendUserName("hr");
        dto.setSendUserId(RequestContext.get().getCurrUserId());
        // The recommendation id supplies the remarks shown in the notice.
        dto.setResscrId(recommend);
        dto.setDepartment("招聘部");
        Map<Long, List<DynamicObject>> receivers = new HashMap<>();
        receivers.put(handler, Arrays.asList(load("tsirm_resumefilter", t1), load("tsirm_resumefilter", t2)));
        dto.setReceiverUserMap(receivers);

        String html = biz.getEmailContent(handler, Arrays.asList(t1, t2), dto);
        Document document = Jsoup.parse(html);
        // One linked row per task in the user_list table, so two rows.
        assertEquals(2, document.getElementById("user_list").select("tr:has(a)").size());
        assertTrue(html.contains("A&lt;B&gt;...") && html.contains("&lt;i&gt;请看&lt;/i&gt;"));
        assertTrue(document.getElementById("user_list").text().contains("李四 Java 女"));
        assertTrue(html.contains("2年2个月"));

        biz.syncSendEmail(dto);
        // A null filter reads every message row.
        DynamicObject[] sent = new HRBaseServiceHelper("msg_message").query("notifytype,title,params,content", null);
        assertEquals(1, sent.length);
        assertEquals("email", sent[0].getString("notifytype"));
        assertEquals("简历筛选通知-来自hr", sent[0].getString("title"));
        // The params JSON lists the handler's email address as the recipient.
        assertEquals("{\"email\":[\"h@x.cn\"]}", sent[0].getString("params"));

        // An enabled template config for scene 1040 with email and sms channels must exist before
        // sending through the template view.
        save("tsrbd_cfgmsgtemplate", "pushscene", "1040", "receiver", "1040", "channels", "email,sms", "enable", true);
        View view = View.open("tsrbd_msgtplsend");
        biz.sendTaskEmailToMsgTpl(recommend, Arrays.asList(t1, t2), view.getPageId());
        // The view is asked to run only the sendmessage operation.
        assertEquals(Collections.singletonList("sendmessage"), view.getInvokedOperations());
        FormShowParameter params = view.getFormShowParameter();
        assertEquals("h@x.cn", params.getCustomParam("email"));
        assertEquals("138", params.getCustomParam("phone"));
        assertEquals(0L, (long) params.getCustomParam("yunzhijia"));
        assertEquals(2, (int) params.getCustomParam("filterrsmcount"));
        // filterrsmlist is a JSON string holding one entry per task.
        assertTrue(params.<String>getCustomParam("filterrsmlist").contains("\"filter_sex\":\"女\""));
        assertTrue(params.<String>getCustomParam("filterrsmlist").contains("\"filter_workyear\":\"2年2个月\""));
        // Unlike the email HTML, the template gets the remarks unescaped.
        assertEquals("<i>请看</i>", params.getCustomParam("filtermark"));
    }
}
