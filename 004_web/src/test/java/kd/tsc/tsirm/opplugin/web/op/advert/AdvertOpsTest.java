/*
 * Drives advert and advert-bill operations end to end through OperationServiceHelper against rows
 * held in Store, then reads the rows back to check statuses, counters, bills and workflow task
 * rows. setUp saves a current user, a plain channel, a second channel with an approval config row,
 * an enabled process definition for the bill entity, and a position in status A. Helpers save rows
 * from field/value pairs, build adverts and bills on top of that fixture, and run an operation
 * with an optional set of confirmation answers. The tests cover list actions, bill submit and
 * unsubmit, bill deletion, editing and quick publish.
 */
package kd.tsc.tsirm.opplugin.web.op.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class AdvertOpsTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. It moves start dates one day back or
     * three days ahead.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final String ADVERT = "tsirm_adverttplex";
    private static final String BILL = "tsirm_advertbilltpl";
    private long user;
    private long channel;
    private long auditChannel;
    private long position;

    @Before
    public void setUp() {
        // Cleared before any save, so row counts such as the number of wf_hitaskinst ids start
        // from this test's data alone.
        Store.clear();
        user = save("bos_user", "name", "hr", "superuser", true);
        // The saved user becomes the current user, which editAndRepublish later expects to find as
        // the advert's modifier.
        RequestContext.get().setCurrUserId(user);
        channel = save("tsrbd_channel", "name", "官网", "enable", true);
        auditChannel = save("tsrbd_channel", "name", "猎聘", "enable", true);
        // Only auditChannel gets an approval config row, so adverts on it go to approval while
        // adverts on channel publish directly.
        save("tsirm_advauditconfig", "channel", auditChannel, "isaudit", true);
        // An enabled process definition for the bill entity; the audited start in listActions
        // expects exactly one workflow task row to appear.
        save("wf_processdef", "entitynumber", BILL, "name", "广告审批", "enable", true);
        position = save("tsirm_position", "name", "Dev", "positionstatus", "A");
    }

    /**
     * Values alternate field name and value, so an odd count fails on values[i + 1]. For example,
     * ("name", "x", "enable", false) sets two fields. Returns the id that Store.save assigns.
     */
    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    private long advert(String status) {
        return advert(status, channel);
    }

    /**
     * The extra pairs are copied after the 12 base entries, and fields are set in order, so
     * passing "startdate" again overrides the default start of one day ago. Every advert starts
     * with approval status Z on the shared position.
     */
    private long advert(String status, long channelId, Object... values) {
        Object[] all = new Object[values.length + 12];
        Object[] base = {"name", "Java", "status", status, "approvestatus", "Z", "channel", channelId, "position", position,
            "startdate", new Date(System.currentTimeMillis() - DAY)};
        // 12 is the length of base (six pairs); it must change if a pair is added there.
        System.arraycopy(base, 0, all, 0, 12);
        System.arraycopy(values, 0, all, 12, values.length);
        return save(ADVERT, all);
    }

    private static DynamicObject row(String entity, long id) {
        return Store.load(entity, id);
    }

    /**
     * answers is a JSON object keyed by interaction sponsor, stored as interactionconfirmresult.
     * With null, no answer is given, and an operation that needs confirmation returns an
     * interaction instead of finishing.
     */
    private static OperationResult run(String entity, String opKey, String answers, long... ids) {
        OperateOption option = OperateOption.create();
        if (answers != null) {
            option.setVariableValue("interactionconfirmresult", answers);
        }
        Object[] pks = java.util.Arrays.stream(ids).boxed().toArray();
        return OperationServiceHelper.executeOperate(opKey, entity, pks, option);
    }

    private static List<String> errors(OperationResult result) {
        return result.getAllErrorOrValidateInfo().stream().map(IOperateInfo::getMessage).collect(Collectors.toList());
    }

    /**
     * channelAdverts holds channel/advert id pairs, and each pair becomes one entry row. isaudit
     * is true for every channel except the plain one. The snapshot name "Snap" lets a test see the
     * bill's data copied onto the advert, and billno "B9" is the number quoted in the held-advert
     * refusal.
     */
    private long bill(String status, long... channelAdverts) {
        DynamicObject bill = new HRBaseServiceHelper(BILL).generateEmptyDynamicObject();
        bill.set("billno", "B9");
        bill.set("billstatus", status);
        bill.set("position", position);
        for (int i = 0; i < channelAdverts.length; i += 2) {
            DynamicObject snap = bill.getDynamicObjectCollection("entryentity").addNew();
            snap.set("channel", channelAdverts[i]);
            snap.set("advert", channelAdverts[i + 1]);
            snap.set("isaudit", channelAdverts[i] != channel);
            snap.set("name", "Snap");
        }
        return Store.save(bill).getLong("id");
    }

    @Test
    public void listActions() {
        long published = advert("S");
        long stopped = advert("D");
        // The channel is saved disabled, so refreshing this published advert is refused with the
        // disabled-channel message.
        long off = advert("S", save("tsrbd_channel", "name", "x", "enable", false));
        assertTrue(run(ADVERT, "top", null, published).isSuccess());
        assertTrue(row(ADVERT, published).getBoolean("istop"));
        // Topping an advert that is already topped is refused rather than repeated.
        assertEquals(Collections.singletonList("状态已为置顶，无需再次置顶。"), errors(run(ADVERT, "top", null, published)));
        assertEquals(Collections.singletonList("仅已发布的广告允许急招。"), errors(run(ADVERT, "urgent", null, stopped)));
        assertEquals(Collections.singletonList("渠道被禁用，不允许操作。"), errors(run(ADVERT, "refreashadvert", null, off)));

        assertTrue(run(ADVERT, "stopadvert", null, published).isSuccess());
        assertEquals("D", row(ADVERT, published).getString("status"));
        // After the stop, two adverts on the position are in status D (stopped and published),
        // which is the count expected in stopadvcount.
        assertEquals(2, row("tsirm_position", position).getInt("stopadvcount"));

        assertTrue(run(ADVERT, "startadvert", null, stopped).isSuccess());
        assertEquals("S", row(ADVERT, stopped).getString("status"));
        long needAudit = advert("D", auditChannel);
        // Starting an advert on the audited channel succeeds without publishing it. The advert
        // stays D, its approval status and its new bill turn B, and one workflow task row is
        // written.
        assertTrue(run(ADVERT, "startadvert", null, needAudit).isSuccess());
        DynamicObject started = row(ADVERT, needAudit);
        assertEquals("D", started.getString("status"));
        assertEquals("B", started.getString("approvestatus"));
        assertEquals("B", row(BILL, started.getLong("approvalid")).getString("billstatus"));
        assertEquals(1, Store.ids("wf_hitaskinst").size());
        // A second start is refused while that bill is open, and the message quotes the advert's
        // advbillno.
        assertEquals(Collections.singletonList("当前广告存在未完结的审批单" + started.getString("advbillno") + "，无法提交新的启用广告申请。"),
                errors(run(ADVERT, "startadvert", null, needAudit)));
        // approval status Z, but an open bill still holds the advert: no second bill
        long held = advert("D", auditChannel);
        // Here the advert itself still shows approval status Z, but an open bill lists it, so the
        // refusal quotes the bill number B9.
        bill("B", auditChannel, held);
        assertEquals(Collections.singletonList("当前广告存在未完结的审批单B9，无法提交新的启用广告申请。"),
                errors(run(ADVERT, "startadvert", null, held)));
    }

    @Test
    public void submitAndUnsubmit() {
        long direct = advert("A", channel);
        long audited = advert("A", auditChannel);
        // One bill with two entries: direct on the plain channel and audited on auditChannel.
        long billId = bill("A", channel, direct, auditChannel, audited);
        OperationResult result = run(BILL, "submit", null, billId);
        assertTrue(result.getMessage(), result.isSuccess());
        // The direct entry is published and takes the snapshot name, while the audited entry only
        // moves to approval and the bill becomes B.
        assertEquals("S", row(ADVERT, direct).getString("status"));
        assertEquals("Snap", row(ADVERT, direct).getString("name"));
        assertEquals("B", row(ADVERT, audited).getString("approvestatus"));
        assertEquals("B", row(BILL, billId).getString("billstatus"));

        // Unsubmit returns both the bill and the audited advert to A.
        assertTrue(run(BILL, "unsubmit", null, billId).isSuccess());
        assertEquals("A", row(BILL, billId).getString("billstatus"));
        assertEquals("A", row(ADVERT, audited).getString("approvestatus"));

        // the approval configuration no longer holds the audited channel: the user is asked first
        new HRBaseServiceHelper("tsirm_advauditconfig").deleteByFilter(null);
        assertEquals("advbill_confirm", run(BILL, "submit", null, billId).getInteraction().getSponsor());
        assertFalse(row(BILL, billId).getDynamicObjectCollection("entryentity").get(1).getBoolean("isaudit"));
        // answered Yes on fresh rows: the snapshot no longer needing approval is published, no workflow starts
        int tasks = Store.ids("wf_hitaskinst").size();
        long fresh = advert("A", auditChannel);
        long freshBill = bill("A", auditChannel, fresh);
        assertEquals("1条广告发布成功。", run(BILL, "submit", "{\"advbill_confirm\":\"Yes\"}", freshBill).getMessage());
        assertEquals("S", row(ADVERT, fresh).getString("status"));
        assertEquals("Z", row(BILL, freshBill).getString("billstatus"));
        assertEquals(tasks, Store.ids("wf_hitaskinst").size());
        // with a channel still needing approval, only that snapshot is submitted
        long stillAudit = save("tsrbd_channel", "name", "智联", "enable", true);
        save("tsirm_advauditconfig", "channel", stillAudit, "isaudit", true);
        long mixed = bill("A", auditChannel, advert("A", auditChannel), stillAudit, advert("A", stillAudit));
        // The entry on auditChannel no longer needs approval and is published, while the one on
        // the newly configured stillAudit channel is submitted. The bill ends in B because an
        // approval is pending.
        assertEquals("1条广告已提交审批。1条广告发布成功。", run(BILL, "submit", "{\"advbill_confirm\":\"Yes\"}", mixed).getMessage());
        assertEquals("B", row(BILL, mixed).getString("billstatus"));

        // A position in status G instead of A; moving an existing bill onto it makes submit refuse
        // with the message about the position's recruiting state.
        long closed = save("tsirm_position", "name", "Old", "positionstatus", "G");
        DynamicObject bill = row(BILL, bill("A", channel, direct));
        bill.set("position", closed);
        Store.save(bill);
        assertEquals(Collections.singletonList("请调整职位状态为招聘中，再发布广告。"), errors(run(BILL, "submit", null, bill.getLong("id"))));
    }

    @Test
    public void deleteDraftBillsOnly() {
        long advertId = advert("A", auditChannel);
        long draft = bill("A", auditChannel, advertId);
        long submitted = bill("B", auditChannel, advert("A", auditChannel));
        DynamicObject advert = row(ADVERT, advertId);
        // The advert points at the draft bill with approval status A, so deleting the draft must
        // reset it.
        advert.set("approvalid", draft);
        advert.set("approvestatus", "A");
        Store.save(advert);

        // Both bills are deleted in one call: only the submitted (B) one is refused. The draft is
        // removed, and its advert goes back to approval status Z with approvalid 0.
        OperationResult result = run(BILL, "advertlistdelete", null, draft, submitted);
        assertEquals(Collections.singletonList("广告审批单据状态为已提交，不允许删除。"), errors(result));
        assertEquals(null, row(BILL, draft));
        assertEquals("B", row(BILL, submitted).getString("billstatus"));
        assertEquals("Z", row(ADVERT, advertId).getString("approvestatus"));
        assertEquals(0L, row(ADVERT, advertId).getLong("approvalid"));
    }

    @Test
    public void editAndRepublish() {
        // An advert in status K on the plain channel publishes on save, and the current user is
        // recorded as modifier.
        long plain = advert("K", channel);
        OperationResult saved = run(ADVERT, "save", null, plain);
        assertEquals("广告发布成功。", saved.getMessage());
        assertEquals("S", row(ADVERT, plain).getString("status"));
        assertEquals(user, row(ADVERT, plain).getLong("modifyuser.id"));
        // With a start date three days ahead, savewithnoaudit saves the advert and leaves it
        // waiting to be published.
        long future = advert("A", channel, "startdate", new Date(System.currentTimeMillis() + 3 * DAY));
        assertEquals("广告保存成功，待发布。", run(ADVERT, "savewithnoaudit", null, future).getMessage());

        long audited = advert("S", auditChannel);
        // Saving a published advert on the audited channel first asks advert_confirm_audit.
        // Answering Yes submits the change for approval (B) while the advert stays published (S).
        assertEquals("advert_confirm_audit", run(ADVERT, "save", null, audited).getInteraction().getSponsor());
        assertEquals("广告修改已提交审批。", run(ADVERT, "save", "{\"advert_confirm_audit\":\"Yes\"}", audited).getMessage());
        DynamicObject advert = row(ADVERT, audited);
        assertEquals("B", advert.getString("approvestatus"));
        assertEquals("S", advert.getString("status"));
        // While that approval is open, savewithnoaudit is refused with a message naming the
        // advert's bill.
        assertEquals(Collections.singletonList("请调整审批单" + advert.getString("advbillno") + "的审批状态为暂存/待重新提交，再进行申请修改。"),
                errors(run(ADVERT, "savewithnoaudit", null, audited)));
        // Answering No to advert_confirm_save on a published plain-channel advert cancels the
        // edit.
        assertEquals("已取消修改广告，不保存修改的内容。",
                run(ADVERT, "save", "{\"advert_confirm_save\":\"No\"}", advert(("S"), channel)).getMessage());
    }

    @Test
    public void quickPublish() {
        long stopped = advert("D", channel);
        OperationResult result = run(ADVERT, "publish", null, stopped);
        assertTrue(result.isSuccess());
        assertEquals("S", row(ADVERT, stopped).getString("status"));
        // A second publish reaches FastPubValidator's already-published check.
        assertEquals(Collections.singletonList("广告已发布，无需再次发布。"), errors(run(ADVERT, "publish", null, stopped)));
        // An advert in status E on the audited channel publishes successfully only into approval
        // (B).
        long audited = advert("E", auditChannel);
        assertTrue(run(ADVERT, "publish", null, audited).isSuccess());
        assertEquals("B", row(ADVERT, audited).getString("approvestatus"));
    }
}
